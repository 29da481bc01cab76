/*
 * Drives one tab of an expandable list of RobRunningListResultBean rows, picked by queryType 0, 1
 * or 2. It loads and pages rows through ZBRest.getTcRobList, fetches a row's detail before
 * expanding its group, and sends accept, take or delivery actions. Each request carries a
 * queryType-specific string tag, and the @Subscriber methods on that tag handle the reply. The
 * tags are static, so every registered instance receives every reply, and each handler ignores
 * replies whose queryType doesn't match its own. onCreate must run before any request so the bus
 * can deliver replies, and onDestroy undoes it.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcRunningAdapterEx;
import com.bj.zhidian.wuliu.adapter.TcRunningDriverAdapterEx;
import com.bj.zhidian.wuliu.adapter.TcRunningQishiAdapterEx;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.ListUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshExpandableListView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.PackageDetailBean;
import com.torsanix.model.zhongbao_entity.RobRunningListBean;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IConfirmView so the adapter can report taps back to this presenter through confirm.
 */
public class TcRunningListPresenterEx extends BasePresenter<ILogisticsQiangdanView> implements IConfirmView {

    private Context context;
    private PullToRefreshExpandableListView mRefreshView;
    private ExpandableListView mContentListView;

    private ILogisticsQiangdanView mViewCallback;
    /**
     * Page number sent with each list request: getLogisticsGood resets it to 1 and loadMoreGood
     * adds 1. success reads it to decide whether to replace or append rows.
     */
    private int currentPage = 1;
    /**
     * True until a first list answer has been handled. While true, getLogisticsGood shows the
     * full-page loading view and hides the list, and a null or failed answer shows a page-level
     * error instead of just ending paging.
     */
    private boolean isInit;
    String longitude, latitude;
    /**
     * Rows shown by the adapter. The list is passed to the adapter's constructor, so each change
     * here is followed by notifyDataSetChanged.
     */
    List<RobRunningListResultBean> datas = new ArrayList<>();
    private TcRunningAdapterEx qiangdanAdapter;
    /**
     * Holds 0, 1 or 2. It picks the tag set, is sent to the server as queryType plus one, and
     * filters bus events.
     */
    private int queryType;

    public TcRunningListPresenterEx(Context context, ILogisticsQiangdanView mViewCallback, PullToRefreshExpandableListView mRefreshView, int queryType) {
        super(context, mViewCallback);

        this.context = context;
        this.queryType = queryType;
        this.mViewCallback = mViewCallback;
        this.mRefreshView = mRefreshView;
        this.mContentListView = mRefreshView.getRefreshableView();
        this.mContentListView.setGroupIndicator(null);
        setExpandableListClickStatus();
        isInit = true;
        // User type 4 gets TcRunningDriverAdapterEx and any other type gets
        // TcRunningQishiAdapterEx, both built over the same datas and queryType.
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 4) {
            qiangdanAdapter = new TcRunningDriverAdapterEx(context, datas, queryType);
        } else {
            qiangdanAdapter = new TcRunningQishiAdapterEx(context, datas, queryType);
        }
        qiangdanAdapter.setiConfirmView(this);
        // The header is added before setAdapter, the order older Android list views require.
        mContentListView.addHeaderView(View.inflate(context, R.layout.view_10, null));
        mContentListView.setAdapter(qiangdanAdapter);
    }

    // 点击时禁止View收缩
    private void setExpandableListClickStatus() {
        // Consuming every group click means taps never toggle groups; expansion happens only
        // through confirm and the detail handlers.
        this.mContentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;// 返回true，禁闭箭头和旁边点击事件
            }
        });
    }

    public void setQdAdapter() {
        this.mContentListView.setAdapter(qiangdanAdapter);
    }

    /**
     * Stores the coordinates as strings by concatenation (116.4 becomes "116.4") for later
     * requests and passes the raw doubles to the adapter. No reload is started.
     */
    public void setQdAdapterLocation(double longitude, double latitude) {
        this.longitude = "" + longitude;
        this.latitude = "" + latitude;
        qiangdanAdapter.setLocation(longitude, latitude);
    }

    /**
     * Unlike setQdAdapterLocation, keeps the strings as given and starts a fresh first-page load.
     */
    public void setLocation(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        getLogisticsGood();
    }

    @Override
    public void onCreate() {
        // Registration must come before any request, or replies under this presenter's tags are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    /**
     * On a first load the old rows are dropped and a page loading view replaces the list. When
     * pull-to-refresh is active, that loading view is hidden again.
     */
    public void getLogisticsGood() {
        if (isInit) {
            datas.clear();
            qiangdanAdapter.notifyDataSetChanged();
            mViewCallback.hideLoadErrorView();
            mViewCallback.showPageLoadingView();
            mContentListView.setVisibility(View.GONE);
        }
        if (mRefreshView.isPullRefreshing()) {
            mViewCallback.hidePageLoadingView();
        }
        currentPage = 1;
        String tag = "";
        // A queryType outside 0 to 2 leaves tag empty, and no subscriber in this class listens on
        // an empty tag.
        switch (queryType) {
            case 0:
                tag = TAG_ZB_TC_1;
                break;
            case 1:
                tag = TAG_ZB_TC_2;
                break;
            case 2:
                tag = TAG_ZB_TC_3;
                break;
        }
        // The server type is queryType plus one as text, so queryType 2 sends "3".
        ZBRest.getTcRobList(context, longitude, latitude, currentPage, (queryType + 1) + "",
                generateHandlerV2(RobRunningListBean.class, tag, context));
    }

    public void loadMoreGood() {
        // Advances the page before sending, so success sees a currentPage above 1 and appends
        // instead of replacing.
        currentPage++;
        String tag = "";
        switch (queryType) {
            case 0:
                tag = TAG_ZB_TC_1;
                break;
            case 1:
                tag = TAG_ZB_TC_2;
                break;
            case 2:
                tag = TAG_ZB_TC_3;
                break;
        }
        ZBRest.getTcRobList(context, longitude, latitude, currentPage, (queryType + 1) + "",
                generateHandlerV2(RobRunningListBean.class, tag, context));
    }


    /**
     * One tag per queryType, used for both list requests and their replies.
     */
    private static final String TAG_ZB_TC_1 = "TcRunningListPresenterExtag_zb_tc_a";
    private static final String TAG_ZB_TC_2 = "TcRunningListPresenterExtag_zb_tc_b";
    private static final String TAG_ZB_TC_3 = "TcRunningListPresenterExtag_zb_tc_c";

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = TAG_ZB_TC_1)
    public void onGoodListEvent(RobRunningListBean robRunningListBean) {
        // Tags are shared by all instances, so each handler acts only for its own queryType.
        if (queryType != 0)
            return;
        success(robRunningListBean);
    }

    @Subscriber(tag = TAG_ZB_TC_2)
    public void onGoodListEvent1(RobRunningListBean robRunningListBean) {
        if (1 != queryType)
            return;
        success(robRunningListBean);
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void onGoodListEvent2(RobRunningListBean robRunningListBean) {
        if (2 != queryType)
            return;
        success(robRunningListBean);
    }


    /**
     * Shared success path for the three list tags; it closes every loading indicator before
     * looking at the body.
     */
    private void success(RobRunningListBean robRunningListBean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        mViewCallback.hideLoadErrorView();
        if (robRunningListBean != null) {
            List<RobRunningListResultBean> result = robRunningListBean.getResult();
            if (!ListUtils.isEmpty(result)) {
                // A first load or page 1 replaces the rows and re-attaches the adapter; any later
                // page appends.
                if (isInit || currentPage == 1) {
                    mContentListView.setVisibility(View.VISIBLE);
                    datas.clear();
                    datas.addAll(result);
                    mContentListView.setAdapter(qiangdanAdapter);
                } else {
                    datas.addAll(result);
                }
                // Fewer than 20 rows is treated as the last page. A page of 7 rows ends paging,
                // while a page of exactly 20 leaves more loading possible.
                if (result.size() < 20) {
                    mViewCallback.onNoMoreData();
                }
                qiangdanAdapter.notifyDataSetChanged();
                isInit = false;
            } else {
                // 代表 已经处理过了数据为0，不需要处理异常 只是不需要加载分页
                if (!isInit && currentPage != 1 && datas.size() != 0) {
                    mViewCallback.onNoMoreData();
                } else {
                    // Reached on an empty first load, an empty page 1, or when no rows are held.
                    // It clears the list and shows the no-data text.
                    isInit = false;
                    mContentListView.setVisibility(View.VISIBLE);
                    datas.clear();
                    qiangdanAdapter.notifyDataSetChanged();
                    mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
                }
            }
        } else {
            // A null body on the first load shows a busy-network error with the list hidden, and
            // isInit stays true. Later it only stops paging and keeps the loaded rows.
            if (isInit) {
                datas.clear();
                qiangdanAdapter.notifyDataSetChanged();
                mViewCallback.showErrorTextOnly(context.getResources().getString(R.string.lg_net_busy));
                mContentListView.setVisibility(View.GONE);
            } else {
                mViewCallback.onNoMoreData();
            }
        }
    }


    @Subscriber(tag = TAG_ZB_TC_1)
    public void onGoodListErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 0)
            return;
        failure(errorEntity);
    }

    @Subscriber(tag = TAG_ZB_TC_2)
    public void onGoodListErrorEvent1(ErrorEntity errorEntity) {
        if (1 != queryType)
            return;
        failure(errorEntity);
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void onGoodListErrorEvent2(ErrorEntity errorEntity) {
        if (2 != queryType)
            return;
        failure(errorEntity);
    }

    /**
     * Shared failure path for the three list tags; currentPage is left as it was.
     */
    private void failure(ErrorEntity errorEntity) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        // The list is cleared on every failure except "10000" after the first load, which only
        // ends paging, so rows already loaded are kept then.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult()) || isInit) {
            datas.clear();
            qiangdanAdapter.notifyDataSetChanged();
        }
        mContentListView.setVisibility(View.VISIBLE);
        // Error codes other than NETWORK_ERROR_CODE pass their desc to both showErrorTextOnly and
        // showErrorTextNoButton. NETWORK_ERROR_CODE shows the desc only on the first load and
        // otherwise just ends paging.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            mViewCallback.showErrorTextOnly(errorEntity.getDesc());
            mViewCallback.showErrorTextNoButton(context, errorEntity);
        } else {
            if (isInit) {
                isInit = false;
                mViewCallback.showErrorTextOnly(errorEntity.getDesc());
            } else {
                mViewCallback.onNoMoreData();
            }
        }
    }

    /**
     * Setting this to true makes the next getLogisticsGood show the page loading view and treat
     * its answer as a first load.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    public boolean hasData() {
        if (datas != null && datas.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears rows only while on page 1, so a list that has paged further is left intact.
     */
    public void cleanData() {
        try {
            if (currentPage == 1) {
                datas.clear();
                qiangdanAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final String TAG_ZC_PACKAGEDETAIL = "TcRunningListPresenterExtag_packageDetail";
    private static final String TAG_ZC_PACKAGEDETAIL_1 = "TcRunningListPresenterExtag_packageDetail1";
    private static final String TAG_ZC_PACKAGEDETAIL_2 = "TcRunningListPresenterExtag_packageDetail2";

    /**
     * types picks one of three detail tags and first cancels any pending request under that tag,
     * so an earlier reply doesn't land after currentPos has moved. A value outside 0 to 2 uses the
     * base tag without cancelling anything.
     */
    void getPackageDetail(RobRunningListResultBean robRunningListResultBean, int types) {
        Map<String, Object> map = new HashMap<>();
        map.put("packageNum", robRunningListResultBean.getPackageNum());
        map.put("type", robRunningListResultBean.getType());
        String tag = TAG_ZC_PACKAGEDETAIL;
        switch (types) {
            case 0:
                RestUtils.cancelRequestHandleByTag(TAG_ZC_PACKAGEDETAIL);
                break;
            case 1:
                RestUtils.cancelRequestHandleByTag(TAG_ZC_PACKAGEDETAIL_1);
                tag = TAG_ZC_PACKAGEDETAIL_1;
                break;
            case 2:
                RestUtils.cancelRequestHandleByTag(TAG_ZC_PACKAGEDETAIL_2);
                tag = TAG_ZC_PACKAGEDETAIL_2;
                break;
        }
        ZBRest.sendGet(context, "https://api.example/wuliu-app/zbOrder/V2/packageDetail.action", map, generateHandlerV2(PackageDetailBean.class, tag, context));
    }


    @Subscriber(tag = TAG_ZC_PACKAGEDETAIL)
    public void getPackageDetail(PackageDetailBean packageDetailBean) {
        if (queryType != 0)
            return;
        mViewCallback.hideLoadingDialog();
        if (packageDetailBean.isSuccess()) {
            qiangdanAdapter.updateData(currentPos, packageDetailBean.getResult());
            mContentListView.expandGroup(currentPos, true);
        } else {
            mViewCallback.showToast(packageDetailBean.getServiceMsg());
        }
    }

    @Subscriber(tag = TAG_ZC_PACKAGEDETAIL)
    public void getPackageDetail(ErrorEntity errorEntity) {
        if (queryType != 0)
            return;
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }


    @Subscriber(tag = TAG_ZC_PACKAGEDETAIL_1)
    public void getPackageDetail1(PackageDetailBean packageDetailBean) {
        if (1 != queryType)
            return;
        mViewCallback.hideLoadingDialog();
        if (packageDetailBean.isSuccess()) {
            qiangdanAdapter.updateData(currentPos, packageDetailBean.getResult());
            mContentListView.expandGroup(currentPos, true);
        } else {
            mViewCallback.showToast(packageDetailBean.getServiceMsg());
        }
    }

    @Subscriber(tag = TAG_ZC_PACKAGEDETAIL_1)
    public void getPackageDetail1(ErrorEntity errorEntity) {
        if (1 != queryType)
            return;
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    @Subscriber(tag = TAG_ZC_PACKAGEDETAIL_2)
    public void getPackageDetail2(PackageDetailBean packageDetailBean) {
        if (2 != queryType)
            return;
        mViewCallback.hideLoadingDialog();
        if (packageDetailBean.isSuccess()) {
            qiangdanAdapter.updateData(currentPos, packageDetailBean.getResult());
            mContentListView.expandGroup(currentPos, true);
        } else {
            mViewCallback.showToast(packageDetailBean.getServiceMsg());
        }
    }

    @Subscriber(tag = TAG_ZC_PACKAGEDETAIL_2)
    public void getPackageDetail2(ErrorEntity errorEntity) {
        if (2 != queryType)
            return;
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    /**
     * Group position of the latest detail request. confirm sets it before getPackageDetail, and
     * the detail handlers read it.
     */
    private int currentPos;

    @Override
    public void confirm(Object... s) {
        if (s.length == 2) {
            mViewCallback.showLoadingDialog();
            RobRunningListResultBean dataBean = (RobRunningListResultBean) s[1];
            String url;
            switch ((int) s[0]) {
                // Code 1 picks one of two accept endpoints by user type 4 and hands the request to
                // iConfirmView with TAG_ZC_CONFIRM, the tag zcConfirmEvent listens on.
                case 1:
                    url = UserOpercation.getInstance().getCurrentAuthUserType() == 4
                            ? "https://api.example/wuliu-app/driverOrder/V2/accept.action"
                            : "https://api.example/wuliu-app/zbOrder/V2/accept.action";
                    if (iConfirmView != null)
                        iConfirmView.confirm(dataBean, url, TAG_ZC_CONFIRM);
                    break;
                // Code 2 is the only action sent from this class, through zcConfirm with
                // TAG_ZC_CONFIRM_1.
                case 2:
                    url = UserOpercation.getInstance().getCurrentAuthUserType() == 4
                            ? "https://api.example/wuliu-app/driverOrder/V2/take.action"
                            : "https://api.example/wuliu-app/zbOrder/V2/take.action";
                    zcConfirm(dataBean, url, TAG_ZC_CONFIRM_1);
                    break;
                // Code 3 has a single delivery endpoint and is also passed to iConfirmView, with
                // TAG_ZC_CONFIRM_2.
                case 3:
                    url = "https://api.example/wuliu-app/zbOrder/V2/delivery.action";
                    if (iConfirmView != null)
                        iConfirmView.confirm(dataBean, url, TAG_ZC_CONFIRM_2);
                    break;
            }

        } else if (s.length == 1) {
            // The cast unboxes an Integer, and any other argument type throws ClassCastException.
            int g = (int) s[0];
            if (mContentListView.isGroupExpanded(g)) {
                mContentListView.collapseGroup(g);
            } else {
                mContentListView.expandGroup(g, true);
            }
        } else if (s.length == 3) {
            currentPos = (int) s[0];
            mViewCallback.showLoadingDialog();
            getPackageDetail((RobRunningListResultBean) s[1], (Integer) s[2]);
        }
    }


    /**
     * Receiver for accept and delivery actions; if it is never set, those actions send no request.
     */
    private IConfirmView iConfirmView;

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    private static final String TAG_ZC_CONFIRM = "TcRunningListPresenterExtag_zc_confirm";
    private static final String TAG_ZC_CONFIRM_1 = "TcRunningListPresenterExtag_zc_confirm_1";
    private static final String TAG_ZC_CONFIRM_2 = "TcRunningListPresenterExtag_zc_confirm_2";

    /**
     * Posts packageNum, packageType and type from the row, plus the stored longitude and latitude
     * strings. Those are null until a location setter has run.
     */
    public void zcConfirm(RobRunningListResultBean robRunningListResultBean, String url, String tag) {
        RequestParams params = new RequestParams();
        params.put("packageNum", robRunningListResultBean.getPackageNum());
        params.put("packageType", robRunningListResultBean.getPackageType());
        params.put("type", robRunningListResultBean.getType());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        ZBRest.sendPostV2(context, url, params, generateHandlerV2(BaseLgEntity.class, tag, context));
    }

    @Subscriber(tag = TAG_ZC_CONFIRM)
    public void zcConfirmEvent(BaseLgEntity baseLgEntity) {
        if (queryType != 0)
            return;
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            // A successful action asks the view to refresh through onPullUI, and the server
            // message is shown either way.
            mViewCallback.onPullUI();
        }
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
    }

    @Subscriber(tag = TAG_ZC_CONFIRM_1)
    public void zcConfirm1Event(BaseLgEntity baseLgEntity) {
        if (queryType != 1)
            return;
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            mViewCallback.onPullUI();
            // After a successful take, a startLocation event goes out on tc_tag_start_location.
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        }
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
    }

    @Subscriber(tag = TAG_ZC_CONFIRM_2)
    public void zcConfirm2Event(BaseLgEntity baseLgEntity) {
        if (queryType != 2)
            return;
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            // A successful delivery only posts update_1 on tc_tag_update and does not call
            // onPullUI.
            EventBus.getDefault().post("update_1", "tc_tag_update");
        }
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
    }

    @Subscriber(tag = TAG_ZC_CONFIRM)
    public void zcConfirmErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 0)
            return;
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    @Subscriber(tag = TAG_ZC_CONFIRM_1)
    public void zcConfirm1ErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 1)
            return;
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        // A failed take still posts startLocation unless the error is NETWORK_ERROR_CODE.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        }
    }

    @Subscriber(tag = TAG_ZC_CONFIRM_2)
    public void zcConfirm2ErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 2)
            return;
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

}
