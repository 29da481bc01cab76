/*
 * Shows a pull-to-refresh list whose loading, paging and header contents are driven by
 * JiesuanListPresenter, with this fragment passing UI events back to it. getPresenter builds the
 * presenter once from views found in initView, and getIntentData then hands it the day, so both
 * must already have run when the intent is read. bindData optionally adds a header before the
 * first getList. Pull-down, network reload, the confirm callback and TAG_UPDATE bus events
 * re-query with the current type and oType, while pull-up pages only until onNoMoreData sets
 * mNoMoreFlag.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.presenter.JiesuanListPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.StringsUtils;
import com.torsanix.model.zhongbao_entity.UserAccountInfoBean;

public class JiesuanListFragment extends BasicFragment implements ILogisticsQiangdanView, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, IConfirmView {
    public static final String TAG_UPDATE = "Update_JiesuanListFragment";
    private ListView mContentListView;
    private PullToRefreshListView mRefreshView;
    private JiesuanListPresenter mPresenter;
    /**
     * Set by onNoMoreData and cleared on pull-down or reload; while true, onPullUpToRefresh skips
     * loadMore.
     */
    private boolean mNoMoreFlag = false;

    /**
     * Read from the "type" extra (-1 when absent); a value of 4 makes bindData add the header, and
     * it is sent with oType on every list request.
     */
    int type;
    int day;
    /**
     * List filter: empty after getIntentData, switched to "1" or "2" by onUpdateEvent.
     */
    String oType;

    private LinearLayout ll_header;
    private ImageView iv_bank_logo;
    private ImageView iv_bg;
    private TextView tv_js_status;
    private TextView tv_bank_name;
    private TextView tv_bank_num;
    private LinearLayout ll_bottom;
    private TextView tv_js;
    private TextView tv_order_ex;

    View headerView;

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        type = intent.getIntExtra("type", -1);
        day = intent.getIntExtra("day", 0);
        oType = "";
        // Uses mPresenter directly, so getPresenter must have created it before this runs.
        mPresenter.setDay(day);
    }

    @Override
    public void bindData() {
        if(type == 4){
            // The header starts hidden and is handed to the presenter together with the status and
            // action text views, so the presenter shows and updates them itself.
            headerView = View.inflate(getContext(),R.layout.list_item_jiesuan_header,null);
            ll_header = headerView.findViewById(R.id.ll_header);
            iv_bank_logo = headerView.findViewById(R.id.iv_bank_logo);
            iv_bg = headerView.findViewById(R.id.iv_bg);
            tv_js_status = headerView.findViewById(R.id.tv_js_status);
            tv_bank_name = headerView.findViewById(R.id.tv_bank_name);
            tv_bank_num = headerView.findViewById(R.id.tv_bank_num);
            headerView.setVisibility(View.GONE);
            mContentListView.addHeaderView(headerView);
            mPresenter.setHeaderView(headerView);
            mPresenter.setTv_js_status(tv_js_status);
            mPresenter.setTv_js(tv_js);
        }
        mPresenter.getList(type, oType);
    }

    @Override
    public void setListener() {
        mRefreshView.setOnRefreshListener(this);
        mContentListView.setOnItemClickListener(this);
        // Both text views route to this fragment's onClick.
        tv_js.setOnClickListener(this);
        tv_order_ex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both go through the period's exception orders: with none the settlement is confirmed at
        // once, otherwise OrderExDialog lists them and offers 继续结算.
        if (v.getId() == R.id.tv_js || v.getId() == R.id.tv_order_ex){
            mPresenter.getExceOrders();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            // Built only once, from views that must already be set by initView; the confirm view
            // is re-set on every call.
            mPresenter = new JiesuanListPresenter(getActivity(), this, mContentListView, this, ll_bottom);
        }
        mPresenter.setiConfirmView(this);
        return mPresenter;
    }

    @Override
    public View initView() {
        EventBus.getDefault().register(this);
        final View rootView = View.inflate(getActivity(), R.layout.fragment_jiesuan_list, null);
        ll_bottom = rootView.findViewById(R.id.ll_bottom);
        tv_js = rootView.findViewById(R.id.tv_js);
        tv_order_ex = rootView.findViewById(R.id.tv_order_ex);
        mRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);

        // Loading on scroll to the end is on while manual pull-up is off; onFinishLoading switches
        // pull-up off again after each load.
        mRefreshView.setScrollLoadEnabled(true);
        mRefreshView.setPullRefreshEnabled(true);
        mRefreshView.setPullLoadEnabled(false);

        mContentListView = mRefreshView.getRefreshableView();
        mContentListView.setDivider(null);

        return rootView;
    }

    @Override
    public boolean isHasData() {
        // Always false.
        return false;
    }

    @Override
    public void onNoMoreData() {
        if (mRefreshView != null) {
            mNoMoreFlag = true;
            mRefreshView.setHasMoreData(false, "");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onShowToDialog() {

    }

    @Override
    public void onShowFromDialog() {

    }

    @Override
    public void onUpdateAfterRob(int position) {

    }

    @Override
    public void gotoAuthen() {

    }

    @Override
    public void onPullUI() {
        if (mRefreshView != null) {
            if (mPresenter != null) {
                // Resets the presenter's adapter before asking the refresh view to run a pull-down
                // refresh.
                mPresenter.setQdAdapter();
            }
            mRefreshView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onFinishLoading() {
        if (mRefreshView != null) {
            // Completes both directions, so the indicator stops whichever kind of load just
            // finished.
            mRefreshView.onPullUpRefreshComplete();
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setPullLoadEnabled(false);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A fresh first page means paging may resume.
        mNoMoreFlag = false;
        mPresenter.getList(type, oType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!mNoMoreFlag) {
            mPresenter.loadMore(type, oType);
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        mNoMoreFlag = false;
        // Marks the presenter as initialising before the reload request.
        mPresenter.setInit(true);
        mPresenter.getList(type, oType);
    }


    @Override
    public void confirm(Object... args) {
        // Only three arguments are handled: the account bean, a Boolean saying whether to reload
        // the list, and the uid String; other counts are ignored, and wrong types fail on the
        // casts.
        if(args.length == 3){
            UserAccountInfoBean userAccountInfoBean = (UserAccountInfoBean) args[0];
            tv_bank_name.setText(userAccountInfoBean.getBackName());
            tv_bank_num.setText(StringsUtils.getBankNum(userAccountInfoBean.getBankCardNumber()));
            if((Boolean)args[1]){
                mPresenter.getList(type, oType);
            }
            String uid = (String) args[2];
            // Bank icon and background URLs are built from the uid and the bean's back code, with
            // the same local drawable used as placeholder and on error.
            Picasso.get().load("https://audit.logistics.example/"+uid+"/"+userAccountInfoBean.getBackCode()+"_icon.png")
                    .placeholder(R.drawable.bj_zd_zb_minsheng)
                    .error(R.drawable.bj_zd_zb_minsheng)
                    .fit()
                    .into(iv_bank_logo);
            Picasso.get().load("https://audit.logistics.example/"+uid+"/"+userAccountInfoBean.getBackCode()+"_bg.png")
                    .placeholder(R.drawable.bj_zd_zb_minsheng_bg)
                    .error(R.drawable.bj_zd_zb_minsheng_bg)
                    .fit()
                    .into(iv_bg);
        }
    }

    @Override
    public void onDestroy() {
        // Stops receiving TAG_UPDATE events before the fragment is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = TAG_UPDATE)
    public void onUpdateEvent(int index) {
        try {
            // Only indexes 1 and 2 change the filter and refresh; any other returns without
            // reloading, and exceptions are printed rather than thrown.
            if (index == 1) {
                oType = "1";
            } else if (index == 2) {
                oType = "2";
            } else {
                return;
            }
            onPullUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
