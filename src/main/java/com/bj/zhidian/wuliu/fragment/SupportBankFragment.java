/*
 * Shows a pull-to-refresh list of supported banks loaded by SupportBankListPresenter and lets the
 * user pick one. Selecting a row returns its bank name to the calling activity with result code 2
 * and closes that activity, unless the launching intent carried code 2. Pull-down refresh and
 * network-error reload both clear the no-more flag and call getList again. The presenter is given
 * the list view that exists when getPresenter is first called.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.presenter.SupportBankListPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.SupportBankResultBean;

/**
 * 支持银行列表
 */

public class SupportBankFragment extends BasicFragment implements
        ILogisticsQiangdanView, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, IConfirmView {

    private SupportBankListPresenter mPresenter;
    private PullToRefreshListView mRefreshView;
    private ListView mContentListView;
    /**
     * Read from the launching intent's "code" extra, or -1 when it is absent; the value 2 makes
     * rows non-selectable in onItemClick.
     */
    int code;

    /** 没有更多数据 */
    private boolean mNoMoreFlag = false;

    @Override
    public void bindData() {
        mPresenter.getList();
    }

    @Override
    public void setListener() {
        mRefreshView.setOnRefreshListener(this);
        mContentListView.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once; later calls return the same presenter, holding the list view passed at
        // creation.
        if (mPresenter == null) {
            mPresenter = new SupportBankListPresenter(getContext(), this,mContentListView, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_support_bank_list, null);
        mRefreshView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        // Scroll loading and pull-up loading are both off, so only a pull-down starts a load and
        // the list is never paged.
        mRefreshView.setScrollLoadEnabled(false);
        mRefreshView.setPullRefreshEnabled(true);
        mRefreshView.setPullLoadEnabled(false);
        mContentListView = mRefreshView.getRefreshableView();
        mContentListView.setDivider(null);
        return view;
    }

    public void onNoMoreData() {
        if (mRefreshView != null) {
            mNoMoreFlag = true;
            // Tells the refresh view that the end has been reached, with an empty footer text.
            mRefreshView.setHasMoreData(false, "");
        }
    }


    @Override
    public void onPullUI() {
        if (mRefreshView != null) {
            if (mPresenter != null) {
                // Lets the presenter reset the adapter before the refresh animation starts from
                // code with no delay.
                mPresenter.setQdAdapter();
            }
            mRefreshView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public boolean isHasData() {
        return false;
    }

    @Override
    public void onFinishLoading() {
        if (mRefreshView != null) {
            // Both refresh directions are completed, because the same callback ends either kind of
            // load; pull-load stays disabled afterwards.
            mRefreshView.onPullUpRefreshComplete();
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setPullLoadEnabled(false);
        }
    }

    @Override public void gotoAuthen() {
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mNoMoreFlag = false;
        mPresenter.getList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        code = intent.getIntExtra("code",-1);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With code 2 the list is read-only, so the tap is ignored and the activity stays open.
        if(code==2){
            return;
        }
        // getItemAtPosition counts any header rows, and a row without a bean yields null, which
        // the check below skips.
        SupportBankResultBean bean = (SupportBankResultBean) mContentListView.getItemAtPosition(position);
        if(null!=bean){
            // Result code 2 with the "bankName" extra is what the caller receives in
            // onActivityResult.
            getActivity().setResult(2, new Intent().putExtra("bankName", bean.getBankName()));
            getActivity().finish();
        }
    }

    @Override
    public void confirm(Object... params) {

    }

    @Override
    public void onUpdateAfterRob(int position) {
    }

    @Override
    public void onShowToDialog() {
    }

    @Override
    public void onShowFromDialog() {
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Reload runs after the base class handles the network error, with paging state reset
        // first.
        mNoMoreFlag = false;
        mPresenter.getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
