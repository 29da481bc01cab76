/*
 * Lists sites with a tag, title and address per row, reusing recycled row views through a holder
 * stored in the view tag. Every row's horizontal list gets the same HorizontalImageAdapter
 * instance passed to the constructor, so all rows show the same image data.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.model.SiteModel;
import com.bj.zhidian.wuliu.view.HorizontalListView;
import com.torsanix.ui.CircleBgTextView;

import java.util.List;

public class SiteAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<SiteModel> datas;
    private Context context;
    private HorizontalImageAdapter adapter;

    /**
     * The inflater is created once here from the context and reused for every new row.
     */
    public SiteAdapter(Context context, List<SiteModel> datas, HorizontalImageAdapter adapter) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.datas = datas;
        this.adapter = adapter;

    }

    @Override
    public int getCount() {

        return datas.size();
    }

    @Override
    public Object getItem(int position) {

        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Row ids are simply positions, so they are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SiteViewHolder holder;
        // A new view is inflated and its children looked up only when no recycled view is offered;
        // otherwise the holder saved in the tag skips the findViewById calls.
        if (convertView == null) {
            holder = new SiteViewHolder();
            convertView = inflater.inflate(R.layout.item_site, null);

            holder.itemTag = (CircleBgTextView) convertView.findViewById(R.id.ctv_item_tag);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_site_title);
            holder.address = (TextView) convertView.findViewById(R.id.tv_item_site_address);
            holder.hListView = (HorizontalListView) convertView.findViewById(R.id.item_site_horizontal_listview);//自定义横向listview
            holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_item_site_right);
            convertView.setTag(holder);
        } else {
            holder = (SiteViewHolder) convertView.getTag();
        }

        holder.itemTag.setText(datas.get(position).tag);//标志
        holder.title.setText(datas.get(position).title);
        holder.address.setText(datas.get(position).address);


        // The same adapter object is attached to every row's horizontal list, whatever the
        // position.
        holder.hListView.setAdapter(adapter);

        return convertView;
    }

    /**
     * Caches the child views of one row so rebinding a recycled row does not search the view tree
     * again.
     */
    class SiteViewHolder {
        CircleBgTextView itemTag;
        TextView title;
        TextView address;
        HorizontalListView hListView;
        ImageView ivRight;
    }
}
