/*
 * A bottom-sheet list picker that borrows the city-select layout. Of its three wheels only the
 * first is shown, filled by ProvinceAdapter from the LicenseListBean argument. The list is kept in
 * result, which both the adapter and getResultBean use, so the wheel position indexes straight
 * into it. On 确定 the dialog closes and hands getResultBean() to the IConfirmView set through
 * setiConfirmView.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.wheel.AbstractWheelTextAdapter;
import com.torsanix.ui.wheel.wheelView.WheelView;

import java.util.List;

/**
 * Bottom-sheet picker like DialogSelectCarPaiZhaoFragment: one wheel filled from the
 * "LicenseListBean" argument (license classes, exception types ...); 确定 hands the chosen
 * LicenseResultListBean, or null when there is none, to the confirm listener.
 */
public class DialogSelectLicenseFragment extends DialogFragment implements
		View.OnClickListener {
	private DisplayMetrics dm;
	private TextView lg_tv_close, lg_tv_queren;
	/**
	 * Named after the layout's date wheels; here year is the single list wheel, and month and day
	 * are only hidden.
	 */
	private WheelView year,month,day;
	private IConfirmView iConfirmView;
	private LicenseListBean licenseListBean;
	/**
	 * The same list the adapter shows; it stays null when no bean was passed.
	 */
	List<LicenseResultListBean> result;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Called before super.onCreateDialog so the style and the missing title apply to the
		// dialog being built.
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
		initDateView(view);
		return view;

	}

	@Override
	public void onStart() {
		super.onStart();
		// Full display width, own height.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The display width in pixels is read afresh on each start; the height stays as the window
		// already has it.
		window.setLayout(dm.widthPixels, params.height);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lg_tv_close:
				dismiss();
				break;
			case R.id.lg_tv_queren:
				dismiss();
				if (iConfirmView != null) {
					// The listener may receive null, so it has to check the bean before using it.
					iConfirmView.confirm(getResultBean());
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

		// Only the first wheel is used, so the other two are hidden.
		month.setVisibility(View.GONE);
		day.setVisibility(View.GONE);

		// Read under the key "LicenseListBean"; the caller must have put the bean there as a
		// Serializable.
		licenseListBean = (LicenseListBean) getArguments().getSerializable("LicenseListBean");
		// With no argument, no adapter is set and getResultBean returns null.
		if (licenseListBean != null) {
			result = licenseListBean.getResult();
			year.setViewAdapter(new ProvinceAdapter(getContext(), result));
		}
	}

	public void setiConfirmView(IConfirmView iConfirmView) {
		this.iConfirmView = iConfirmView;
	}

	/**
	 * Null when there is no list or the index is out of range.
	 */
	public LicenseResultListBean getResultBean(){
		LicenseResultListBean resultBean = null;
		try {
			// A null result throws NullPointerException, and a too-short list throws
			// IndexOutOfBoundsException; both are caught, so an empty list at position 0 yields
			// null.
			resultBean = result.get(year.getCurrentItem());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBean;
	}

	private class ProvinceAdapter extends AbstractWheelTextAdapter {

		private List<LicenseResultListBean> mItems;
		public ProvinceAdapter(Context context, List<LicenseResultListBean> items) {
			super(context);
			mItems = items;
			setTextSize(17);
			setTextColor(0xff333333);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Each row shows the item's getName().
			return mItems.get(index).getName();
		}

		@Override
		public int getItemsCount() {
			// A null list counts as empty, so the wheel shows no rows instead of failing.
			if (mItems==null)
				return 0;
			return mItems.size();
		}
	}
}
