/*
 * Binds shipping rows for YuyueFragment: send and receive city, total weight in tons, project
 * name, earliest planned loading time and final price. Tapping the row layout forwards the
 * position to the ItemClickListener given through setOnItemClickListener. The fragment's activity
 * becomes the base adapter's Context, so the adapter has to be built while the fragment is
 * attached, since getActivity() returns null before that.
 */
package com.bj.zhidian.wuliu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.HangyunBean;
import com.bj.zhidian.wuliu.fragment.YuyueFragment;

public class HangyunAdapter extends CommonAdapter<HangyunBean> {

    private YuyueFragment context;
    private ItemClickListener itemListener;

    public HangyunAdapter(YuyueFragment context, int layoutId) {
        // The base adapter starts with a null data list.
        super(context.getActivity(), null, layoutId);
        this.context = context;
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void convert(ViewHolder viewHolder, final HangyunBean item, final int position) {
        LinearLayout itemLayout = (LinearLayout) viewHolder.getView(R.id.ll_item_hangyun);
        TextView send = (TextView) viewHolder.getView(R.id.tv_item_hangyun_send);
        TextView receive = (TextView) viewHolder.getView(R.id.tv_item_hangyun_receive);
        TextView count = (TextView) viewHolder.getView(R.id.tv_item_hangyun_weight);
        TextView type = (TextView) viewHolder.getView(R.id.tv_item_hangyun_goods);
        TextView time = (TextView) viewHolder.getView(R.id.tv_item_hangyun_time);
        TextView money = (TextView) viewHolder.getView(R.id.tv_item_hangyun_money);

        send.setText(item.getSendCity());
        receive.setText(item.getReceiveCity());
        // For example, a weight of 25 shows as "25吨".
        count.setText(item.getTotalWeight() + "吨");
        type.setText(item.getProjectName());
        // The loading time is shown as the bean returns it, behind a fixed label.
        time.setText("预计最早装船时间：" + item.getPlanDeliveryTime());
        money.setText(item.getFinalPrice());

        //整个item点击
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the whole row is clickable; the listener gets the LinearLayout and the
                // bound position.
                itemListener.onItemClick(v, position);
            }
        });
    }

}
