/*
 * Loads four pieces of wallet data: settle day, purse info, account info and settle status. Each
 * is fetched by its own request, and its reply comes back over EventBus under its own tag. Every
 * handler first calls the no-argument confirm, on success and on error alike. It passes the bean
 * to confirm only when the bean reports success. Account info and settle status use a URL adjusted
 * by RoleControlUtils.getUrlByRoleJieSuan.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.AccountInfoBean;
import com.torsanix.model.zhongbao_entity.PurseInfoBean;
import com.torsanix.model.zhongbao_entity.ResultBean;
import com.torsanix.model.zhongbao_entity.SettleDayResultBean;

public class WalletAccountInfoPresenter extends BasePresenter<IBaseView> {

    private Context context;
    private static final String GET_ACCOUNT_INFO_TAG = "wallet_account_info_tag";
    private static final String GETSETTLEDAY = "WalletAccountInfoPresenter_GETSETTLEDAY";//结算日
    private static final String TAG_GETSETTLESTATUS = "getsettlestatus_tag";
    private IBaseView mViewCallback;
    private IConfirmView iConfirmView;

    public WalletAccountInfoPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
        super(context, mViewCallback);
        this.context = context;
        this.mViewCallback = mViewCallback;
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void getSettleDay() {
        // Posted with empty parameters through sendPostV2, while purse info uses a GET with no
        // parameters.
        RequestParams params = new RequestParams();
        ZBRest.sendPostV2(context, "https://api.example/wuliu-app/account/getSettleDay.action", params,
                generateHandlerV2(SettleDayResultBean.class, GETSETTLEDAY, context));
    }

    @Subscriber(tag = GETSETTLEDAY)
    public void getSettleDay(SettleDayResultBean bean) {
        // Called before the success check, so the no-argument confirm fires once per reply
        // whatever its outcome.
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    /**
     * Transport errors show nothing. The only signal is the no-argument confirm.
     */
    @Subscriber(tag = GETSETTLEDAY)
    public void getSettleDay(ErrorEntity entity) {
        iConfirmView.confirm();
    }

    public void getPurseInfo() {
        // The reply tag is the URL itself, which the handlers below must repeat exactly.
        ZBRest.sendGet(context, "https://api.example/wuliu-app/purse/getPurseInfo.action", null,
                generateHandlerV2(PurseInfoBean.class, "https://api.example/wuliu-app/purse/getPurseInfo.action", context));
    }

    @Subscriber(tag = "https://api.example/wuliu-app/purse/getPurseInfo.action")
    public void getPurseInfo(PurseInfoBean b) {
        iConfirmView.confirm();
        if (b.isSuccess()) {
            iConfirmView.confirm(b);
        } else {
            mViewCallback.showToast(b.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/purse/getPurseInfo.action")
    public void getPurseInfo(ErrorEntity b) {
        iConfirmView.confirm();
    }

    public void getAccountInfo() {
        RequestParams params = new RequestParams();
        // The base URL passes through the role helper, so RoleControlUtils decides the actual
        // endpoint.
        String url = RoleControlUtils.getUrlByRoleJieSuan("https://api.example/wuliu-app/account/qishi/getAccountInfo.action");
        ZBRest.sendPostV2(context, url, params,
                generateHandlerV2(AccountInfoBean.class, GET_ACCOUNT_INFO_TAG, context));
    }

    @Subscriber(tag = GET_ACCOUNT_INFO_TAG)
    public void onAccountInfo(AccountInfoBean bean) {
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = GET_ACCOUNT_INFO_TAG)
    public void onAccountInfo(ErrorEntity entity) {
        iConfirmView.confirm();
    }

    public void getSettleStatus() {
        RequestParams params = new RequestParams();
        // Same role-based URL handling as getAccountInfo, but the reply is parsed as a plain
        // ResultBean.
        String url = RoleControlUtils.getUrlByRoleJieSuan("https://api.example/wuliu-app/account/qishi/getSettleStatus.action");
        ZBRest.sendPostV2(context, url, params,
                generateHandlerV2(ResultBean.class, TAG_GETSETTLESTATUS, context));
    }

    /**
     * Unlike the other three, a reply that reports failure shows no toast. Only the no-argument
     * confirm runs.
     */
    @Subscriber(tag = TAG_GETSETTLESTATUS)
    public void getSettleStatus(ResultBean bean) {
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        }
    }

    @Subscriber(tag = TAG_GETSETTLESTATUS)
    public void getSettleStatus(ErrorEntity entity) {
        iConfirmView.confirm();
    }
}
