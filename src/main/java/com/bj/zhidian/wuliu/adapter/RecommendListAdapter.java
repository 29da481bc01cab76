/*
 * Shows a mixed list of recommended orders and drivers using three row layouts. getItemViewType
 * maps each item to an index into layouts: 0 for an order bean or any other object, and the driver
 * bean's own type value for drivers. getView builds or reuses the matching layout through
 * ViewHolder.get and then fills it from the bean. getView replaces the base version, so all
 * binding happens there and convert has no body.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.RecommendDriverListBean;
import com.bj.zhidian.wuliu.bean.RecommendOrderListBean;
import com.bj.zhidian.wuliu.util.AppTools;

import java.util.List;

public class RecommendListAdapter<T> extends CommonAdapter {
    /**
     * Indexed by view type: order rows (0), driver recruitment rows (1), and driver "has goods,
     * looking for a vehicle" rows (2), as the case comments in getView label them.
     */
    int[] layouts = {
            R.layout.home_item_recommend_yundan,
            R.layout.home_item_siji_zhaomu,
            R.layout.home_item_siji_youhuo_zhaoche
    };
    int type;

    public RecommendListAdapter(Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);

        if (item instanceof RecommendDriverListBean) {
            return ((RecommendDriverListBean) item).getType();
        } else if (item instanceof RecommendOrderListBean) {
            return 0;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView,  ViewGroup parent) {
        // The holder starts out built with the order layout, so it is already non-null if
        // getItemViewType or a cast throws before a case assigns it.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layouts[0], position);

        try {
            // This local shadows the type field, so the field plays no part in choosing the
            // layout.
            int type = getItemViewType(position);
            switch (type) {
                case 0://订单
                    holder = ViewHolder.get(mContext, convertView, parent, layouts[type], position);
                    RecommendOrderListBean mData = (RecommendOrderListBean) getItem(position);
                    holder.setText(R.id.tv_item_fa, mData.getSendAllAddress());
                    holder.setText(R.id.tv_item_qu, mData.getReceiveAllAddress());
                    holder.setText(R.id.tv_time, "");
                    // The total weight and volume are appended back to back after the label, with
                    // no separator between them.
                    holder.setText(R.id.tv_zhongliang, "总重量：" + mData.getTotalWeight() + mData.getTotalVolume());
                    break;
                case 1://司机招募
                    holder = ViewHolder.get(mContext, convertView, parent, layouts[type], position);
                    RecommendDriverListBean mData1 = (RecommendDriverListBean) getItem(position);
                    TextView tvItemTitle = holder.getView(R.id.tv_item_title);
                    // The title is set to whatever AppTools.getImageText returns for the address,
                    // not to the raw address string.
                    tvItemTitle.setText(AppTools.getImageText(mContext, mData1.getAddress()));
                    holder.setText(R.id.tv_item_sub_title, mData1.getAllAddress());
                    break;
                case 2://司机 有货找车
                    holder = ViewHolder.get(mContext, convertView, parent, layouts[type], position);
                    RecommendDriverListBean mData2 = (RecommendDriverListBean) getItem(position);
                    TextView tvItemTitle1 = holder.getView(R.id.tv_item_title);
                    tvItemTitle1.setText(AppTools.getImageText(mContext, mData2.getSendDigest()));

                    holder.setText(R.id.tv_item_fa, mData2.getSendAllType2Address());
                    holder.setText(R.id.tv_item_qu, mData2.getReceiveAllType2Address());
                    break;
                default:
                    holder = ViewHolder.get(mContext, convertView, parent, layouts[0], position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder.getConvertView();

    }
}
