/*
 * A lazily loaded pull-to-refresh list of completed orders, driven by TcTaskCompleteListPresenter.
 * Its header shows the accumulated order count and the rating, which the presenter pushes back
 * through confirm. Pulling down reloads from the start, and scrolling to the bottom loads further
 * pages until onNoMoreData is called. Tapping a row opens YdDetailActivity for that order. Posting
 * "update" on EventBus with TAG_UPDATE refreshes the list; the subscription is registered in
 * initView and removed in onDestroy.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.YdDetailActivity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.presenter.TcTaskCompleteListPresenter;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.zhongbao_entity.TcOrderListBean;

/**
 * 完成任务
 */

public class TaskCompleteFragment extends LazyLoadFragment implements ILogisticsQiangdanView,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, IConfirmView{

    private TcTaskCompleteListPresenter mPresenter;
    private PullToRefreshListView mRefreshView;
    private ListView mContentListView;
    private TextView tc_tv_ps_count;
    private RatingBar tc_ratingbar;

    /** 没有更多数据 */
    private boolean mNoMoreFlag = false;
    /**
     * EventBus tag that other screens post to; only the payload "update" triggers a refresh.
     */
    public static final String TAG_UPDATE = "Update_TaskCompleteFragment";

    @Override
    public void bindData() {
        super.bindData();
    }

    @Override
    public void setListener() {
        mRefreshView.setOnRefreshListener(this);
        mContentListView.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            // Created once, holding the refresh view as it is at the first call.
            mPresenter = new TcTaskCompleteListPresenter(getContext(), this,mRefreshView, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        View view = View.inflate(getActivity(), R.layout.fragment_task_complete, null);
        mRefreshView = (PullToRefreshListView) view.findViewById(R.id.list_lg_good);
        tc_tv_ps_count = (TextView) view.findViewById(R.id.tc_tv_ps_count);
        tc_ratingbar = (RatingBar) view.findViewById(R.id.tc_ratingbar);
        // Scroll loading is on, so reaching the list end calls onPullUpToRefresh; manual pull-up
        // stays off.
        mRefreshView.setScrollLoadEnabled(true);
        mRefreshView.setPullRefreshEnabled(true);
        mRefreshView.setPullLoadEnabled(false);
        mContentListView = mRefreshView.getRefreshableView();
        mContentListView.setDivider(null);
        return view;
    }
    /**
     * When the base class calls lazyLoad, loading starts through the same path as a manual
     * refresh.
     */
    @Override protected void lazyLoad() {
        onPullUI();
    }
    public void onNoMoreData() {
        if (mRefreshView != null) {
            mNoMoreFlag = true;
            mRefreshView.setHasMoreData(false, "");
        }
    }


    @Override
    public void onPullUI() {
        if (mRefreshView != null) {
            // The presenter may not exist yet; in that case only the refresh animation is started.
            if (mPresenter != null) {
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
        mPresenter.getLogisticsGood();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!mNoMoreFlag) {
            mPresenter.loadMoreGood();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TcOrderListBean.ResultBean.OrderListBean.DetailListBean qDOrderListBean = (TcOrderListBean.ResultBean.OrderListBean.DetailListBean) mContentListView.getItemAtPosition(position);
        if(null!=qDOrderListBean){
            String BatchNum = "";
            // Users of auth type 4 open the order by getGlobalOrderNum1, and all others by
            // getGlobalOrderNum; either value is sent as "BatchNum".
            if(UserOpercation.getInstance().getCurrentAuthUserType() == 4) {
                BatchNum = qDOrderListBean.getGlobalOrderNum1();
            } else {
                BatchNum = qDOrderListBean.getGlobalOrderNum();
            }

            startActivity(new Intent(getActivity(), YdDetailActivity.class)
                    .putExtra("BatchNum", BatchNum)
                    .putExtra("ModuleType", qDOrderListBean.getModuleType()));
        }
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
        mNoMoreFlag = false;
        // Unlike a plain pull-down, the presenter is switched to its initial-load state before
        // fetching again.
        mPresenter.setInit(true);
        mPresenter.getLogisticsGood();
    }

    @Override
    public void confirm(Object... params) {
        // params[0] must be an Integer count and params[1] a String rating; for example, "4.5"
        // sets 4.5 stars, and a rating that cannot be parsed leaves the stars unchanged.
        int tcYiWanCheng = (int) params[0];
        tc_tv_ps_count.setText("累计接单："+tcYiWanCheng);
        try {
            float number = Float.parseFloat((String) params[1]);
            tc_ratingbar.setRating(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscriber(tag = TAG_UPDATE)
    public void onUpdateEvent(String str) {
        try {
            // Comparing with the constant first means a null payload is ignored rather than
            // throwing.
            if ("update".equals(str)) {
                onPullUI();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showEmpty(String des) {//展示无数据
        super.showEmpty(des);
        // The empty-state text is moved 99dp down with wrap-content size; txt_network_error comes
        // from the base class and may be null.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) lp).topMargin = UIHelper.dip2px(99);
        if(txt_network_error != null) {
            txt_network_error.setLayoutParams(lp);
        }
    }
}
