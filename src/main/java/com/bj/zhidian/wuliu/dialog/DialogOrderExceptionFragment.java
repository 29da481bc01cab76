/*
 * Shows a list of order exception entries from the "OrderExceptionBean" argument in a no-title
 * dialog. TcOrderExceptionAdapter renders each entry with the tc_order_exception_item layout.
 * Tapping a row passes that row's ResultBean to the IConfirmView set through setiConfirmView, if
 * there is one, and then closes the dialog. There is no onStart override here, so the window keeps
 * its default size and cancelability.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcOrderExceptionAdapter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.OrderExceptionBean;

public class DialogOrderExceptionFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog, which creates the Dialog with this theme.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    private ListView tc_lv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must contain a Serializable OrderExceptionBean under this key. A null
        // Bundle or a null bean throws before the list is built.
        OrderExceptionBean bean = (OrderExceptionBean) getArguments().getSerializable("OrderExceptionBean");
        View view = inflater.inflate(R.layout.fragment_dialog_order_exception, container);
        tc_lv = (ListView) view.findViewById(R.id.tc_lv);
        tc_lv.setOnItemClickListener(this);
        tc_lv.setAdapter(new TcOrderExceptionAdapter(getContext(),
                bean.getResult(), R.layout.tc_order_exception_item));

        return view;
    }

    private IConfirmView iConfirmView;

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's item for the tapped row, which is cast to
        // ResultBean. A null item skips the callback.
        OrderExceptionBean.ResultBean te = (OrderExceptionBean.ResultBean) tc_lv.getItemAtPosition(position);
        if (te != null) {
            if (iConfirmView != null) {
                iConfirmView.confirm(te);
            }
        }
        // The dialog is dismissed on every row tap, even when the item is null or no listener is
        // set.
        dismiss();
    }
}
