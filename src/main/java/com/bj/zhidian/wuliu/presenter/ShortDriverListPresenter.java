/*
 * Drives one tab of a short-haul order list, selected by queryType 0, 1 or 2. It requests pages of
 * orders into a shared adapter and pull-to-refresh list, and runs the accept, take and delivery
 * actions on orders. Each request is sent through ZBRest with a tag, and its answer returns as an
 * EventBus event on that tag, so onCreate must register before any request is made. Every
 * subscriber first drops events meant for another queryType. The IS_DAZONG_TC preference switches
 * both the requests and the handlers between a DZ endpoint set and a TMS endpoint set, and every
 * action checks coarse location permission, gets a fix and then posts it with the order number.
 */
package com.bj.zhidian.wuliu.presenter;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ShortDriverListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExQrFragment;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.QrCodeBean;
import com.torsanix.model.zhongbao_entity.ShortOrderListBean;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * Several instances with different queryType values can be registered at once on the same tags, so
 * the queryType guard at the top of each subscriber is what keeps every tab's responses apart.
 */
public class ShortDriverListPresenter extends BasePresenter<IBaseView> {
    /**
     * Must be a ShortDriverListAdapter at runtime, because the list handlers cast it to call
     * setDZ.
     */
    private CommonAdapter mAdapter;
    /**
     * Suffix added to a response tag so DZ-mode answers reach different subscribers than TMS-mode
     * answers for the same endpoint.
     */
    private static final String DZ = "DZ";
    /**
     * One response tag per queryType (0, 1, 2), so the list pages for each tab land in separate
     * handlers.
     */
    private static final String TAG_ZB_TC_1 = "tag_short_order_listpresenter_a";
    private static final String TAG_ZB_TC_2 = "tag_short_order_listpresenter_b";
    private static final String TAG_ZB_TC_3 = "tag_short_order_listpresenter_c";
    /**
     * Order given through setItem; in DZ mode accept reads its operation type and take and
     * delivery read its batch number, so it has to be set before those actions.
     */
    private ShortOrderListResultBean item;
    /**
     * Next page to request; reset to 1 by a pull with index 1, and incremented only after a page
     * that filled at least 20 rows.
     */
    private int currentPage = 1;
    /**
     * Fixed per instance: 0 loads list.action and handles accept results, 1 loads the stay list
     * and handles take results, 2 loads the delivery list and handles delivery results.
     */
    int queryType;
    private IConfirmView iConfirmView;
    /**
     * Coordinates sent with every list request; they stay null until setLocation is called.
     */
    String mLat1;
    String mLon1;
    FragmentActivity context;
    /**
     * Kept from zcConfirm3 so the QR-code branch of the delivery error handler can pass the same
     * order numbers on.
     */
    private String globalOrderNums;
    /**
     * Set by zcConfirm; when true, a successful accept also posts startLocation.
     */
    private boolean isReverse;
    /**
     * Coarse location is the only permission checked and requested before any action.
     */
    private static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Becomes true after the first successful list page and is never reset here; once true, a
     * non-success answer or a failure with result null or 10000 no longer replaces the list with
     * an error text.
     */
    public boolean isSuccess;
    private PullToRefreshListView list_lg_good;

    /**
     * Must be called before the first list response, since the handlers call reload and addMore on
     * mAdapter and end paging through list_lg_good.
     */
    public void setmAdapterView(CommonAdapter mAdapter, PullToRefreshListView list_lg_good) {
        this.mAdapter = mAdapter;
        this.list_lg_good = list_lg_good;
    }

    /**
     * queryType decides which tab's URLs are loaded and which action results this instance reacts
     * to.
     */
    public ShortDriverListPresenter(FragmentActivity context, IBaseView view, IConfirmView iConfirmView, int queryType) {
        super(context, view);
        this.context = context;
        this.iConfirmView = iConfirmView;
        this.queryType = queryType;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with onCreate so a destroyed presenter stops receiving responses aimed at the live
     * tabs.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Starts delivery (flag 0). If permission is missing the dialog is hidden, the permission is
     * requested with code 0 and nothing is sent, and nothing here resends after the grant.
     */
    public void zcConfirm3(String globalOrderNums, FragmentActivity activity) {
        this.globalOrderNums = globalOrderNums;
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
                location(globalOrderNums, 0);
            } else {
                mViewCallback.hideLoadingDialog();
                activity.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else
            location(globalOrderNums, 0);
    }

    /**
     * DZ-mode delivery result: location() tags the DZ request with DZ appended and parses it as
     * BaseLgEntity; only the delivery tab (queryType 2) reacts, posting update_1 on success.
     */
    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/delivery.actionDZ")
    public void zcConfirm3EventDZ(BaseLgEntity mLgEntity) {
        if (queryType != 2) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(mLgEntity.getServiceMsg());
        if (mLgEntity.isSuccess())
            EventBus.getDefault().post("update_1", "tc_tag_update");
    }

    /**
     * DZ and TMS delivery failures share zcConfirm3Error.
     */
    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/delivery.actionDZ")
    public void zcConfirm3ErrorEventDZ(ErrorEntity errorEntity) {
        zcConfirm3Error(errorEntity);
    }


    /**
     * TMS-mode delivery result, parsed as QrCodeBean on the plain delivery tag.
     */
    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/delivery.action")
    public void zcConfirm3Event(QrCodeBean mLgEntity) {
        if (queryType != 2) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(mLgEntity.getServiceMsg());
        if (mLgEntity.isSuccess())
            EventBus.getDefault().post("update_1", "tc_tag_update");
    }

    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/delivery.action")
    public void zcConfirm3ErrorEvent(ErrorEntity errorEntity) {
        zcConfirm3Error(errorEntity);
    }


    /**
     * Picks a reaction by the trimmed result code. For example, result " 1008 " with status 102
     * shows the QR confirm dialog, while 1008 with any other status opens the QR code flow at
     * once.
     */
    private void zcConfirm3Error(ErrorEntity errorEntity) {
        if (queryType != 2) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        // Code 102 shows the description in a confirm dialog, and the list is refreshed with
        // update_1 only when the user confirms.
        if (errorEntity.getResult() != null && String.valueOf(102).equals(errorEntity.getResult().trim())) {
            DialogOrderConfirmExFragment mDialogOrderConfirmExFragment = new DialogOrderConfirmExFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("msg", errorEntity.getDesc());
            mDialogOrderConfirmExFragment.setArguments(mBundle);
            mDialogOrderConfirmExFragment.setView(new IConfirmView() {
                @Override
                public void confirm(Object... objects) {
                    EventBus.getDefault().post("update_1", "tc_tag_update");
                }
            });
            mDialogOrderConfirmExFragment.show(context.getSupportFragmentManager(), "DialogOrderConfirmExFragment");
        } else if (errorEntity.getResult() != null && String.valueOf(1008).equals(errorEntity.getResult().trim())) {
            if (errorEntity.getStatus() == 102) {
                // If building or showing the dialog throws, the exception is printed and
                // swallowed, so the QR flow does not start.
                try {
                    DialogOrderConfirmExQrFragment mDialogOrderConfirmExQrFragment = new DialogOrderConfirmExQrFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("msg", errorEntity.getMessage());
                    mDialogOrderConfirmExQrFragment.setArguments(mBundle);
                    mDialogOrderConfirmExQrFragment.setView(new IConfirmView() {
                        @Override
                        public void confirm(Object... objects) {
                            AppTools.startQrCode(context, globalOrderNums, "ShortDriverListPresenter",errorEntity.getDesc());
                        }
                    });
                    mDialogOrderConfirmExQrFragment.show(context.getSupportFragmentManager(), "DialogOrderConfirmExQrFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppTools.startQrCode(context, globalOrderNums, "ShortDriverListPresenter",errorEntity.getDesc());
            }
        } else {
            // Any other code is compared untrimmed: 10000 skips the refresh, every other value
            // posts update_1, and the description is toasted in both cases.
            if (!String.valueOf(10000).equals(errorEntity.getResult())) {
                EventBus.getDefault().post("update_1", "tc_tag_update");
            }
            mViewCallback.showToast(errorEntity.getDesc());
        }
    }

    /**
     * Starts take (flag 2) with the same permission flow as zcConfirm3; in DZ mode the request
     * sends item's batch number rather than batchNum.
     */
    public void zcConfirm2(String batchNum, FragmentActivity activity) {
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
                location(batchNum, 2);
            } else {
                mViewCallback.hideLoadingDialog();
                activity.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else
            location(batchNum, 2);
    }

    /**
     * Take result, handled only by tab 1: startLocation is posted whether or not the call
     * succeeded, and update_1 only on success.
     */
    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/take.action")
    public void zcConfirm2Event(BaseLgEntity mLgEntity) {
        if (queryType != 1) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        if (mLgEntity.isSuccess())
            EventBus.getDefault().post("update_1", "tc_tag_update");
        mViewCallback.showToast(mLgEntity.getServiceMsg());
    }

    /**
     * Take failure: unless the code is 10000, it also restarts location and refreshes with
     * "update", a different payload than the success path's update_1.
     */
    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/take.action")
    public void zcConfirm2ErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 1) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        if (!String.valueOf(10000).equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            EventBus.getDefault().post("update", "tc_tag_update");
        }
    }


    /**
     * Starts accept (flag 1); isReverse is stored before the asynchronous fix so the accept result
     * handler can read it later.
     */
    public void zcConfirm(FragmentActivity activity, String batchNum, boolean isReverse) {
        this.isReverse = isReverse;
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
                location(batchNum, 1);
            } else {
                mViewCallback.hideLoadingDialog();
                activity.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else
            location(batchNum, 1);
    }

    /**
     * flag 1 means accept, 2 means take, and any other value means delivery. IS_DAZONG_TC is read
     * when the fix arrives, not when the action was started.
     */
    private void location(String batchNum, int flag) {
        LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
            @Override
            public void onLocationCallback(final AMapLocation location) {
                // A null fix counts as a failure: the dialog is hidden, the user is told to turn
                // on GPS, and nothing is sent.
                if (location == null) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast("定位失败，请打开GPS后重试。");
                    return;
                }
                boolean isDZ = SPStaticUtils.getBoolean("IS_DAZONG_TC");
                if (flag == 1) {
                    // DZ accept posts a map with the fixed allotType "2" and item's operation
                    // type; TMS accept posts form params. Both use the plain accept tag, so tab 0
                    // handles either.
                    if (isDZ) {
                        HashMap<String, Object> hashmap = new HashMap<>();
                        hashmap.put("batchNum", batchNum);
                        hashmap.put("longitude", location.getLongitude());
                        hashmap.put("latitude", location.getLatitude());
                        hashmap.put("orderOpeType", item.getOrderOpeType());
                        hashmap.put("allotType", "2");
                        ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole("https://logistics.example/wuliu-app/shortOrder/accept.action"), hashmap, generateHandlerV2(BaseLgEntity.class, "https://logistics.example/wuliu-app/shortOrder/accept.action", context));
                    } else {
                        RequestParams mParams = new RequestParams();
                        mParams.put("batchNum", batchNum);
                        mParams.put("longitude", location.getLongitude());
                        mParams.put("latitude", location.getLatitude());

                        ZBRest.sendPostV2(context, RoleControlUtils.getTmsUrlByRole("https://logistics.example/wuliu-app/shortOrder/accept.action"), mParams, generateHandlerV2(BaseLgEntity.class, "https://logistics.example/wuliu-app/shortOrder/accept.action", context));
                    }
                } else if (flag == 2) {
                    // DZ take sends item's batch number, while TMS take sends the passed value
                    // under the key packageNum.
                    if (isDZ) {
                        HashMap<String, Object> hashmap = new HashMap<>();
                        hashmap.put("batchNum", item.getBatchNum());
                        hashmap.put("longitude", location.getLongitude());
                        hashmap.put("latitude", location.getLatitude());
                        ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole("https://logistics.example/wuliu-app/shortOrder/take.action"), hashmap, generateHandlerV2(BaseLgEntity.class, "https://logistics.example/wuliu-app/shortOrder/take.action", context));
                    } else {
                        RequestParams mParams = new RequestParams();
                        mParams.put("packageNum", batchNum);
                        mParams.put("longitude", location.getLongitude());
                        mParams.put("latitude", location.getLatitude());

                        ZBRest.sendPostV2(context, RoleControlUtils.getTmsUrlByRole("https://logistics.example/wuliu-app/shortOrder/take.action"), mParams, generateHandlerV2(BaseLgEntity.class, "https://logistics.example/wuliu-app/shortOrder/take.action", context));
                    }
                } else {
                    // DZ delivery is tagged with DZ appended and parsed as BaseLgEntity, while TMS
                    // delivery sends globalOrderNums and parses QrCodeBean, so each reaches its
                    // own subscriber pair.
                    if (isDZ) {
                        HashMap<String, Object> hashmap = new HashMap<>();
                        hashmap.put("batchNum", item.getBatchNum());
                        hashmap.put("longitude", location.getLongitude());
                        hashmap.put("latitude", location.getLatitude());
                        ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole("https://logistics.example/wuliu-app/shortOrder/delivery.action"), hashmap, generateHandlerV2(BaseLgEntity.class, "https://logistics.example/wuliu-app/shortOrder/delivery.action" + DZ, context));
                    } else {
                        RequestParams mParams = new RequestParams();
                        mParams.put("globalOrderNums", batchNum);
                        mParams.put("longitude", location.getLongitude());
                        mParams.put("latitude", location.getLatitude());
                        ZBRest.sendPostV2(context, RoleControlUtils.getTmsUrlByRole("https://logistics.example/wuliu-app/shortOrder/delivery.action"), mParams, generateHandlerV2(QrCodeBean.class, "https://logistics.example/wuliu-app/shortOrder/delivery.action", context));
                    }
                }
            }

            // Location errors end the action the same way as a null fix, but toast the provider's
            // message.
            @Override
            public void onLocationError(String errorInfo) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorInfo);
            }
        });
    }

    /**
     * Accept result for tab 0: on success it posts startLocation only if zcConfirm got isReverse
     * true, then posts "update"; the server message is toasted either way.
     */
    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/accept.action")
    public void zcConfirmEvent(BaseLgEntity mLgEntity) {
        if (queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (mLgEntity.isSuccess()) {
            if (isReverse)
                EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            EventBus.getDefault().post("update", "tc_tag_update");
        }
        mViewCallback.showToast(mLgEntity.getServiceMsg());
    }

    /**
     * Accept failure: code 10000 only toasts, while other codes also start location and post
     * update_0.
     */
    @Subscriber(tag = "https://logistics.example/wuliu-app/shortOrder/accept.action")
    public void zcConfirmErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        if (!String.valueOf(10000).equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            EventBus.getDefault().post("update_0", "tc_tag_update");
        }
    }

    /**
     * Loads the order list for the current queryType; in DZ mode the request goes to the DZ
     * endpoint and the answer arrives under the tag suffixed with DZ.
     */
    public void getMyTruck(int pullIndex) {
        // If queryType is outside 0 to 2, url and tag stay empty.
        String tag = "";
        String url = "";
        HashMap<String, Object> hashmap = new HashMap<>();
        // Index 1 reloads from the top; any other value requests currentPage as advanced by the
        // last full page.
        if (pullIndex == 1) {
            currentPage = 1;
        }
        hashmap.put("longitude", mLon1);
        hashmap.put("latitude", mLat1);
        hashmap.put("currentPage", currentPage);
        switch (queryType) {
            case 0:
                url = "https://logistics.example/wuliu-app/shortOrder/list.action";
                tag = TAG_ZB_TC_1;
                break;
            case 1:
                url = "https://logistics.example/wuliu-app/shortOrder/staylist.action";
                tag = TAG_ZB_TC_2;
                // For user type 9, tab 1 omits the queryType parameter and tab 2 uses
                // distrlist.action instead of staylist with queryType 2.
                if (UserOpercation.getInstance().getCurrentAuthUserType() != 9)
                    hashmap.put("queryType", 1);
                break;
            case 2:
                tag = TAG_ZB_TC_3;
                if (UserOpercation.getInstance().getCurrentAuthUserType() == 9)
                    url = "https://logistics.example/wuliu-app/shortOrder/distrlist.action";
                else {
                    url = "https://logistics.example/wuliu-app/shortOrder/staylist.action";
                    hashmap.put("queryType", 2);
                }
                break;
        }
        // TMS mode sends a GET to the role-mapped TMS URL, and the answer comes back on the plain
        // tag.
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC"))
            ZBRest.sendGet(context, RoleControlUtils.getTmsUrlByRole(url), hashmap, generateHandlerV2(ShortOrderListBean.class, tag, context));
        else {
            // DZ mode ignores the url chosen above: tab 0 posts to list.action, and tabs 1 and 2
            // post to staylist.action with queryType set to the tab number, even for user type 9.
            // The answer comes on tag plus DZ.
            if (queryType != 0)
                hashmap.put("queryType", queryType);
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole(queryType == 0 ? "https://logistics.example/wuliu-app/shortOrder/list.action" : "https://logistics.example/wuliu-app/shortOrder/staylist.action"), hashmap, generateHandlerV2(ShortOrderListBean.class, tag + DZ, context));
        }
    }

    /**
     * DZ list pages for each tab pass through success without flattening and are cached into the
     * DZ data source. Each handler rechecks IS_DAZONG_TC, so a page that arrives after a mode
     * switch is dropped.
     */
    @Subscriber(tag = TAG_ZB_TC_1 + DZ)
    public void getMyTruckDZ(ShortOrderListBean shortOrderListBean) {
        if (queryType != 0) {
            return;
        }
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            ((ShortDriverListAdapter) mAdapter).setDZ(true);
            success(shortOrderListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureDZ);
        }
    }

    /**
     * DZ list failure, dropped if the mode has since switched to TMS.
     */
    @Subscriber(tag = TAG_ZB_TC_1 + DZ)
    public void getMyTruckDZ(ErrorEntity mTransBase) {
        if (queryType != 0) {
            return;
        }
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(mTransBase);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_2 + DZ)
    public void getMyTruck1DZ(ShortOrderListBean shortOrderListBean) {
        if (queryType != 1) {
            return;
        }
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            ((ShortDriverListAdapter) mAdapter).setDZ(true);
            success(shortOrderListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureDZ);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_2 + DZ)
    public void getMyTruck1DZ(ErrorEntity mTransBase) {
        if (queryType != 1) {
            return;
        }
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(mTransBase);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3 + DZ)
    public void getMyTruck2DZ(ShortOrderListBean shortOrderListBean) {
        if (queryType != 2) {
            return;
        }
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            ((ShortDriverListAdapter) mAdapter).setDZ(true);
            success(shortOrderListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureDZ);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3 + DZ)
    public void getMyTruck2DZ(ErrorEntity mTransBase) {
        if (queryType != 2) {
            return;
        }
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(mTransBase);
        }
    }


    /**
     * TMS tab 0 page: flat rows go through success and are cached into the TMS data source.
     */
    @Subscriber(tag = TAG_ZB_TC_1)
    public void getMyTruck(ShortOrderListBean shortOrderListBean) {
        if (queryType != 0) {
            return;
        }
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            ((ShortDriverListAdapter) mAdapter).setDZ(false);
            success(shortOrderListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoure);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_1)
    public void getMyTruck(ErrorEntity mTransBase) {
        if (queryType != 0) {
            return;
        }
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(mTransBase);
        }
    }

    /**
     * TMS tabs 1 and 2 use success1, which flattens grouped pickup objects before display and
     * caching.
     */
    @Subscriber(tag = TAG_ZB_TC_2)
    public void getMyTruck1(ShortOrderListBean shortOrderListBean) {
        if (queryType != 1) {
            return;
        }
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            ((ShortDriverListAdapter) mAdapter).setDZ(false);
            success1(shortOrderListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoure);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_2)
    public void getMyTruck1(ErrorEntity mTransBase) {
        if (queryType != 1) {
            return;
        }
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(mTransBase);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void getMyTruck2(ShortOrderListBean shortOrderListBean) {
        if (queryType != 2) {
            return;
        }
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            ((ShortDriverListAdapter) mAdapter).setDZ(false);
            success1(shortOrderListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoure);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void getMyTruck2(ErrorEntity mTransBase) {
        if (queryType != 2) {
            return;
        }
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(mTransBase);
        }
    }


    /**
     * Any exception is printed and swallowed, which can leave the view partly updated.
     */
    private void success(ShortOrderListBean mTransBase) {
        try {
            mViewCallback.hidePageLoadingView();
            mViewCallback.hideLoadErrorView();
            // The confirm callback runs on every answer, successful or not, before any data is
            // applied.
            iConfirmView.confirm();
            if (mTransBase.isSuccess()) {
                isSuccess = true;
                if (list_lg_good != null)
                    list_lg_good.setVisibility(View.VISIBLE);
                List<ShortOrderListResultBean> result = mTransBase.getResult();
                // Page 1 replaces the rows and shows the empty view when none came back, while
                // later pages append.
                if (currentPage == 1) {
                    if (result == null || result.size() == 0) {
                        mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                    }

                    mAdapter.reload(result);
                } else {
                    mAdapter.addMore(result);
                }
                // For example, 20 rows on page 1 move currentPage to 2 for the next load, while 7
                // rows turn paging off.
                if (result != null && result.size() >= 20) {
                    currentPage++;
                } else {
                    list_lg_good.setHasMoreData(false, "");
                }
            } else {
                // After any earlier success, a non-success answer keeps the current rows and shows
                // nothing.
                if (!isSuccess)
                    mViewCallback.showErrorTextOnly(mTransBase.getServiceMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void success1(ShortOrderListBean mTransBase) {
        try {
            mViewCallback.hidePageLoadingView();
            mViewCallback.hideLoadErrorView();
            iConfirmView.confirm();
            if (mTransBase.isSuccess()) {
                isSuccess = true;
                if (list_lg_good != null)
                    list_lg_good.setVisibility(View.VISIBLE);
                // Each top-level entry holds a pickup list, and the rows shown are all pickups in
                // order.
                List<ShortOrderListResultBean> pickupObject = new ArrayList<>();
                if (mTransBase.getResult() != null && mTransBase.getResult().size() > 0) {
                    for (int i = 0; i < mTransBase.getResult().size(); i++) {
                        int typeTransport = mTransBase.getResult().get(i).getPaymentMode();
                        String paymentChoiceMsg = mTransBase.getResult().get(i).getPaymentChoiceMsg();
                        List<ShortOrderListResultBean> result = mTransBase.getResult().get(i).getPickupObject();
                        if (result != null && result.size() > 0) {
                            for (int j = 0; j < result.size(); j++) {
                                ShortOrderListResultBean mResultEntity = result.get(j);
                                // Each pickup gets its group's payment mode and message, its
                                // position within the group, and a flag on the group's last row.
                                // For example, groups of 3 and 2 pickups give indexes 0, 1, 2, 0,
                                // 1, with flags on the third and fifth rows.
                                mResultEntity.setPaymentMode(typeTransport);
                                mResultEntity.setPaymentChoiceMsg(paymentChoiceMsg);
                                if (mResultEntity != null) {
                                    mResultEntity.setIndex(j);
                                    if (j == result.size() - 1) {
                                        mResultEntity.setFlag(true);
                                    }
                                }

                            }
                        }
                        if (result != null)
                            pickupObject.addAll(result);
                    }
                }

                if (currentPage == 1) {
                    if (pickupObject.size() == 0) {
                        mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                    }
                    mAdapter.reload(pickupObject);
                } else {
                    mAdapter.addMore(pickupObject);
                }
                // Paging counts flattened rows, not groups: 3 groups of 10 pickups make 30 rows
                // and move to the next page.
                if (pickupObject.size() < 20) {
                    list_lg_good.setHasMoreData(false, "");
                } else {
                    currentPage++;
                }
                // Posts showRight while the adapter has rows and hideRight otherwise, after the
                // page has been applied.
                if (mAdapter == null || (mAdapter != null && mAdapter.getCount() <= 0)) {
                    EventBus.getDefault().post("hideRight", "tc_tag_show_right");
                } else {
                    EventBus.getDefault().post("showRight", "tc_tag_show_right");
                }

            } else {
                if (!isSuccess)
                    mViewCallback.showErrorTextOnly(mTransBase.getServiceMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result null or 10000 shows the description only if no page ever loaded; any other code shows
     * it with the no-button error view and clears the adapter. Exceptions are printed and
     * swallowed.
     */
    private void failture(ErrorEntity mTransBase) {
        try {
            iConfirmView.confirm();
            mViewCallback.hidePageLoadingView();
            if (mTransBase.getResult() == null || String.valueOf(10000).equals(mTransBase.getResult())) {
                if (!isSuccess)
                    mViewCallback.showErrorTextOnly(mTransBase.getDesc());
            } else {
                mViewCallback.showErrorTextOnly(mTransBase.getDesc());
                mViewCallback.showErrorTextNoButton(context, mTransBase);
                mAdapter.reload(new ArrayList<ShortOrderListResultBean>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns only the latitude; the longitude has no getter here.
     */
    public String getmLat1() {
        return mLat1;
    }

    /**
     * Takes longitude first; the values are used by the next getMyTruck request.
     */
    public void setLocation(String mLon1, String mLat1) {
        this.mLat1 = mLat1;
        this.mLon1 = mLon1;
    }


    /**
     * Must be called before the DZ actions, which read this order's batch number or operation
     * type.
     */
    public void setItem(ShortOrderListResultBean item) {
        this.item = item;
    }
}
