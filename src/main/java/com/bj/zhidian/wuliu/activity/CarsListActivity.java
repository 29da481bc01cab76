/*
 * Lists the user's trucks in a pull-to-refresh list and lets the user filter them by plate number
 * or by vehicle type and length, bind a truck by tapping it, or start owner verification. The
 * filters live in carNum, carType and carLength, and each filter change clears the others,
 * re-attaches the adapter and starts a pull-down refresh, whose callback passes those fields to
 * CarListPresenter.getMyTruck. The presenter and the dialogs report back through confirm, which
 * acts on the count and type of its arguments. bindData reads tv_right and mPresenter, so it
 * depends on initView having run and on getPresenter having created the presenter.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.MyCarType;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.CarsListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogBindCarFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectCarTypeFragment;
import com.bj.zhidian.wuliu.dialog.DialogTrunkOrDriverFragment;
import com.bj.zhidian.wuliu.dialog.PopDirecter;
import com.bj.zhidian.wuliu.dialog.PopShaiXuanListBuilder;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.CarListPresenter;
import com.bj.zhidian.wuliu.presenter.CarTypeLengthPresenter;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.zhongbao_entity.CarTypeBean;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;
import com.torsanix.model.zhongbao_entity.TruckInfoBean;
import com.torsanix.model.zhongbao_entity.VehicleInfoResultBean;
import com.torsanix.ui.ClearEditText;

public class CarsListActivity extends BasicActivity implements AdapterView.OnItemClickListener, IConfirmView, PullToRefreshBase.OnRefreshListener<ListView> {
	private PullToRefreshListView list_lg_good;
	CarsListAdapter myCarListAdapter;//车辆  适配器
	CarListPresenter mPresenter;
	private TextView tv_car_type_num;
	private TextView tv_search;
	private FrameLayout fm_car_type_num_search;
	private TextView tv_car_type_num_search;
	private ClearEditText zb_et_car_num;
	private LinearLayout ll_search;
	/**
	 * Length filter for getMyTruck; it is set only by the type selector and is cleared to empty
	 * when another filter is chosen.
	 */
	private String carLength;
	private String carType;
	/**
	 * Read from the "fromType" extra: 1 hides the add-car button and 2 opens the truck-or-driver
	 * dialog straight away; any other value, including a missing extra (0), only shows the button.
	 */
	private int fromType;
	/**
	 * Created lazily and reused; confirm acts on a TruckInfoBean reply only while this field is
	 * non-null, and it dismisses the dialog before routing on the truck status.
	 */
	DialogTrunkOrDriverFragment dialogTrunkOrDriverFragment;

	TextView tv_right;
	VehicleInfoResultBean vehicleInfoResultBean;

	/**
	 * Event-bus tag; posting a String with this tag makes onUpdateEvent finish this screen.
	 */
	public static final String TAG_FINISH = "CarsListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(R.color.transparent, true);
		setContent(R.layout.activity_car_list);
		// Registered here and unregistered in onDestroy, so finish events reach only a live
		// instance.
		EventBus.getDefault().register(this);
	}

	@Subscriber(tag = CarsListActivity.TAG_FINISH)
	public void onUpdateEvent(String tag) {
		finish();
	}

	@Override
	public void initView() {
		TitleFragment titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
		titleFragment.setTitle("申请车辆");
		list_lg_good = (PullToRefreshListView) findViewById(R.id.list_lg_good);
		tv_car_type_num = (TextView) findViewById(R.id.tv_car_type_num);
		tv_car_type_num_search = findViewById(R.id.tv_car_type_num_search);
		ll_search = findViewById(R.id.ll_search);
		zb_et_car_num = findViewById(R.id.zb_et_car_num);
		tv_search = findViewById(R.id.tv_search);
		fm_car_type_num_search = findViewById(R.id.fm_car_type_num_search);
		list_lg_good.getRefreshableView().setDividerHeight(0);
		titleFragment.setRightText("添加车辆", new TitleFragment.OnClickRight() {
			@Override
			public void onClickRight() {
				showDialogTrunkOrDriver();
			}
		});
		tv_right = titleFragment.getTv_right();
	}

	/**
	 * Each call installs a fresh confirm listener on the shared dialog, so confirming it always
	 * calls driverDetail on the current presenter.
	 */
	private void showDialogTrunkOrDriver() {
		if (dialogTrunkOrDriverFragment == null)
			dialogTrunkOrDriverFragment = new DialogTrunkOrDriverFragment();
		dialogTrunkOrDriverFragment.setiConfirmView(new IConfirmView() {
			@Override
			public void confirm(Object... object) {
				mPresenter.driverDetail();
			}
		});
		dialogTrunkOrDriverFragment.show(getSupportFragmentManager(), "DialogTrunkOrDriverFragment");
	}

	@Override
	public void bindData() {
		list_lg_good.setVisibility(View.VISIBLE);
		initIntent();
		// The adapter starts with no data, and rows are filled by the presenter, which receives
		// both the adapter and the list.
		myCarListAdapter = new CarsListAdapter(this, null, R.layout.car_list_item); //车辆  适配器
		mPresenter.setmAdapterView(myCarListAdapter, list_lg_good);
	}

	/**
	 * setIntent is needed because initIntent reads getIntent(), and a reused instance would
	 * otherwise still see the extras of the first launch.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		initIntent();
	}

	private void initIntent() {
		list_lg_good.setVisibility(View.GONE);
		fromType = getIntent().getIntExtra("fromType", 0);
		if (fromType == 1) {
			tv_right.setVisibility(View.GONE);
		} else {
			tv_right.setVisibility(View.VISIBLE);
		}
		if (fromType == 2) {
			showDialogTrunkOrDriver();
		}
	}


	/**
	 * Every return to the foreground re-attaches the adapter and reloads from the first page, so
	 * changes made in the verification screens show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		list_lg_good.getRefreshableView().setAdapter(myCarListAdapter);
		list_lg_good.doPullRefreshing(true, 0);
	}

	@Override
	public void setListener() {
		// Scroll loading is on and pull-up loading is off, so onPullUpToRefresh runs when the list
		// is scrolled to its end.
		list_lg_good.setScrollLoadEnabled(true);
		list_lg_good.setPullRefreshEnabled(true);
		list_lg_good.setPullLoadEnabled(false);
		list_lg_good.getRefreshableView().setDividerHeight(0);
		list_lg_good.setOnRefreshListener(this);
		list_lg_good.getRefreshableView().setOnItemClickListener(this);
		tv_car_type_num.setOnClickListener(this);
		fm_car_type_num_search.setOnClickListener(this);
		tv_search.setOnClickListener(this);

		zb_et_car_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					//搜索按钮
					searchCarNum();
				}
				// Returning false lets the editor run its default handling after the search.
				return false;
			}
		});
	}

	//我的车辆获取presenter
	@Override
	public BasePresenter getPresenter() {
		// Created once and then reused, so bindData, the refresh callbacks and the dialogs all
		// share one presenter.
		if (mPresenter == null) {
			mPresenter = new CarListPresenter(this, this, this);
		}
		return mPresenter;
	}

	@Override
	public void reloadDataIfNetworkError() {
		super.reloadDataIfNetworkError();
		list_lg_good.setVisibility(View.GONE);
		showPageLoadingView();
		// Reloads the first page (mode 1) with whatever filters are currently set.
		mPresenter.getMyTruck(1, carNum, carType, carLength);
	}

	/**
	 * Plate-number filter, set only by searchCarNum; the type selector and the filter-mode popup
	 * reset it to empty.
	 */
	private String carNum;

	/**
	 * A non-null row opens DialogBindCarFragment with this activity as its listener, so its
	 * confirmation comes back to confirm as a MyTruckResultBean.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyTruckResultBean data = myCarListAdapter.getItem(position);
		if (data != null) {
			DialogBindCarFragment dialogBindCarFragment = new DialogBindCarFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("MyTruckResultBean", data);
			dialogBindCarFragment.setArguments(bundle);
			dialogBindCarFragment.setiConfirmView(this);
			dialogBindCarFragment.show(getSupportFragmentManager(), "DialogBindCarFragment");
		}
	}

	/**
	 * Changes the label only while it is not showing the plate-search placeholder. For example, if
	 * it shows a chosen type, calling this with the placeholder adds the search icon and sets the
	 * placeholder; if the placeholder is already shown, nothing changes.
	 */
	void showCarNumView(String txt) {
		if (!"搜索车牌号".equals(tv_car_type_num_search.getText().toString().trim())) {
			Drawable drawable = getResources().getDrawable(R.drawable.sousuo);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_car_type_num_search.setCompoundDrawables(drawable, null, null, null);
			tv_car_type_num_search.setText(txt);
		}
	}

	/**
	 * Hides the plate input row, clears any typed plate, shows the label with no icon and sets its
	 * text.
	 */
	void showCayTypeView(String txt) {
		ll_search.setVisibility(View.GONE);
		fm_car_type_num_search.setVisibility(View.VISIBLE);
		zb_et_car_num.setText("");
		tv_car_type_num_search.setCompoundDrawables(null, null, null, null);
		tv_car_type_num_search.setText(txt);
	}

	/**
	 * For user types 8 and 9 the short-haul vehicle data is copied into carTypeBean, so the
	 * selector always reads carTypeBean. If no data is cached, nothing opens.
	 */
	private void showCarType() {
		int collaboration_type = UserOpercation.getInstance().getCurrentAuthUserType();
		if (collaboration_type == 8 || collaboration_type == 9)
			CarTypeLengthPresenter.carTypeBean = CarTypeLengthPresenter.vehicleInfoBean;
		if (CarTypeLengthPresenter.carTypeBean != null) {
			DialogSelectCarTypeFragment dialogSelectCarTypeFragment = new DialogSelectCarTypeFragment();
			dialogSelectCarTypeFragment.setiConfirmView(new IConfirmView() {
				@Override
				public void confirm(Object... object) {
					if (object[0] instanceof CarTypeBean.ResultBean.TypeListBean) {
						CarTypeBean.ResultBean.TypeListBean result = (CarTypeBean.ResultBean.TypeListBean) object[0];
						carType = result.getVehicleType();
					}
					// A three-item reply is a finished choice: [1] is the type name and [2] the
					// length. Only user type 6 takes carType from [1]; other types keep the value
					// taken from the TypeListBean. For example, "A" and "4.2m" give the label "A
					// 4.2m" and a refresh with no plate filter.
					if (object.length == 3) {
						carNum = "";
						if (UserOpercation.getInstance().getCurrentAuthUserType() == 6) {
							carType = (String) object[1];
						}
						carLength = (String) object[2];
						showCayTypeView((String) object[1] + "    " + carLength);
						list_lg_good.getRefreshableView().setAdapter(myCarListAdapter);
						list_lg_good.doPullRefreshing(true, 0);
					}
				}
			});
			Bundle bundle = new Bundle();
			bundle.putSerializable("CarTypeBean", CarTypeLengthPresenter.carTypeBean);
			dialogSelectCarTypeFragment.setArguments(bundle);
			dialogSelectCarTypeFragment.show(getSupportFragmentManager(), "dialogSelectCarTypeFragment");
		}
	}

	@Override
	public void confirm(Object... object) {
		// One argument carries a selection or a result, and it is dispatched by its runtime type.
		if (object.length == 1) {
			// An Integer is the view id chosen in the filter-mode popup; all filters are cleared
			// and the list reloads before the label is switched to match that mode.
			if (object[0] instanceof Integer) {
				carNum = "";
				carType = "";
				carLength = "";
				list_lg_good.getRefreshableView().setAdapter(myCarListAdapter);
				list_lg_good.doPullRefreshing(true, 0);
				switch ((int) object[0]) {
					case R.id.tv_car_num_select:
						showCarNumView("搜索车牌号");
						tv_car_type_num.setText("车牌号");
						break;
					case R.id.tv_car_type_select:
						showCayTypeView("请选择车辆类型");
						tv_car_type_num.setText("车型");
						break;
				}

			} else if (object[0] instanceof CarTypeBean) {
				showCarType();
			} else if (object[0] instanceof MyTruckResultBean) {
				MyTruckResultBean myTruckResultBean = (MyTruckResultBean) object[0];
				mPresenter.bind(myTruckResultBean.getVehicleLicenseNo());
			} else if (object[0] instanceof TruckInfoBean) {
				TruckInfoBean truckInfoBean = (TruckInfoBean) object[0];
				if (truckInfoBean.getResult() != null) {
					if (dialogTrunkOrDriverFragment != null) {
						dialogTrunkOrDriverFragment.dismiss();
						int truckStatus = truckInfoBean.getResult().getTruckStatus();
						if (TextUtils.isEmpty(truckInfoBean.getResult().getTruckId()) || truckStatus == 0) {
							gotoAuthenActivity(truckStatus);
						} else {
							if (truckStatus == 1 || truckStatus == 3) {
								gotoAuthenActivity(truckStatus);
							} else if (truckStatus == 2) {
								showToast("车主资料已经审核通过，请到我的车辆查看车辆信息");
							} else {
								gotoAuthenActivity(truckStatus);
							}
						}
					}
				}
			}

		} else
			//下拉刷新或上拉加载
			if (object.length == 0) {
				list_lg_good.onPullUpRefreshComplete();
				list_lg_good.onPullDownRefreshComplete();
			} else if (object.length == 4) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1500);
			}

	}

	/**
	 * moudleType stays "qishi" unless the 众包 module lacks permission; then 同城 gives "duantu",
	 * otherwise 专线 gives "changtu", and with neither it stays "qishi".
	 */
	void gotoAuthenActivity(int truckStatus) {
		String moudleType = "qishi";
		if (!com.bj.zhidian.wuliu.Module.众包.hasPermission()) {
			if (com.bj.zhidian.wuliu.Module.同城.hasPermission()) {
				moudleType = "duantu";
			} else if (com.bj.zhidian.wuliu.Module.专线.hasPermission()) {
				moudleType = "changtu";
			}
		}
		if (truckStatus == 0) {
			startActivity(new Intent(this, AuthenticationActivity.class)
					.putExtra("MyCarType", MyCarType.我是车主.ordinal())
					.putExtra("completeCar", true)
					.putExtra("moudleType", moudleType));
		} else {
			startActivity(new Intent(this, AuthenticationDetailActivity.class)
					.putExtra("MyCarType", MyCarType.我是车主.ordinal())
					.putExtra("completeCar", true)
					.putExtra("moudleType", moudleType));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down asks for mode 1, and load-more below asks for mode 2, with the same filters.
		mPresenter.getMyTruck(1, carNum, carType, carLength);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Load-more is skipped while a pull-down refresh is running, so the two requests never
		// overlap.
		if (list_lg_good.isPullRefreshing()) {
			return;
		} else {
			mPresenter.getMyTruck(2, carNum, carType, carLength);
		}
	}

	@Override
	protected void onDestroy() {
		// These static caches are shared with CarTypeLengthPresenter; clearing them makes the next
		// instance fetch the type data again before the selector can open.
		CarTypeLengthPresenter.carTypeBean = null;
		CarTypeLengthPresenter.vehicleInfoBean = null;
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_car_type_num:
				// The popup builder gets this activity as context and as callback, and the chosen
				// mode comes back to confirm as an Integer view id.
				PopShaiXuanListBuilder builder = new PopShaiXuanListBuilder(this, this);
				new PopDirecter(builder).getMyPopupWindow().showAsDropDown(tv_car_type_num, 3, 8);
				break;
			case R.id.tv_search:
				searchCarNum();
				break;
			case R.id.fm_car_type_num_search:
				// While the placeholder is shown, a tap swaps the label for the input row and,
				// after 200 ms, focuses the field and opens the keyboard.
				if ("搜索车牌号".equals(tv_car_type_num_search.getText().toString().trim())) {
					fm_car_type_num_search.setVisibility(View.GONE);
					ll_search.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							zb_et_car_num.requestFocus();
							showSoftKey(zb_et_car_num);
						}
					}, 200);
				} else {
					// Otherwise it opens the type selector: user type 6 uses carTypeBean and types
					// 8 and 9 use vehicleInfoBean, and if the data is missing it is fetched first.
					// Any other user type does nothing.
					int collaboration_type = UserOpercation.getInstance().getCurrentAuthUserType();
					switch (collaboration_type) {
						case 6:
							if (CarTypeLengthPresenter.carTypeBean != null) {
								showCarType();
							} else {
								mPresenter.getTruckType();
							}
							break;
						case 8:
						case 9:
							if (CarTypeLengthPresenter.vehicleInfoBean != null) {
								showCarType();
							} else {
								mPresenter.getShortTruckType();
							}
							break;
					}
				}
		}
	}

	/**
	 * Blank input only shows a toast. A plate search clears the type and length filters, so the
	 * plate is the only filter applied.
	 */
	void searchCarNum() {
		carNum = zb_et_car_num.getText().toString().trim();
		if (TextUtils.isEmpty(carNum)) {
			showToast("请输入车牌号");
		} else {
			hideSoftKey();
			carType = "";
			carLength = "";
			list_lg_good.getRefreshableView().setAdapter(myCarListAdapter);
			list_lg_good.doPullRefreshing(true, 0);
		}
	}

	/**
	 * Reuses the network-error layout as the empty state: transparent, not clickable and without
	 * reload text, with the message shown below an add-car icon padded by 65 dp.
	 */
	@Override
	public void showEmpty(String str) {
		onNetworkError();
		mErrorLayout.setBackgroundColor(0);
		mErrorLayout.setClickable(false);
		mReloadTxt.setVisibility(View.GONE);
		txt_network_error.setText("");
		txt_network_error.setText(str);
		Drawable drawable = getResources().getDrawable(R.drawable.tianjiacheliang);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		txt_network_error.setCompoundDrawablePadding(UIHelper.dip2px(65));
		txt_network_error.setCompoundDrawables(null, drawable, null, null);
	}
}
