/*
 * Loads the list of supported banks from the server and shows it in a ListView through an adapter
 * built in the constructor. getList sends the request, and the reply comes back on the event bus
 * under TAG_SUPPORT_BANK. One subscriber takes a SupportBankBean and the other takes an
 * ErrorEntity. onCreate must register the presenter before getList is called, or neither handler
 * can run; onDestroy unregisters it. The adapter's item count decides whether a full-page loader
 * or error text is shown.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.SupportBankListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.SupportBankBean;
import com.torsanix.model.zhongbao_entity.SupportBankResultBean;

import java.util.List;

/**
 * 支持的银行列表显示
 *
 */
public class SupportBankListPresenter extends BasePresenter<ILogisticsQiangdanView> {
    /**
     * The request in getList and both subscribers use this string, which is how replies are
     * matched to this screen.
     */
    private static final String TAG_SUPPORT_BANK = "tag_support_bank";
    private IConfirmView confirmView;
    private Context context;
    private ILogisticsQiangdanView mViewCallback;
    private ListView mContentListView;
    private SupportBankListAdapter qiangdanAdapter;
    private List<SupportBankResultBean> datas;

    public SupportBankListPresenter(Context context, ILogisticsQiangdanView view, ListView contentListView, IConfirmView confirmView) {
        super(context, view);
        this.context = context;
        this.confirmView = confirmView;
        this.mViewCallback = view;
        this.mContentListView = contentListView;
        qiangdanAdapter = new SupportBankListAdapter(context, datas, R.layout.support_bank_item );
        mContentListView.setAdapter(qiangdanAdapter);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public void getList() {
        // The full-page loader appears only when the list is empty, so a reload over existing rows
        // keeps them visible.
        if (qiangdanAdapter.getCount() <= 0) {
            mViewCallback.showPageLoadingView();
        }
        RequestParams params = new RequestParams();
        ZBRest.sendPostV2(context, "https://zb.example/wuliu-app/account/getHoldBank.action", params, generateHandlerV2(SupportBankBean.class, TAG_SUPPORT_BANK,context));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = TAG_SUPPORT_BANK)
    public void onListEvent(SupportBankBean bean) {
        success(bean);
    }
    private void success(SupportBankBean bean) {
        mViewCallback.onFinishLoading();
        mViewCallback.hidePageLoadingView();
        datas = bean.getResult();
        // The adapter is reloaded with the list the bean returns, replacing any earlier rows.
        qiangdanAdapter.reload(datas);
    }
    @Subscriber(tag = TAG_SUPPORT_BANK)
    public void onListErrorEvent(ErrorEntity errorEntity) {
        failure(errorEntity);
    }
    private void failure(ErrorEntity errorEntity) {
        mViewCallback.onFinishLoading();
        mViewCallback.hidePageLoadingView();
        // When rows from an earlier load are on screen, the error text is not shown and the old
        // list stays in place.
        if (qiangdanAdapter.getCount() <= 0) {
            mViewCallback.showErrorTextOnly(errorEntity.getDesc());
        }
    }

    /**
     * Reattaches the adapter built in the constructor, with its current rows, to the same
     * ListView.
     */
    public void setQdAdapter() {
        mContentListView.setAdapter(qiangdanAdapter);
    }

}
