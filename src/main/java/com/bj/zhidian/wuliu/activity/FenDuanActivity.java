/*
 * Shows the segmented payment details of one order: the total freight, the number of segments and
 * a list of segments. The order number comes from the intent, and askNetData requests the details
 * when netType is 3. The same load runs on first init and again whenever a new intent reaches an
 * existing instance. The content stays hidden until handlerSuccessDialogData receives a
 * FenDuanBean.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.FenduanListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.FenDuanBean;
import com.bj.zhidian.wuliu.bean.FenDuanResultBean;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class FenDuanActivity extends MyBaseActivity {

	@BindView(R.id.pull_to_refresh)
	PullToRefreshListView pull_to_refresh;
	@BindView(R.id.tv_final_price)
	TextView tv_final_price;
	@BindView(R.id.tv_payment_count)
	TextView tv_payment_count;
	@BindView(R.id.ll_content)
	LinearLayout ll_content;
	String orderNum;
	private CommonAdapter commonAdapter;

	@Override
	protected void init() {
		// Kept hidden while the loading page shows, and revealed only when the data arrives.
		ll_content.setVisibility(View.GONE);

		// Starts with no data; rows arrive through reload once the response is handled.
		commonAdapter = new FenduanListAdapter(this, null, R.layout.list_item_fenduan);
		pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
		// All pull and scroll loading is off: the whole list comes in one response.
		pull_to_refresh.setScrollLoadEnabled(false);
		pull_to_refresh.setPullRefreshEnabled(false);
		pull_to_refresh.setPullLoadEnabled(false);
		pull_to_refresh.getRefreshableView().setDividerHeight(0);

		initIntent(getIntent());
		netType = 3;
		showLoadingPage();
		askNetData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new order.
		this.setIntent(intent);
		// orderNum is updated and the details of the new order are requested.
		initIntent(intent);
		ll_content.setVisibility(View.GONE);
		netType = 3;
		showLoadingPage();
		askNetData();
	}

	/**
	 * A null intent keeps the previous orderNum.
	 */
	void initIntent(Intent intent) {
		if (intent != null) {
			orderNum = intent.getStringExtra("orderNum");
		}
	}

	@Override
	protected void askNetData(Object... args) {
		super.askNetData(args);
		// Only netType 3 issues a request; the subscription is kept in subscribe.
		if (netType == 3) {
			subscribe = AskService
					.createService(this)
					.nodePayDetail(orderNum)
					.subscribe(this::handlerSuccessPage,
							this::handlerFailurePage);
		}
	}

	@Override
	public void handlerSuccessDialogData(BaseBean<?> bean) {
		super.handlerSuccessDialogData(bean);
		// Beans of any other type leave the screen unchanged here.
		if (bean instanceof FenDuanBean) {
			ll_content.setVisibility(View.VISIBLE);
			FenDuanResultBean fenDuanResultBean = (FenDuanResultBean) bean
					.getResult();
			tv_final_price.setText(
					"运费" + fenDuanResultBean.getFinalPrice() + "元"
			);
			tv_payment_count.setText(
					"共" + fenDuanResultBean.getPaymentCount() + "段");
			((FenduanListAdapter) commonAdapter).setCurrentPay(fenDuanResultBean.getCurrentPay());
			commonAdapter.reload(fenDuanResultBean.getParagraphList());
		}
	}

	@Override
	protected int getResourceId() {
		return R.layout.activity_fenduan;
	}

	@Override
	protected String setTitle() {
		return "分段付费详情";
	}

	@Override
	protected boolean showDialog() {
		return false;
	}

}
