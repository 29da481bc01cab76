/*
 * Dialog that lists an order's exception records in a PullToRefreshListView with every pull action
 * turned off. The constructor inflates the layout, and buildDialog must be called next to attach
 * the adapter and the cancel handler. buildDialog returns the same instance so it can be chained
 * before showing.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.view.View;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.OrderExListAdapter;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.OrderExBean;

public class OrderExDialog extends BaseDialog {

    private String TAG = OrderExDialog.class.getSimpleName();
    private PullToRefreshListView list_view;

    public OrderExDialog(Context context) {
        super(context);

        initDialog();
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_order_ex, null);
        list_view = (PullToRefreshListView) view.findViewById(R.id.list_view);
        // Turning off scroll-load, pull-load and pull-refresh makes the list behave as a plain
        // static ListView.
        list_view.setScrollLoadEnabled(false);
        list_view.setPullLoadEnabled(false);
        list_view.setPullRefreshEnabled(false);
        setContent(view);
    }


    /**
     * orderExBean must be non-null, since its getResult() supplies the rows directly.
     */
    public OrderExDialog buildDialog(Context context, String orderId, OrderExBean orderExBean) {

        list_view.getRefreshableView().setAdapter(new OrderExListAdapter(context, orderExBean.getResult(), R.layout.order_ex_item));
        setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

}
