/*
 * Shows a bottom-anchored, full-width two-wheel picker over a CarTypeBean from the arguments: the
 * first wheel lists the bean's result groups by type id, and the second lists the type entries of
 * the group currently selected. Moving the first wheel rebuilds the second wheel's adapter through
 * updateCityWhenProvinceUpdate. The confirm button reports the flag, the chosen TypeListBean, and
 * then the flag with the group id and entry name, each through IConfirmView. onDismiss also
 * reports the flag, so the listener receives it on every dismissal as well as from the button
 * handlers.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.CarTypeBean;
import com.torsanix.ui.wheel.AbstractWheelTextAdapter;
import com.torsanix.ui.wheel.wheelView.OnWheelChangedListener;
import com.torsanix.ui.wheel.wheelView.WheelView;

import java.util.List;

public class DialogSelectCarTypeFragment extends DialogFragment implements
		View.OnClickListener {
	private DisplayMetrics dm;
	private TextView lg_tv_close, lg_tv_queren;
	private WheelView year,month,day;
	private IConfirmView iConfirmView;
	private CarTypeBean placeInfoBean;
	/**
	 * Never reassigned in this class, so every callback sends 2 as its flag.
	 */
	private int countryFlag = 2;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setStyle(STYLE_NO_TITLE, R.style.CitySelectBottomDialogStyle);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		dm = new DisplayMetrics();
		View view = inflater.inflate(R.layout.fragment_dialog_select_city_bottom,
				container);
		lg_tv_close = view.findViewById(R.id.lg_tv_close);
		lg_tv_queren = view.findViewById(R.id.lg_tv_queren);
		lg_tv_close.setOnClickListener(this);
		lg_tv_queren.setOnClickListener(this);
		initDateView(view.findViewById(R.id.lg_date));
		return view;

	}

	@Override
	public void onStart() {
		super.onStart();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setLayout(dm.widthPixels, params.height);
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Runs for any dismissal, including a back press or a touch outside, and also after the
		// dismiss() calls in onClick.
		if (iConfirmView!=null) {
			iConfirmView.confirm(countryFlag);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lg_tv_close:
				dismiss();
				if (iConfirmView!=null) {
					iConfirmView.confirm(countryFlag);
				}
				break;
			case R.id.lg_tv_queren:
				dismiss();
				if (iConfirmView != null) {
					iConfirmView.confirm(countryFlag);
					// getSelectCity2 returns null when no group or entry is available, so the
					// listener has to accept null here.
					iConfirmView.confirm(getSelectCity2());
					iConfirmView.confirm(countryFlag,getSelectCity(),getSelectCity1());
				}
				break;
			default:
				break;
		}

	}
	void initDateView(View view) {
		year = (WheelView) view.findViewById(R.id.wheel_year);
		month = (WheelView) view.findViewById(R.id.wheel_month);
		day = (WheelView) view.findViewById(R.id.wheel_day);

		month.setVisibility(View.VISIBLE);
		day.setVisibility(View.GONE);

		placeInfoBean = (CarTypeBean) getArguments().getSerializable("CarTypeBean");
		initCity();
	}

	private void initCity() {
		initProvinceAdapter();
	}

	private void initProvinceAdapter() {
		// Precondition: the arguments must hold a CarTypeBean whose result list is non-null and
		// non-empty, since the list and its first element are read here without checks.
		ProvinceAdapter adapter = new ProvinceAdapter(getContext(), placeInfoBean.getResult());
		year.setViewAdapter(adapter);
		year.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView view, int oldValue, int newValue) {
				updateCityWhenProvinceUpdate(newValue);
			}
		});
		// The second wheel is seeded with group 0's entries before any change event on the first
		// wheel has fired.
		CityAdapter cityAdapter = new CityAdapter(getContext(), placeInfoBean.getResult().get(0).getTypeList());
		month.setViewAdapter(cityAdapter);
	}

	public void setiConfirmView(IConfirmView iConfirmView) {
		this.iConfirmView = iConfirmView;
	}

	/**
	 * Returns the selected group's type id, or an empty string when the bean or its result list is
	 * missing or empty.
	 */
	public String getSelectCity() {
		if (placeInfoBean!=null && placeInfoBean.getResult()!=null && placeInfoBean.getResult().size()!=0) {
			return placeInfoBean.getResult().get(year.getCurrentItem()).getTypeId();
		}
		return "";
	}
	/**
	 * Looks up the entry under both wheels: for example, the first wheel at 1 and the second at 0
	 * gives result[1].typeList[0], and its name is returned; a missing or empty level at either
	 * step yields an empty string.
	 */
	public String getSelectCity1(){
		if (placeInfoBean!=null && placeInfoBean.getResult()!=null && placeInfoBean.getResult().size()!=0) {
			CarTypeBean.ResultBean provinceBean = placeInfoBean.getResult().get(year.getCurrentItem());
			if (provinceBean!=null && provinceBean.getTypeList()!=null&& provinceBean.getTypeList().size()!=0) {
				return provinceBean.getTypeList().get(this.month.getCurrentItem()).getTypeName();
			}
		}

		return "";
	}

	/**
	 * Same two-level lookup as getSelectCity1, but returns the entry itself, or null when either
	 * level is missing or empty.
	 */
	public CarTypeBean.ResultBean.TypeListBean getSelectCity2(){
		if (placeInfoBean!=null && placeInfoBean.getResult()!=null && placeInfoBean.getResult().size()!=0) {
			CarTypeBean.ResultBean provinceBean = placeInfoBean.getResult().get(year.getCurrentItem());
			if (provinceBean!=null && provinceBean.getTypeList()!=null&& provinceBean.getTypeList().size()!=0) {
				return provinceBean.getTypeList().get(this.month.getCurrentItem());
			}
		}

		return null;
	}

	private void updateCityWhenProvinceUpdate(int provinceIndex) {
		CarTypeBean.ResultBean provinceBean = placeInfoBean.getResult().get(provinceIndex);
		CityAdapter adapter = new CityAdapter(getContext(), provinceBean.getTypeList());
		month.setViewAdapter(adapter);
		// Starting the new list from its first entry keeps the second wheel's index within range
		// of the new group's list for getSelectCity1 and getSelectCity2.
		month.setCurrentItem(0, true);
	}

	private class ProvinceAdapter extends AbstractWheelTextAdapter {

		private List<CarTypeBean.ResultBean> mItems;

		public ProvinceAdapter(Context context, List<CarTypeBean.ResultBean> items) {
			super(context);
			mItems = items;
			setTextSize(17);
			setTextColor(0xff333333);
		}

		@Override
		public CharSequence getItemText(int index) {
			// The group wheel is labelled with each group's type id.
			return mItems.get(index).getTypeId();
		}

		@Override
		public int getItemsCount() {
			// Unlike CityAdapter there is no null check, so the group list must be non-null.
			return mItems.size();
		}
	}

	private class CityAdapter extends AbstractWheelTextAdapter {

		private List<CarTypeBean.ResultBean.TypeListBean> mItems;

		public CityAdapter(Context context, List<CarTypeBean.ResultBean.TypeListBean> items) {
			super(context);
			mItems = items;
			setTextSize(17);
			setTextColor(0xff333333);
		}

		@Override
		public CharSequence getItemText(int index) {
			return mItems.get(index).getTypeName();
		}

		@Override
		public int getItemsCount() {
			// A group whose type list is null shows an empty second wheel, and the lookup methods
			// then return an empty string or null.
			if (mItems==null)
				return 0;
			return mItems.size();
		}
	}
}
