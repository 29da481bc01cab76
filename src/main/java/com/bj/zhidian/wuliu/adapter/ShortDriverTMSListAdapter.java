/*
 * Binds each TMS order row in one of three modes fixed by type at construction: 0 shows an order
 * with reverse and dispatch/grab tags and a merged-accept button, 1 shows a pickup stop with
 * navigation and confirm-pickup, and 2 shows a delivery stop with navigation and a
 * confirm-delivery dialog. Button taps go to the presenter, to an externally set IConfirmView, or
 * start a detail activity with the row's bean. setLocation stores the driver position in fields
 * that the navigation listeners read only when tapped, so the start point follows the latest call
 * without rebinding rows.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.GoodsDetailTMSActivity;
import com.bj.zhidian.wuliu.activity.LocalSendTMSActivity;
import com.bj.zhidian.wuliu.activity.WayListTMSActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.dialog.DialogConfirmDeliveryFragment;
import com.bj.zhidian.wuliu.presenter.ShortDriverTMSListPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.DateUtils;
import com.bj.zhidian.wuliu.util.NagiveMapUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultTMSBean;
import com.torsanix.ui.CircleBgTextView;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.List;

/**
 * 运单列表适配器
 */
@Deprecated
public class ShortDriverTMSListAdapter extends CommonAdapter<ShortOrderListResultTMSBean> {
    /**
     * May be null; both presenter calls below check it first and do nothing when it is absent.
     */
    private ShortDriverTMSListPresenter mPresenter;
    /**
     * Kept as a FragmentActivity rather than a plain Context because the delivery dialog needs
     * getSupportFragmentManager and the listeners start activities from it.
     */
    private FragmentActivity context;
    /**
     * Mode chosen once in the constructor: 0, 1 or 2 selects a branch in convert, and any other
     * value binds only the shared text fields. Because it never changes, every row of one adapter
     * takes the same branch.
     */
    private int type;
    /**
     * Receives the package number once a delivery is confirmed in the dialog; the field is read
     * when the dialog confirms, so it can be set after rows are bound.
     */
    private IConfirmView iConfirmView;
    /**
     * Driver position used as the navigation start point; both fields stay 0.0 until setLocation
     * is called.
     */
    double longitude;
    double latitude;

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    /**
     * layoutId goes to CommonAdapter as the row layout; type and presenter are only stored here.
     */
    public ShortDriverTMSListAdapter(FragmentActivity context, List<ShortOrderListResultTMSBean> list, int layoutId, int type, ShortDriverTMSListPresenter presenter) {
        super(context, list, layoutId);
        this.context = context;
        this.type = type;
        this.mPresenter = presenter;
    }

    @Override
    public void convert(ViewHolder viewHolder, final ShortOrderListResultTMSBean item, int position) {
        final CircleBgTextView tvQu = (CircleBgTextView) viewHolder.getView(R.id.tv_qu);//取/送标志
        final TextView tvAllAddress = (TextView) viewHolder.getView(R.id.tv_all_address);//查看全部地址
        final TextView tvDanwei = (TextView) viewHolder.getView(R.id.tv_danwei);//重量/体积
        final TextView tvBatchNum = (TextView) viewHolder.getView(R.id.tv_batch_num);//物流单号
        final LinearLayout llSong = (LinearLayout) viewHolder.getView(R.id.ll_song);//送货依次点
        final LinearLayout llDivider = (LinearLayout) viewHolder.getView(R.id.ll_divider);
        final TextView zbTvSendDigest = (TextView) viewHolder.getView(R.id.zb_tv_send_digest);
        final TextView zbTvSendAdd = (TextView) viewHolder.getView(R.id.zb_tv_send_add);
        final TextView zbTvReceiveDigest = (TextView) viewHolder.getView(R.id.zb_tv_receive_digest);
        final TextView zbTvReceiveAdd = (TextView) viewHolder.getView(R.id.zb_tv_receive_add);
        final LinearLayout llOrderStatus = (LinearLayout) viewHolder.getView(R.id.ll_order_status);
        final LinearLayout llContent = (LinearLayout) viewHolder.getView(R.id.ll_content);
        final TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);//创建时间
        final TextView tvStatusDes = (TextView) viewHolder.getView(R.id.tv_status_des);
        final TextView tvStatusDes1 = (TextView) viewHolder.getView(R.id.tv_status_des1);
        final TextView zbTvLeft1 = (TextView) viewHolder.getView(R.id.zb_tv_left_1);
        final MaterialRippleLayout zbMrlRobLeft = (MaterialRippleLayout) viewHolder.getView(R.id.zb_mrl_rob_left);
        final MaterialRippleLayout zbMrlRob = (MaterialRippleLayout) viewHolder.getView(R.id.zb_mrl_rob);
        final TextView zbTvRight1 = (TextView) viewHolder.getView(R.id.zb_tv_right_1);
        // The creation time is formatted to a date by DateUtils before display.
        tvTime.setText(DateUtils.formatYearMonthDate(item.getCreateTime()));
        zbTvSendDigest.setText(item.getSendDigest());
        zbTvSendAdd.setText(item.getSendAdd());
        zbTvReceiveDigest.setText(item.getReceiveDigest());
        zbTvReceiveAdd.setText(item.getReceiveAdd());
        // Weight and volume are joined with a slash, so "10" and "2" show as "10/2".
        tvDanwei.setText(item.getTotalWeight() + "/" + item.getTotalVolume());

        switch (type) {
            case 0:
                // A null status becomes "" because switching on a null String throws
                // NullPointerException; trimming makes " 1 " match "1" and show the 逆向 tag.
                String reverseStatus = item.getReverseStatus() != null ? item.getReverseStatus().trim() : "";
                switch (reverseStatus) {
                    case "1":
                        tvStatusDes1.setVisibility(View.VISIBLE);
                        tvStatusDes1.setText("逆向");
                        break;
                    default:
                        tvStatusDes1.setText("");
                        tvStatusDes1.setVisibility(View.GONE);
                        break;
                }
                // Only "1" (派单) and "2" (抢单) show a tag; any other value, null included, hides it.
                String orderType = item.getOrderType() != null ? item.getOrderType().trim() : "";
                switch (orderType) {
                    case "1":
                        tvStatusDes.setVisibility(View.VISIBLE);
                        tvStatusDes.setText("派单");
                        break;
                    case "2":
                        tvStatusDes.setVisibility(View.VISIBLE);
                        tvStatusDes.setText("抢单");
                        break;
                    default:
                        tvStatusDes.setVisibility(View.GONE);
                        break;
                }
                zbTvReceiveAdd.setVisibility(View.GONE);
                tvBatchNum.setVisibility(View.GONE);
                // The left button only shows the settlement label and cannot be tapped; only the
                // right button acts in this mode.
                zbMrlRobLeft.setEnabled(false);
                zbMrlRob.setEnabled(true);
                zbTvLeft1.setText("协议结算");
                zbTvRight1.setText("合并接单");
                // The reverse flag is recomputed from the item at tap time with the same trimmed
                // "1" test used for the tag, and is sent with the batch number.
                zbMrlRob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            boolean flag = false;
                            if (item.getReverseStatus() != null) {
                                flag = "1".equals(item.getReverseStatus().trim());
                            }
                            mPresenter.zcConfirm(context, item.getBatchNum(), flag);

                        }
                    }
                });
                // The whole bean is serialized under "shortOrderListResultBean" so the address
                // list screen can read every stop.
                tvAllAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shortOrderListResultBean", item);
                        context.startActivity(new Intent(context, WayListTMSActivity.class).putExtras(bundle));
                    }
                });

                break;
            case 1:
                // The index is zero-based, so index 0 is labelled 取1.
                tvQu.setText("取" + (item.getIndex() + 1));
                if (item.isFlag()) {
                    llDivider.setVisibility(View.VISIBLE);
                } else {
                    llDivider.setVisibility(View.GONE);
                }
                tvQu.setmPaintNormalColor(Color.parseColor("#32b16c"));
                zbMrlRobLeft.setEnabled(true);
                zbTvLeft1.setText("导航");
                tvBatchNum.setText("物流单号：" + item.getBatchNum());
                tvDanwei.setText(item.getTotalWeight() + "/" + item.getTotalVolume());
                zbTvSendDigest.setText(item.getSendDigest());
                zbTvSendAdd.setText(item.getSendAdd());
                llSong.setVisibility(View.GONE);
                llOrderStatus.setVisibility(View.GONE);
                tvAllAddress.setVisibility(View.GONE);
                // Only goodsStatus "1" enables confirm-pickup; "0", null and any other value
                // disable it with a grey 备货中 label. Calling equals on the literal avoids a null
                // check.
                if ("1".equals(item.getGoodsStatus())) {
                    zbMrlRob.setEnabled(true);
                    zbTvRight1.setText("确认取件");
                    zbTvRight1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else if ("0".equals(item.getGoodsStatus())) {
                    zbMrlRob.setEnabled(false);
                    zbTvRight1.setText("备货中");
                    zbTvRight1.setTextColor(Color.parseColor("#999999"));
                } else {
                    zbMrlRob.setEnabled(false);
                    zbTvRight1.setText("备货中");
                    zbTvRight1.setTextColor(Color.parseColor("#999999"));
                }
                NagiveMapUtils.getVisibleFlag(zbMrlRobLeft);
                // Navigation runs from the stored driver position to the sender's coordinates;
                // NaviLatLng takes latitude first.
                zbMrlRobLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppTools.startMapNavi(context, new NaviLatLng(latitude, longitude), null
                                , new NaviLatLng(item.getSendLatitude(), item.getSendLongitude()), 1);
                    }
                });
                zbMrlRob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status is checked again at tap time, so only a "1" item reaches
                        // zcConfirm2 with its global order number.
                        if ("1".equals(item.getGoodsStatus())) {
                            if (mPresenter != null) {
                                mPresenter.zcConfirm2(item.getGlobalOrderNum(), context);
                            }
                        }
                    }
                });
                // The detail screen gets the order number and the goods status as separate extras.
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, GoodsDetailTMSActivity.class).putExtra("orderNum", item.getGlobalOrderNum()).putExtra("goodStatus", item.getGoodsStatus()));
                    }
                });
                break;
            case 2:
                tvQu.setText("送" + (item.getIndex() + 1));
                if (item.isFlag()) {
                    llDivider.setVisibility(View.VISIBLE);
                } else {
                    llDivider.setVisibility(View.GONE);
                }
                tvQu.setmPaintNormalColor(Color.parseColor("#ff5252"));
                zbMrlRobLeft.setEnabled(true);
                zbTvLeft1.setText("导航");
                tvBatchNum.setText("物流单号：" + item.getBatchNum());
                tvDanwei.setText(item.getTotalWeight() + "/" + item.getTotalVolume());
                // Delivery rows reuse the sender text views to show the receiver digest and
                // address.
                zbTvSendDigest.setText(item.getReceiveDigest());
                zbTvSendAdd.setText(item.getReceiveAdd());
                llSong.setVisibility(View.GONE);
                llOrderStatus.setVisibility(View.GONE);
                tvAllAddress.setVisibility(View.GONE);
                NagiveMapUtils.getVisibleFlag(zbMrlRobLeft);
                zbMrlRobLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation ends at the receiver's coordinates and also passes the
                        // receiver address.
                        AppTools.startMapNavi(context, new NaviLatLng(latitude, longitude), null
                                , new NaviLatLng(item.getReceiveLatitude(), item.getReceiveLongitude()), item.getReceiveAdd());
                    }
                });
                zbMrlRob.setEnabled(true);
                zbTvRight1.setText("确认送达");
                // Each tap builds a new dialog; its confirm callback ignores the dialog's
                // arguments and forwards only this item's package number to iConfirmView, if one
                // is set.
                zbMrlRob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogConfirmDeliveryFragment dialogConfirmDeliveryFragment = new DialogConfirmDeliveryFragment();
                        dialogConfirmDeliveryFragment.setiConfirmView(new IConfirmView() {
                            @Override
                            public void confirm(Object... obj) {
                                if (iConfirmView != null) {
                                    iConfirmView.confirm(item.getPackageNum());
                                }
                            }
                        });
                        dialogConfirmDeliveryFragment.show(context.getSupportFragmentManager(), "DialogConfirmDeliveryFragment");
                    }
                });
                // fromType 1 goes into both the bundle and a direct extra under the same key,
                // along with the serialized bean.
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromType", 1);
                        bundle.putSerializable("shortOrderListResultBean", item);
                        context.startActivity(new Intent(context, LocalSendTMSActivity.class).putExtras(bundle).putExtra("fromType", 1));

                    }
                });
                break;
        }

    }

    /**
     * Arguments arrive longitude first, while NaviLatLng is built latitude first; keep that order
     * when editing the listeners.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
