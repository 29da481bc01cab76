/*
 * Shows a bottom-anchored, full-width single-wheel picker whose content and callbacks depend on
 * the int countryFlag read from the arguments. With flag 1 the wheel lists the strings of
 * LogisticsModel.CAR_CITY; with any other flag no adapter is set. The confirm button reports the
 * flag and the selected string, and for flag 2 also a VehicleInfoResultBean taken from the result
 * list. onDismiss reports the flag on every dismissal, in addition to the calls made in onClick.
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
import com.bj.zhidian.wuliu.model.LogisticsModel;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.VehicleInfoResultBean;
import com.torsanix.ui.wheel.AbstractWheelTextAdapter;
import com.torsanix.ui.wheel.wheelView.WheelView;

import java.util.List;

public class DialogSelectCityFragment extends DialogFragment implements
		View.OnClickListener {
	private DisplayMetrics dm;
	private TextView lg_tv_close, lg_tv_queren;
	private WheelView year,month,day;
	private IConfirmView iConfirmView;
	private String[] placeInfoBean;
	List<VehicleInfoResultBean> result;
	/**
	 * Defaults to 0, and is replaced in initDateView by the "countryFlag" argument when that key
	 * is present.
	 */
	private int countryFlag = 0;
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
					// With any flag other than 1, placeInfoBean stays null and getSelectCity
					// returns null here.
					iConfirmView.confirm(countryFlag,getSelectCity());
					// flag 2 also reports the selected vehicle info
					if (countryFlag == 2) {
						iConfirmView.confirm(countryFlag,0,getVehicleInfoResultBean());
					}
				}
				break;
		}

	}
	void initDateView(View view) {
		year = (WheelView) view.findViewById(R.id.wheel_year);
		month = (WheelView) view.findViewById(R.id.wheel_month);
		day = (WheelView) view.findViewById(R.id.wheel_day);

		month.setVisibility(View.GONE);
		day.setVisibility(View.GONE);
		// The field's current value is used as the fallback, so a missing key leaves the flag at
		// 0; getArguments must not be null.
		countryFlag = getArguments().getInt("countryFlag",countryFlag);
		initCity();
	}

	private void initCity() {
		// only flag 1 fills the wheel with the city list
		if (countryFlag == 1){
			placeInfoBean = LogisticsModel.CAR_CITY;
			initProvinceAdapter();
		}
	}

	private void initProvinceAdapter() {
		// Only reached with flag 1, so placeInfoBean already holds the city array here.
		ProvinceAdapter adapter = new ProvinceAdapter(getContext(), placeInfoBean);
		year.setViewAdapter(adapter);
	}

	public void setiConfirmView(IConfirmView iConfirmView) {
		this.iConfirmView = iConfirmView;
	}

	/**
	 * Returns the string at the wheel's current index, or null before any array has been loaded.
	 */
	public String getSelectCity() {
		if (placeInfoBean == null) {
			return null;
		}
		return placeInfoBean[year.getCurrentItem()];
	}
	public VehicleInfoResultBean getVehicleInfoResultBean(){
		VehicleInfoResultBean countryBean = null;
		try {
			// result is read at the wheel's current index; if it is null or the index is past its
			// end, the exception is caught and null is returned.
			countryBean = result.get(year.getCurrentItem());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return countryBean;
	}

	private class ProvinceAdapter extends AbstractWheelTextAdapter {

		private String[] mItems;
		public ProvinceAdapter(Context context, String[] items) {
			super(context);
			mItems = items;
			setTextSize(17);
			setTextColor(0xff333333);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Indexes the array directly, so index must be below getItemsCount, which is the array
			// length.
			return mItems[index];
		}

		@Override
		public int getItemsCount() {
			return mItems.length;
		}
	}
}
