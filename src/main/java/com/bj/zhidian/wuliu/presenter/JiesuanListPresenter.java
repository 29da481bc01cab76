/*
 * Drives a paged settlement list and the settle-now action for one screen. getList resets to page
 * 1 and sends a list request whose address depends on the type. loadMore asks for the next page,
 * and replies come back on the event bus, where success rebuilds or extends the adapter and
 * failure shows an error. isInit marks the first load: while it is set, loading and error states
 * cover the whole page, and the first non-null list reply clears it. Settling starts with
 * getExceOrders, which reaches confirmSettle at once or after the user accepts the exception
 * dialog.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.JiesuanListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.dialog.OrderExDialog;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ListUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.StringsUtils;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.BankInfoBean;
import com.torsanix.model.zhongbao_entity.JiesuanListBean;
import com.torsanix.model.zhongbao_entity.JiesuanListResultBean;
import com.torsanix.model.zhongbao_entity.OrderExBean;
import com.torsanix.model.zhongbao_entity.ResultBean;
import com.torsanix.model.zhongbao_entity.UserAccountInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算列表
 */
public class JiesuanListPresenter extends BasePresenter<ILogisticsQiangdanView> {
    private ILogisticsQiangdanView mViewCallback;
    private IConfirmView confirmView;
    /**
     * Event-bus tags that pair each request with its replies; each tag has one handler for the
     * success type and one for ErrorEntity, and the parameter type decides which runs.
     */
    private static final String GET_BANK_INFO_TAG = "jiesuan_getbank_info_tag";
    private static final String TAG_CONFIRMSETTLE = "tag_confirmSettle";
    private static final String TAG_EXCEORDERS = "tag_exceorders";
    private static final String TAG_JIESUAN_LIST = "tag_bj_zd_zb_jiesuan_list";
    private ListView mContentListView;
    private JiesuanListAdapter mAdapter;
    /**
     * Page sent by the next sendPost; getList resets it to 1 and loadMore increases it.
     */
    private int currentPage = 1;
    private Context context;
    private View ll_bottom;
    /**
     * True until the first non-null list reply or after setInit(true); it selects full-page
     * loading and error views over list-footer ones.
     */
    private boolean isInit;
    /**
     * Set only once a usable bank account is found; until then an initial type-4 getList asks for
     * bank info instead of the list.
     */
    private boolean isBankInfoSuccess;
    private List<JiesuanListResultBean> orderList;
    private IConfirmView iConfirmView;
    private OrderExDialog orderExDialog;
    private View headerView;
    private int day;
    private TextView tv_js_status, tv_js;

    public JiesuanListPresenter(Context context, ILogisticsQiangdanView mViewCallback, ListView mContentListView, IConfirmView confirmView, View ll_bottom) {
        super(context, mViewCallback);
        this.context = context;
        this.confirmView = confirmView;
        this.ll_bottom = ll_bottom;
        this.mViewCallback = mViewCallback;
        this.mContentListView = mContentListView;
        // The bottom bar stays hidden until a type-4 list reply shows it.
        ll_bottom.setVisibility(View.GONE);
        isInit = true;
        mAdapter = new JiesuanListAdapter(context, orderList, R.layout.list_item_jiesuan);
        mContentListView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate() {
        // Until this runs, none of the @Subscriber handlers below receive replies; onDestroy must
        // unregister it again.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取异常单
     */
    public void getExceOrders() {
        // Whichever getExceOrders handler receives the reply hides this dialog.
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        ZBRest.sendPostV2(context, "https://api.example/wuliu-app/account/getExceOrders.action",
                params, generateHandlerV2(OrderExBean.class, TAG_EXCEORDERS, context));
    }

    /**
     * Any non-empty exception list shows the dialog, and only its right button is wired here to go
     * on to confirmSettle. A null or empty list settles at once, and a service failure is only
     * toasted.
     */
    @Subscriber(tag = TAG_EXCEORDERS)
    public void getExceOrders(OrderExBean bean) {
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            if (bean.getResult() != null && bean.getResult().size() > 0) {
                // The dialog is created once and reused, so its texts and listener are set again
                // on every call.
                if (orderExDialog == null) {
                    orderExDialog = new OrderExDialog(context);
                }
                orderExDialog.setRightBtnText("继续结算");
                orderExDialog.setLeftBtnText("放弃结算");
                orderExDialog.setOnSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderExDialog.dismiss();
                        confirmSettle();
                    }
                });
                orderExDialog.buildDialog(context, "本期异常单", bean).show();
            } else {
                confirmSettle();
            }
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }
    @Subscriber(tag = TAG_EXCEORDERS)
    public void getExceOrders(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }
    /**
     * 确认结算
     */
    public void confirmSettle() {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        ZBRest.sendPostV2(
                context,
                RoleControlUtils.getUrlByRoleJieSuan("https://api.example/wuliu-app/account/qishi/confirmSettle.action"),
                params, generateHandlerV2(ResultBean.class, TAG_CONFIRMSETTLE, context));
    }

    @Subscriber(tag = TAG_CONFIRMSETTLE)
    public void confirmSettle(ResultBean bean) {
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            // A result of exactly "0.00" means nothing was left to settle; any other value, e.g.
            // 12.50, is shown in the toast as the settled total.
            if ("0.00".equals(StringsUtils.getStr(bean.getResult()))) {
                mViewCallback.showToast("本期已结算");
            } else {
                mViewCallback.showToast("总收益" + StringsUtils.getStr(bean.getResult()) + "元已结算，预计2小时内到账");
            }
            // Asks the view to refresh after any successful settle call, including the
            // nothing-to-settle case.
            mViewCallback.onPullUI();
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = TAG_CONFIRMSETTLE)
    public void confirmSettle(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    public void getBankInfo() {
        // Only the first load covers the page with a spinner; later fetches run silently.
        if (isInit)
            mViewCallback.showPageLoadingView();
        RequestParams params = new RequestParams();
        ZBRest.sendPostV2(context, "https://api.example/wuliu-app/account/getBankInfo.action",
                params, generateHandlerV2(BankInfoBean.class, GET_BANK_INFO_TAG, context));
    }

    /**
     * Reaches iConfirmView only when getBank finds an account. If none qualifies, nothing is shown
     * and isBankInfoSuccess stays false, so the next initial type-4 load asks again. Service
     * failures are shown only during the first load.
     */
    @Subscriber(tag = GET_BANK_INFO_TAG)
    public void onBankInfo(BankInfoBean bean) {
        if (bean.isSuccess()) {
            UserAccountInfoBean bank = getBank(bean);
            if (bank != null) {
                isBankInfoSuccess = true;
                if (iConfirmView != null) {
                    iConfirmView.confirm(bank, isInit, bean.getResult().getImgUrl());
                }
            }
        } else {
            if (isInit) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
            }
        }
    }

    /**
     * Returns the first account whose company content is "1" and that has both a bank name and a
     * card number. It returns null for a missing response, an empty account list or no match.
     */
    private UserAccountInfoBean getBank(BankInfoBean bean) {
        if (bean == null || bean.getResult() == null
                || bean.getResult().getUserAccountInfo() == null
                || bean.getResult().getUserAccountInfo().size() == 0)
            return null;
        for (UserAccountInfoBean userAccountInfoBean : bean.getResult().getUserAccountInfo()) {
            if ("1".equals(userAccountInfoBean.getCompanyContent())) {
                if (!TextUtils.isEmpty(userAccountInfoBean.getBackName()) && !TextUtils.isEmpty(userAccountInfoBean.getBankCardNumber())) {
                    return userAccountInfoBean;
                }
            }
        }
        return null;
    }

    @Subscriber(tag = GET_BANK_INFO_TAG)
    public void onBankInfo(ErrorEntity entity) {
        if (isInit) {
            mViewCallback.hidePageLoadingView();
            mViewCallback.showErrorTextOnly(entity.getDesc());
        }
    }

    /**
     * Type of the last list request; success and failure read it to decide whether the type-4
     * header and bottom bar apply.
     */
    int type;

    /**
     * Always restarts at page 1. For type 4, an initial load with no bank account known yet
     * fetches bank info instead of the list; every other case sends the list request directly.
     */
    public void getList(int type, String oType) {
        if (isInit) {
            // On the first load the list and bottom bar stay hidden behind the page loading view
            // until a reply arrives.
            mAdapter.notifyDataSetChanged();
            mViewCallback.hideLoadErrorView();
            mViewCallback.showPageLoadingView();
            mContentListView.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }
        this.currentPage = 1;
        if (type == 4) {
            if (isInit && !isBankInfoSuccess) {
                getBankInfo();
            } else {
                sendPost(type, oType);
            }
        } else {
            sendPost(type, oType);
        }
    }

    /**
     * Types 1 to 4 map to role-specific addresses, with 2 and 4 sharing one. Any other type falls
     * back to the settled-list address without the role mapping. currentPage and oType are sent as
     * form parameters.
     */
    private void sendPost(int type, String oType) {
        this.type = type;
        RequestParams params = new RequestParams();
        params.put("currentPage", currentPage);
        params.put("oType", oType);
        String apiUrl = "https://api.example/wuliu-app/account/qishi/getSettledInfoList.action";
        if (type == 1) {
            apiUrl = RoleControlUtils.getUrlByRoleJieSuan("https://api.example/wuliu-app/account/qishi/getWaitSettlementInfoList.action");
        } else if (type == 2) {
            apiUrl = RoleControlUtils.getUrlByRoleJieSuan("https://api.example/wuliu-app/account/qishi/getSettlementInfoList.action");
        } else if (type == 3) {
            apiUrl = RoleControlUtils.getUrlByRoleJieSuan("https://api.example/wuliu-app/account/qishi/getSettledInfoList.action");
        } else if (type == 4) {
            apiUrl = RoleControlUtils.getUrlByRoleJieSuan("https://api.example/wuliu-app/account/qishi/getSettlementInfoList.action");
        }
        ZBRest.sendPostV2(context, apiUrl,
                params, generateHandlerV2(JiesuanListBean.class, TAG_JIESUAN_LIST, context));
    }

    /**
     * The page is advanced before sending, so page 1 followed by loadMore asks for page 2, and the
     * reply is appended because currentPage is no longer 1.
     */
    public void loadMore(int type, String oType) {
        this.currentPage++;
        sendPost(type, oType);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = TAG_JIESUAN_LIST)
    public void onListEvent(JiesuanListBean bean) {
        success(bean);
    }
    /**
     * Every reply first ends the loading indicators. Items replace the adapter contents on the
     * first load or page 1 and are appended otherwise. An empty reply shows the empty screen when
     * nothing is listed yet and otherwise marks the end of paging.
     */
    private void success(JiesuanListBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        mViewCallback.hideLoadErrorView();
        if (bean != null) {
            List<JiesuanListResultBean> result = bean.getResult();
            if (!ListUtils.isEmpty(result)) {
                if (isInit || currentPage == 1) {
                    mContentListView.setVisibility(View.VISIBLE);
                    // For type 4 the first item's status drives the header: status 2 passes false
                    // to setJs, any other status passes true, and the same status goes to
                    // setJsStatus.
                    if (type == 4) {
                        if (bean.getResult().get(0).getZcStatus() == 2) {
                            AppTools.setJs(tv_js, false, day);
                        } else {
                            AppTools.setJs(tv_js, true, day);
                        }
                        AppTools.setJsStatus(context, bean.getResult().get(0).getZcStatus(), tv_js_status);
                        if (headerView != null)
                            headerView.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                    mAdapter.reload(result);
                    mContentListView.setAdapter(mAdapter);
                } else {
                    mAdapter.addMore(result);
                }
                mAdapter.notifyDataSetChanged();
                this.isInit = false;
            } else {
                //// 没有更多了
                if (isInit || currentPage == 1 || mAdapter.getCount() == 0) {
                    mAdapter.reload(new ArrayList());
                    mAdapter.notifyDataSetChanged();
                    mContentListView.setVisibility(View.VISIBLE);
                    if (type == 4) {
                        // The header is reset to the no-data state only on the first load; a later
                        // empty page 1 keeps the values already shown.
                        if (isInit) {
                            AppTools.setJs(tv_js, false, day);
                            AppTools.setJsStatus(context, 0, tv_js_status);
                        }
                        if (headerView != null)
                            headerView.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        mViewCallback.onNoMoreData();
                    }
                    this.isInit = false;
                    mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
                    return;
                }
                mViewCallback.onNoMoreData();
            }
        } else {
            // A null bean on the first load is shown as a busy-network page; on later loads it
            // only ends paging.
            if (isInit) {
                mAdapter.notifyDataSetChanged();
                mViewCallback.showErrorTextOnly(context.getResources().getString(R.string.lg_net_busy));
                mContentListView.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
            } else {
                mViewCallback.onNoMoreData();
            }
        }
    }
    @Subscriber(tag = TAG_JIESUAN_LIST)
    public void onListErrorEvent(ErrorEntity entity) {
        failure(entity);
    }
    /**
     * On the first load the error covers the page and, for type 4, the header and bottom bar are
     * hidden. On later loads a failure only ends paging.
     */
    private void failure(ErrorEntity entity) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        if (isInit) {
            mAdapter.notifyDataSetChanged();
            mContentListView.setVisibility(View.VISIBLE);
            if (type == 4) {
                if (headerView != null)
                    headerView.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
            }
            mViewCallback.showErrorTextOnly(entity.getDesc());
        } else {
            mViewCallback.onNoMoreData();
        }
    }

    /**
     * Passing true makes the next getList and its reply behave as a first load again.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    public void setQdAdapter() {
        mContentListView.setAdapter(mAdapter);
    }

    /**
     * Receives the chosen bank account, the isInit flag and the image URL from onBankInfo.
     */
    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setTv_js_status(TextView tv_js_status) {
        this.tv_js_status = tv_js_status;
    }

    public void setTv_js(TextView tv_js) {
        this.tv_js = tv_js;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
