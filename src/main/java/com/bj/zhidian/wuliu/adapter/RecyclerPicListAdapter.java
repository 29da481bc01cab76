/*
 * Shows a list of images that Picasso loads from the strings in listBeen, and reports a tap on any
 * image through IConfirmView without saying which one. The list starts empty and setListBeen
 * replaces it. That setter does not notify RecyclerView, so the caller has to trigger a refresh
 * after swapping the data.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPicListAdapter extends RecyclerView.Adapter<RecyclerPicListAdapter.ViewHolder> {

    private List<String> listBeen;
    private FragmentActivity context;
    private IConfirmView iConfirmView;

    /**
     * Keeps the caller's list reference as given. A null list makes getItemCount report zero.
     */
    public void setListBeen(List<String> listBeen) {
        this.listBeen = listBeen;
    }

    public RecyclerPicListAdapter(FragmentActivity context) {
        this.context = context;
        listBeen = new ArrayList<>();
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_pic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each string is the Picasso load target. The placeholder shows while loading and the
        // error drawable replaces it if the load fails. fit() resizes to the ImageView's measured
        // size, which delays the request until the view has been laid out.
        Picasso.get().load(listBeen.get(position)).placeholder(R.drawable.user_placeholder).error(R.drawable
                .user_placeholder_error).fit().into(holder.tc_iv_pic);


        holder.tc_iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback takes no argument, so the host learns only that some image was
                // tapped. Taps are ignored while no listener is set.
                if (iConfirmView != null) {
                    iConfirmView.confirm();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView tc_iv_pic;

        public ViewHolder(View itemView) {
            super(itemView);

            tc_iv_pic = (ImageView) itemView.findViewById(R.id.tc_iv_pic);
        }
    }
}
