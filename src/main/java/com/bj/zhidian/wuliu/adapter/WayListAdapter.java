/*
 * Draws a route as a list of stops using three row layouts. When there are at least two stops, the
 * first uses way_list_item_qidian and the last way_list_item_zhongdian; every other stop uses
 * way_list_item. getItemViewType decides the type and getView inflates or reuses the matching
 * layout. convert then works the type out again so it looks up only views that layout contains. A
 * remark set through setBeizhu is shown on the last row.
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
import com.bj.zhidian.wuliu.util.AppTools;
import com.torsanix.model.zhongbao_entity.ShortOrderDetailBean;

import java.util.List;

public class WayListAdapter extends CommonAdapter<ShortOrderDetailBean> {
    /**
     * Types must stay within 0..TYPE_ITEM_COUNT-1, because the list keeps its reusable views per
     * type by these values.
     */
    private static final int TYPE_QIDIAN = 0;
    private static final int TYPE_ZHONGDTUDIAN = 1;
    private static final int TYPE_ZHONGDIAN = 2;
    private static final int TYPE_ITEM_COUNT = 3;
    /**
     * Remark shown on the last row. A new value appears only when that row is bound again, since
     * setBeizhu triggers no redraw.
     */
    private String beizhu;

    public WayListAdapter(Context context, List<ShortOrderDetailBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);

    }

    @Override
    public int getItemViewType(int position) {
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

        // Any exception while binding is printed and swallowed. The row is still returned,
        // possibly half filled, instead of the whole list failing.
        try {
            convert(viewHolder, getItem(position),position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder.getConvertView();

    }
    @Override
    public void convert(ViewHolder helper, final ShortOrderDetailBean item, int position) {
        int type = getItemViewType(position);
        switch (type){
            case TYPE_QIDIAN:
                TextView tv_address = helper.getView(R.id.tv_address_qidian);
                TextView tv_distance = helper.getView(R.id.tv_distance_qidian);
                tv_address.setText(item.getSendProvince()+item.getSendCity()+item.getSendArea()+item.getSendAdd()+item.getSendDigest());
                // Weight and volume are joined as "weight/volume". "5" and "10" give "5/10", an
                // empty weight with "10" gives "10", and "5" with an empty volume gives "5/".
                tv_distance.setText((TextUtils.isEmpty(item.getTotalWeight()) ? "" : item.getTotalWeight() + "/") + (TextUtils.isEmpty(item.getTotalVolume()) ? "" : item.getTotalVolume()+""));
                break;
            case TYPE_ZHONGDTUDIAN:
                View v_icon = helper.getView(R.id.v_icon);
                TextView tv_address1 = helper.getView(R.id.tv_address);
                TextView tv_distance1 = helper.getView(R.id.tv_distance);
                tv_address1.setText(item.getSendProvince()+item.getSendCity()+item.getSendArea()+item.getSendAdd()+item.getSendDigest());
                // Every node-type branch below sets its own background, so this green default is
                // always replaced.
                v_icon.setBackgroundResource(R.drawable.zb_circle_green);
                // Node type "1" shows weight and volume, and "2" shows the distance from the
                // previous node. Any other value clears both icon and text, so a reused row drops
                // what an earlier stop left there.
                switch (item.getNodeType()) {
                    case "1":
                        v_icon.setBackgroundResource(R.drawable.zb_circle_green);
                        tv_distance1.setText((TextUtils.isEmpty(item.getTotalWeight()) ? "" : item.getTotalWeight() + "/") + (TextUtils.isEmpty(item.getTotalVolume()) ? "" : item.getTotalVolume()+""));
                        break;
                    case "2":
                        v_icon.setBackgroundResource(R.drawable.zb_circle_red);
                        tv_distance1.setText(item.getBefNodeDist());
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
                TextView tv_beizhu = helper.getView(R.id.tv_beizhu);
                // The same adapter-wide remark goes to whichever row is last; AppTools.setBeiZhu
                // decides how it is shown.
                AppTools.setBeiZhu(tv_beizhu,beizhu);

                tv_address2.setText(item.getSendProvince()+item.getSendCity()+item.getSendArea()+item.getSendAdd()+item.getSendDigest());
                // The last stop shows only its distance from the previous node, not weight or
                // volume.
                tv_distance2.setText(item.getBefNodeDist());
                break;
        }

    }

    @Override
    public int getViewTypeCount() {
        return TYPE_ITEM_COUNT;
    }

    /**
     * Only stores the text; call it before the list binds, or refresh the list afterwards.
     */
    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
}
