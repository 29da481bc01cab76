/*
 * Feeds an Android list with order detail rows grouped by date, each group led by a header row.
 * The two loaders flatten the groups into one list, putting a null placeholder at each header
 * position. date keeps those positions, dateTitle maps them to the group's date text, and count
 * tracks where the next header would go. getItemViewType treats any position in date as a header,
 * and getView inflates and binds either the date header layout or the detail item layout. How
 * detail rows look depends on the user type given through setUserType.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.util.AppTools;
import com.torsanix.model.zhongbao_entity.TcOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcOrderAdapter extends BaseAdapter{

    /**
     * Flattened rows: details in display order with null at every header position, so getItem
     * returns null for header rows.
     */
    private List<TcOrderListBean.ResultBean.OrderListBean.DetailListBean> mList;
    /**
     * Header positions in ascending order; getItemViewType checks each row against this list.
     */
    private List<Integer> date;//title index
    private Context context;
    /**
     * Date of the last loaded group; addOrderListBean compares the first new group's date against
     * it to decide whether to open a new header.
     */
    private String lastDate = "";
    private final int viewType = 0;
    private final int viewType1 = 1;
    /**
     * Equals mList.size() after each load, so it is also the position where the next header gets
     * inserted.
     */
    private int count;
    /**
     * Header position to date text, read by getView for header rows.
     */
    private Map<Integer,String> dateTitle = new HashMap<>();
    private Map<Integer,Integer> psCount = new HashMap<>();

    public List<TcOrderListBean.ResultBean.OrderListBean.DetailListBean> getmList() {
        return mList;
    }

    /**
     * Stays 0 until setUserType is called; getView only has status branches for 2 and 3.
     */
    private int userType;//当前用户
    public TcOrderAdapter(Context context){
        mList = new ArrayList<>();
        date = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces all data. Groups of 2 and 3 details give headers at 0 and 3 and a list of 7 rows.
     * An empty list leaves the adapter empty.
     */
    public void setOrderListBeen(List<TcOrderListBean.ResultBean.OrderListBean> mList){
        // All the lists, maps and count are reset together, so header positions start again from
        // 0.
        this.mList.clear();
        date.clear();
        psCount.clear();
        dateTitle.clear();
        count = 0;
        for (int i=0;i<mList.size();i++){
            this.mList.addAll(mList.get(i).getDetailList());
            if (i==0){
                date.add(i);
                count = mList.get(i).getDetailList().size() +1;
            }else {
                date.add(count);//title 位置
                count = count + mList.get(i).getDetailList().size() + 1;//title 下次位置
            }
            // The header position equals the row count before this group's details were added, so
            // the null lands just in front of them and pushes them down by one.
            this.mList.add(date.get(i),null);//添加title
            dateTitle.put(date.get(i),mList.get(i).getOrderDate());//日期标题
            psCount.put(date.get(i),mList.get(i).getDateOrderCount());//送达量
        }
        // Kept for addOrderListBean, so a following page with the same date can continue this
        // group.
        lastDate = mList.isEmpty() ? "" : mList.get(mList.size()-1).getOrderDate();//存最后一行数据时间
        notifyDataSetChanged();
    }

    /**
     * Appends a page. When its first group has the same date as the last shown group, those
     * details join that group with no new header; every other group gets its own header at count.
     * An empty list changes nothing.
     */
    public void addOrderListBean(List<TcOrderListBean.ResultBean.OrderListBean> mList){
        for (int i = 0;i<mList.size();i++){
            this.mList.addAll(mList.get(i).getDetailList());
            // Only the first new group can merge, and only when its date equals lastDate. Its
            // details are already appended after the old group's rows, so count just moves past
            // them. Example: count 7 and 2 merged details give count 9; a next group of 1 then
            // gets its header at 9, and count becomes 11.
            if (lastDate.equals(mList.get(0).getOrderDate())&&i==0){
                count = count + mList.get(i).getDetailList().size();
            }else {
                date.add(count);//title 位置
                // count is the size before this group's details were appended, so the null goes in
                // front of them.
                this.mList.add(count,null);
                dateTitle.put(count,mList.get(i).getOrderDate());//日期标题
                psCount.put(count,mList.get(i).getDateOrderCount());//送达量
                count = count + mList.get(i).getDetailList().size()+1;//title 下次位置
            }

        }
        // The guard keeps the previous lastDate when the page is empty.
        if (!mList.isEmpty()) lastDate = mList.get(mList.size()-1).getOrderDate();//存最后一行数据时间
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0:mList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, header and detail, so ListView hands each row a recycled view of its own
        // kind only.
        return 2;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header exactly when it is listed in date; the list is searched on every
        // call.
        if (date.contains(position)){
            return viewType;//time and delivery item
        }else {
            return viewType1;//item
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        int type = getItemViewType(i);
        viewHolder holder = null;
        viewHolder1 holder1 = null;
        // A recycled view always comes from the same view type, so its tag is the matching holder
        // class.
        if (convertView == null){
            if (type == viewType) {//date
                convertView = View.inflate(context, R.layout.tc_order_date, null);
                holder = new viewHolder();
                holder.tc_tv_date = (TextView) convertView.findViewById(R.id.tc_tv_date);
                holder.tc_tv_ps_count = (TextView) convertView.findViewById(R.id.tc_tv_ps_count);
                convertView.setTag(holder);
            } else if (type == viewType1) {
                convertView = View.inflate(context, R.layout.tc_order_item, null);
                holder1 = new viewHolder1();
                holder1.zb_tv_payment_status = (TextView) convertView.findViewById(R.id.zb_tv_payment_status);
                holder1.tv_beizhu = (TextView) convertView.findViewById(R.id.tv_beizhu);
                holder1.tc_tv_status_zd = (TextView) convertView.findViewById(R.id.tc_tv_status_zd);
                holder1.tc_tv_ydh = (TextView) convertView.findViewById(R.id.tc_tv_ydh);
                holder1.ll_zd_item = (LinearLayout) convertView.findViewById(R.id.ll_zd_item);
                holder1.tc_tv_status = (TextView) convertView.findViewById(R.id.tc_tv_status);
                holder1.zb_tv_send_digest = (TextView) convertView.findViewById(R.id.zb_tv_send_digest);
                holder1.zb_tv_receive_digest = (TextView) convertView.findViewById(R.id.zb_tv_receive_digest);
                convertView.setTag(holder1);
            }
        }else {
            if (type == viewType) {
                holder = (viewHolder) convertView.getTag();
            }else if (type == viewType1) {
                holder1 = (viewHolder1) convertView.getTag();
            }
        }
        if (type == viewType){
            holder.tc_tv_date.setText(dateTitle.get(i));
            // Header rows show only the date; the count view is hidden.
            holder.tc_tv_ps_count.setVisibility(View.GONE);
        }else if (type == viewType1){
            holder1.ll_zd_item.setVisibility(View.GONE);
            AppTools.setBeiZhu(holder1.tv_beizhu,mList.get(i).getPaymentChoiceMsg());
            //代收款状态判断
            holder1.zb_tv_payment_status.setText(AppTools.getPaymentMsgZBTMS(mList.get(i).getPaymentMode(),holder1.zb_tv_payment_status,mList.get(i).getGlobalOrderNum(),mList.get(i).getModuleType(),mList.get(i).getPaymentMsg()));
            // User type 2 sees the delivered count as "<n>单已送达"; type 3 sees a label chosen from
            // the audit status, with the order number view hidden.
            if (userType == 2){
                holder1.tc_tv_status.setText(mList.get(i).getDeliveryCount() +"单已送达");
                holder1.tc_tv_status.setVisibility(View.VISIBLE);
                holder1.ll_zd_item.setVisibility(View.GONE);
            }else if (userType == 3){
                holder1.tc_tv_status.setVisibility(View.VISIBLE);
                holder1.ll_zd_item.setVisibility(View.GONE);
                holder1.tc_tv_ydh.setVisibility(View.GONE);
                // Codes 9, 14, 17 and 20 give the delivered label, 40 and 45 the order exception
                // label, 22 settled and 43 audit rejected; any other code clears the text.
                switch (mList.get(i).getAuditStatus()) {
                    case 40:
                        holder1.tc_tv_status.setText("订单异常");
                        break;
                    case 9:
                        holder1.tc_tv_status.setText("已送达");
                        break;
                    case 45:
                        holder1.tc_tv_status.setText("订单异常");
                        break;
                    case 20:
                    case 14:
                    case 17:
                        holder1.tc_tv_status.setText("已送达");
                        break;
                    case 22://已结算
                        holder1.tc_tv_status.setText("已结算");
                        break;
                    case 43:
                        holder1.tc_tv_status.setText("审核不通过");
                        break;
                    default:
                        holder1.tc_tv_status.setText("");
                        break;
                }
            }

            // The send side shows the storage name, while the receive side shows the receive
            // digest.
            holder1.zb_tv_send_digest.setText(mList.get(i).getStorageName());
            holder1.zb_tv_receive_digest.setText(mList.get(i).getReceiveDigest());
        }
        return convertView;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    class viewHolder {
        TextView tc_tv_date;
        TextView tc_tv_ps_count;
    }

    class viewHolder1 {
        TextView zb_tv_payment_status,tc_tv_status_zd,tc_tv_status,tc_tv_ydh,tv_beizhu,zb_tv_send_digest,zb_tv_receive_digest;
        LinearLayout ll_zd_item;
    }
}
