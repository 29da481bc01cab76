/*
 * Binds trucks to rows whose action controls depend first on the item's type and then on its
 * bindStatus. Every clickable control shares one listener given at construction. The unbind and
 * change buttons carry the row position as a tag so that listener can locate the item. When
 * showCarInfoBtn is false, a final step hides the whole action area and overrides whatever the
 * status branches chose.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.List;

public class MyCarListAdapter extends CommonAdapter<MyTruckResultBean> {
    /**
     * Shared by tv_unbind, tv_change_bind, tv_status and mrl_next. Only the first two get a
     * position tag, so the listener has to tell the views apart itself.
     */
    View.OnClickListener onClickListener;
    /**
     * When false, the last step of convert hides the divider, the next button and the bottom bar,
     * whatever the status.
     */
    private final boolean showCarInfoBtn;

    public MyCarListAdapter(Context context, List<MyTruckResultBean> datas, int layoutId, View.OnClickListener l,
                            boolean showCarInfoBtn) {
        super(context, datas, layoutId);
        this.onClickListener = l;
        this.showCarInfoBtn = showCarInfoBtn;
    }

    @Override
    public void convert(ViewHolder holder, MyTruckResultBean item, int position) {

        MaterialRippleLayout mrlNext = holder.getView(R.id.mrl_next);
        LinearLayout llBottom = holder.getView(R.id.ll_bottom);
        View vLine = holder.getView(R.id.v_line);
        TextView tvStatus = holder.getView(R.id.tv_status);

        ImageView ivCarImg = holder.getView(R.id.iv_car_img);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvCarLength = holder.getView(R.id.tv_car_length);
        TextView tvChezhu = holder.getView(R.id.tv_chezhu);
        TextView tvChepaihao = holder.getView(R.id.tv_chepaihao);

        TextView tvUnbind = holder.getView(R.id.tv_unbind);
        TextView tvChangeBind = holder.getView(R.id.tv_change_bind);

        // Every row shows the same drawable; the truck data does not pick the image.
        ivCarImg.setImageResource(R.drawable.chetouzhao);
        tvChezhu.setText("车主：" + item.getUserName());
        tvChepaihao.setText("车牌号：" + item.getVehicleLicenseNo());
        tvCarType.setText(item.getVehicleType());
        tvCarLength.setText(item.getVehicleLength());

        // Type 5 is checked before any bindStatus branch. For type 5, status 1 labels the two
        // bottom buttons 解绑/更换, status 3 relabels them 驳回/通过, and any other status hides
        // everything. For example, type 5 with status 3 shows the bottom bar with 驳回 and 通过.
        if (5 == item.getType()) {
            llBottom.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            mrlNext.setVisibility(View.GONE);
            tvStatus.setEnabled(false);
            mrlNext.setEnabled(false);
            if(item.getBindStatus() == 1){
                tvUnbind.setText("解绑");
                tvChangeBind.setText("更换");
            }else if(item.getBindStatus() == 3){
                tvUnbind.setText("驳回");
                tvChangeBind.setText("通过");
            }else {
                defaultView(mrlNext, llBottom, tvStatus);
            }
        } else if(item.getBindStatus() == 4){
            /*
              申请被驳回状态
             */
                llBottom.setVisibility(View.GONE);
                // Status 4 shows a red, disabled status label and hides the bottom bar; only
                // mrl_next is left enabled.
                tvStatus.setVisibility(View.VISIBLE);
                mrlNext.setVisibility(View.VISIBLE);
                tvStatus.setText("申请被驳回");
                tvStatus.setTextColor(Color.parseColor("#ff4757"));
                tvStatus.setEnabled(false);
                mrlNext.setEnabled(true);
        } else if (item.getBindStatus() == 1) {
            // Status 1 outside type 5 gets the same 解绑/更换 labels as in the type-5 branch, with
            // only the bottom bar visible.
            tvUnbind.setText("解绑");
            tvChangeBind.setText("更换");
            llBottom.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            mrlNext.setVisibility(View.GONE);

            tvStatus.setEnabled(false);
            mrlNext.setEnabled(false);
        } else if (item.getBindStatus() == 3) {
            // Status 3 outside type 5 shows only the status text 撤销, enabled and in the primary
            // color.
            mrlNext.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("撤销");

            tvStatus.setEnabled(true);
            mrlNext.setEnabled(false);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            // Any other status hides all three action views without changing their enabled state.
            defaultView(mrlNext, llBottom, tvStatus);
        }

        // A background of 0 removes the tag background for empty values. The padding below is
        // applied in both cases.
        if (TextUtils.isEmpty(item.getVehicleType())) {
            tvCarType.setBackgroundResource(0);
        } else {
            tvCarType.setBackgroundResource(R.drawable.radius_tag_gray);
        }

        if (TextUtils.isEmpty(item.getVehicleLength())) {
            tvCarLength.setBackgroundResource(0);
        } else {
            tvCarLength.setBackgroundResource(R.drawable.radius_tag_gray);
        }

        // getDimension returns pixels as a float and the cast truncates it, so 16.5 becomes 16.
        int padding = (int) mContext.getResources().getDimension(R.dimen.d8);
        tvCarType.setPadding(padding, 0, padding, 0);
        tvCarLength.setPadding(padding, 0, padding, 0);

        // Tags are reset on every bind so they hold the position bound last. tv_status and
        // mrl_next get no tag.
        tvUnbind.setTag(position);
        tvChangeBind.setTag(position);
        tvUnbind.setOnClickListener(onClickListener);
        tvChangeBind.setOnClickListener(onClickListener);
        tvStatus.setOnClickListener(onClickListener);
        mrlNext.setOnClickListener(onClickListener);

        // Runs after the status branches, so it overrides their visibility for these three views.
        // tv_status keeps what those branches set.
        if (!showCarInfoBtn) {
            vLine.setVisibility(View.GONE);
            mrlNext.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the next button, bottom bar and status label, but leaves their text and enabled state
     * unchanged.
     */
    private void defaultView(MaterialRippleLayout mrlNext, LinearLayout llBottom, TextView tvStatus) {
        mrlNext.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
    }
}
