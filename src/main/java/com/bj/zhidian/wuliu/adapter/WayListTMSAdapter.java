/*
 * Draws a route of ShortOrderListResultTMSBean stops using three row layouts. When there are at
 * least two stops, the first and last stops get their own layouts and the others share
 * way_list_item. Every row's address comes only from getReceiveDigest. The only distance-style
 * text shown is weight and volume, and only on the first row and on middle rows of node type "1".
 * getItemViewType picks the type, getView inflates or reuses the matching layout, and convert
 * works the type out again to fill only the views that layout holds.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultTMSBean;

import java.util.List;

public class WayListTMSAdapter extends CommonAdapter<ShortOrderListResultTMSBean> {
    /**
     * Types must stay within 0..TYPE_ITEM_COUNT-1, since the list keeps reusable views per type by
     * these values.
     */
    private static final int TYPE_QIDIAN = 0;
    private static final int TYPE_ZHONGDTUDIAN = 1;
    private static final int TYPE_ZHONGDIAN = 2;
    private static final int TYPE_ITEM_COUNT = 3;

    public WayListTMSAdapter(Context context, List<ShortOrderListResultTMSBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);

    }

    @Override
    public int getItemViewType(int position) {
        // With four stops, positions 0 to 3 give types 0, 1, 1 and 2. A single stop, or a null
        // list, gives type 1.
        int type = TYPE_ZHONGDTUDIAN;
        if (mDatas!=null && mDatas.size()>1 && position == 0){
            type = TYPE_QIDIAN;
        }else if (mDatas!=null && mDatas.size()>1 && position == mDatas.size()-1){
            type = TYPE_ZHONGDIAN;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        switch (type) {
            case TYPE_QIDIAN:
                viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.way_list_item_qidian, position);
                break;
            case TYPE_ZHONGDTUDIAN:
                viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.way_list_item, position);
                break;
            case TYPE_ZHONGDIAN:
                viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.way_list_item_zhongdian, position);
                break;
            default:
                viewHolder = ViewHolder.get(mContext, convertView, parent, R.layout.way_list_item, position);
                break;
        }

        // A binding exception is printed and swallowed, and the possibly half-filled row is still
        // returned.
        try {
            convert(viewHolder, getItem(position),position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder.getConvertView();

    }
    @Override
    public void convert(ViewHolder helper, final ShortOrderListResultTMSBean item, int position) {
        int type = getItemViewType(position);
        switch (type){
            case TYPE_QIDIAN:
                TextView tv_address = helper.getView(R.id.tv_address_qidian);
                TextView tv_distance = helper.getView(R.id.tv_distance_qidian);
                // The address is just the receive digest. Province, city and area are not
                // prepended here.
                tv_address.setText(item.getReceiveDigest());
                // Text is "weight/volume": "2" and "6" give "2/6", an empty weight with "6" gives
                // "6", and "2" with an empty volume gives "2/".
                tv_distance.setText((TextUtils.isEmpty(item.getTotalWeight()) ? "" : item.getTotalWeight() + "/") + (TextUtils.isEmpty(item.getTotalVolume()) ? "" : item.getTotalVolume()+""));
                break;
            case TYPE_ZHONGDTUDIAN:
                View v_icon = helper.getView(R.id.v_icon);
                TextView tv_address1 = helper.getView(R.id.tv_address);
                TextView tv_distance1 = helper.getView(R.id.tv_distance);
                tv_address1.setText(item.getReceiveDigest());
                v_icon.setBackgroundResource(R.drawable.zb_circle_green);
                // Node type "1" gets a green icon and weight/volume, and "2" a red icon with empty
                // text. Any other type clears both, so a reused row keeps nothing from an earlier
                // stop.
                switch (item.getNodeType()) {
                    case "1":
                        v_icon.setBackgroundResource(R.drawable.zb_circle_green);
                        tv_distance1.setText((TextUtils.isEmpty(item.getTotalWeight()) ? "" : item.getTotalWeight() + "/") + (TextUtils.isEmpty(item.getTotalVolume()) ? "" : item.getTotalVolume()+""));
                        break;
                    case "2":
                        v_icon.setBackgroundResource(R.drawable.zb_circle_red);
                        tv_distance1.setText("");
                        break;
                    default:
                        v_icon.setBackgroundResource(0);
                        tv_distance1.setText("");
                        break;
                }
                break;
            case TYPE_ZHONGDIAN:
                TextView tv_address2 = helper.getView(R.id.tv_address_zhongdian);
                TextView tv_distance2 = helper.getView(R.id.tv_distance_zhongdian);

                tv_address2.setText(item.getReceiveDigest());
                // Explicitly blanked, because a reused last-row view could still hold text from an
                // earlier bind.
                tv_distance2.setText("");
                break;
        }

    }

    @Override
    public int getViewTypeCount() {
        return TYPE_ITEM_COUNT;
    }
}
