/*
 * Loads and pages the running-order list for one queryType (0, 1 or 2), filling the datas list
 * that backs a TcRunningAdapter inside a pull-to-refresh ListView. getLogisticsGood restarts at
 * page 1 and loadMoreGood asks for the next page; both call ZBRest.getTcRobList1 with the stored
 * coordinates and a tag chosen by queryType. Replies reach the EventBus subscribers only after
 * onCreate registers the presenter, and each subscriber drops events unless queryType matches.
 * success or failure then updates datas, the list visibility and the view's loading, empty and
 * error states. The isInit flag and currentPage together decide whether a reply replaces or
 * extends the list.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcRunningAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.ListUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.RobRunningListBean;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;

import java.util.ArrayList;
import java.util.List;

public class TcRunningListPresenter extends BasePresenter<ILogisticsQiangdanView> {
	/**
	 * One tag per queryType, so replies for different list kinds reach separate subscribers.
	 */
	private static final String TAG_ZB_TC_1 = "tag_zb_tc_a";
	private static final String TAG_ZB_TC_2 = "tag_zb_tc_b";
	private static final String TAG_ZB_TC_3 = "tag_zb_tc_c";

	private int queryType;
	private Context context;

	private ILogisticsQiangdanView mViewCallback;
	private ListView mContentListView;
	private PullToRefreshListView mRefreshView;

	private TcRunningAdapter qiangdanAdapter;

	/**
	 * Page number of the last request: reset to 1 by getLogisticsGood and raised by loadMoreGood,
	 * then read by success to choose between replacing and appending.
	 */
	private int currentPage = 1;
	/**
	 * True until the first reply, or until setInit sets it again; while true, a load hides the
	 * list behind the page loading view and a reply replaces the rows.
	 */
	private boolean isInit;
	List<RobRunningListResultBean> datas = new ArrayList<>();

	String longitude;
	String latitude;

	public TcRunningListPresenter(Context context, ILogisticsQiangdanView iView, PullToRefreshListView mRefreshView, int queryType) {

		super(context, iView);

		this.context = context;
		this.queryType = queryType;

		mViewCallback = iView;
		this.mRefreshView = mRefreshView;

		mContentListView = mRefreshView.getRefreshableView();

		isInit = true;

		qiangdanAdapter = new TcRunningAdapter(context, datas, R.layout.item_zb_tc_running_v3,queryType);

		// The header is added before setAdapter; older Android ListView versions accept header
		// views only before an adapter is set.
		mContentListView.addHeaderView(View.inflate(context,R.layout.view_10,null));
		mContentListView.setAdapter(qiangdanAdapter);

	}

	//重设adapter
	public void setQdAdapter(){
		mContentListView.setAdapter(qiangdanAdapter);
	}

	//重置经纬度
	public void setQdAdapterLocation(double longitude, double latitude) {
		// Doubles become strings by concatenation, e.g. 116.4 becomes "116.4"; unlike setLocation
		// this does not reload.
		this.longitude = longitude+"";
		this.latitude = latitude+"";
		qiangdanAdapter.setLocation(longitude,latitude);
	}

	public void setLocation(String longitude, String latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
		// Storing new coordinates immediately reloads page 1 with them.
		getLogisticsGood();
	}

	@Override
	public void onCreate() {
		//注册Bus事件接收
		EventBus.getDefault().register(this);
	}

	public void getLogisticsGood() {
		// User type 6 never sends a request: loading stops and the empty text is shown.
		if (UserOpercation.getInstance().getCurrentAuthUserType()==6) {
			mViewCallback.hidePageLoadingView();
			mViewCallback.onFinishLoading();
			mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
			return;
		}

		if (isInit) {
			datas.clear();
			qiangdanAdapter.notifyDataSetChanged();
			mViewCallback.hideLoadErrorView();
			mViewCallback.showPageLoadingView();
			mContentListView.setVisibility(View.GONE);
		}

		// A pull-to-refresh hides the page loading view again, even when isInit has just shown it.
		if(mRefreshView.isPullRefreshing()){
			mViewCallback.hidePageLoadingView();
		}
		currentPage = 1;

		String tag = "";
		// queryType values outside 0 to 2 leave the tag empty, and none of the subscribers here
		// listens on that tag.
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

		// The server type is queryType plus one, so queryType 0 sends "1".
		ZBRest.getTcRobList1(context, longitude, latitude, currentPage, (queryType+1)+"",
				generateHandlerV2(RobRunningListBean.class, tag, context));

	}


	public void loadMoreGood() {
		if (UserOpercation.getInstance().getCurrentAuthUserType()==6) {
			mViewCallback.hidePageLoadingView();
			mViewCallback.onFinishLoading();
			mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
			return;
		}

		// The page is raised before sending, so success sees a page above 1 and appends instead of
		// replacing.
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

		ZBRest.getTcRobList1(context, longitude, latitude, currentPage, (queryType+1)+"",
				generateHandlerV2(RobRunningListBean.class, tag, context));
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
	}




	@Subscriber(tag = TAG_ZB_TC_1)
	public void onGoodListEvent(RobRunningListBean result) {
		// Every instance holds all six subscribers, so this queryType check keeps a reply meant
		// for another list kind from touching this list.
		if(0!= queryType) return;
		success(result);
	}

	@Subscriber(tag = TAG_ZB_TC_2)
	public void onGoodListEvent1(RobRunningListBean result) {
		if(1!= queryType) return;
		success(result);
	}

	@Subscriber(tag = TAG_ZB_TC_3)
	public void onGoodListEvent2(RobRunningListBean result) {
		if(2!= queryType) return;
		success(result);
	}

	private void success(RobRunningListBean result) {
		mViewCallback.hidePageLoadingView();
		mViewCallback.onFinishLoading();
		mViewCallback.hideLoadErrorView();
		if (result != null) {
			List<RobRunningListResultBean> addDatas = result.getResult();
			if (!ListUtils.isEmpty(addDatas)) {
				// On the first load or page 1 the rows are replaced and the adapter is set again;
				// on a later page they are appended. Example: after a 20-row first page,
				// loadMoreGood sets page 2 with isInit already false, so its rows are appended.
				if (!isInit && currentPage != 1) {
					datas.addAll(addDatas);
				} else {
					mContentListView.setVisibility(View.VISIBLE);
					datas.clear();
					datas.addAll(addDatas);
					mContentListView.setAdapter(qiangdanAdapter);
				}
				// Fewer than 20 rows is taken as the last page: 13 rows calls onNoMoreData, while
				// exactly 20 leaves loading more open.
				if (addDatas.size() < 20) {
					mViewCallback.onNoMoreData();
				}
				qiangdanAdapter.notifyDataSetChanged();

				isInit = false;

			} else {
				// An empty page on a first load, on page 1, or with an empty list shows the empty
				// text; an empty later page only ends paging.
				if (isInit || currentPage == 1 || datas.size() == 0) {
					isInit = false;
					mContentListView.setVisibility(View.VISIBLE);
					datas.clear();

					qiangdanAdapter.notifyDataSetChanged();
					mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
				} else {
					mViewCallback.onNoMoreData();
				}
			}
		} else {
			// A null reply shows the busy text and hides the list only on the first load; after
			// that it just ends paging.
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
	public void onGoodListErrorEvent(ErrorEntity result) {
		if(0!= queryType) return;

		failure(result);
	}
	@Subscriber(tag = TAG_ZB_TC_2)
	public void onGoodListErrorEvent1(ErrorEntity result) {
		if(1 != queryType)return;

		failure(result);
	}

	@Subscriber(tag = TAG_ZB_TC_3)
	public void onGoodListErrorEvent2(ErrorEntity result) {
		if(2 != queryType)return;

		failure(result);
	}
	private void failure(ErrorEntity result) {
		mViewCallback.hidePageLoadingView();
		mViewCallback.onFinishLoading();

		// Rows are kept only for a network error after the first load; any other error, or any
		// error on the first load, clears the list.
		if (!RestUtils.NETWORK_ERROR_CODE.equals(result.getResult()) || isInit) {
			datas.clear();
			qiangdanAdapter.notifyDataSetChanged();
		}
		mContentListView.setVisibility(View.VISIBLE);
		// For any result code other than "10000" the list is cleared and an error is shown. For
		// "10000" the error is shown only on the first load, and later calls keep the rows and
		// just stop loading.
		if (!RestUtils.NETWORK_ERROR_CODE.equals(result.getResult())) {
			mViewCallback.showErrorTextOnly(result.getDesc());
			mViewCallback.showErrorTextNoButton(context, result);
		} else {
			if (isInit) {
				isInit = false;
				mViewCallback.showErrorTextOnly(result.getDesc());
			} else {
				mViewCallback.onNoMoreData();
			}
		}

	}

	public void setInit(boolean isInit) {
		this.isInit = isInit;
	}

	public boolean hasData(){
		return null != datas && datas.size() > 0;
	}

	/**
	 * Clears rows only while on page 1, so a list already paged further keeps its rows.
	 */
	public void cleanData(){
		try {
			if(currentPage == 1){
				datas.clear();
				qiangdanAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
