/*
 * Shows one shipping waybill loaded from the server by pull-to-refresh, and lets the user submit
 * the total arrival tonnage for it together with the host activity's current coordinates. A
 * refresh fills hangyunBean and the detail views, and a later submit reads that bean's id, so a
 * submit does nothing until a refresh has returned a result. Both requests store their Disposable
 * in the same field, and onDestroy disposes whichever request was started last. The empty and
 * content layouts are switched between by the success and failure branches of both requests.
 */
package com.bj.zhidian.wuliu.fragment;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.HangYunActivity;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.bean.HangyunBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class HangyunDanFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout mSwipeLayout;
    TextView tvSendCity;
    TextView tvWeight;
    TextView tvReceiveCity;
    TextView tvGoods;
    TextView tvSendTime;
    TextView tvMoney;
    TextView tvChuanName;
    TextView tvHuhao;
    TextView tvReceiveTime;
    EditText etWeight;
    /**
     * Replaced on every successful refresh with the server's result, which may be null;
     * commitSongda returns without feedback while it is null.
     */
    private HangyunBean hangyunBean;
    /**
     * Each new request overwrites this reference, so onDestroy can dispose only the most recent
     * request.
     */
    protected Disposable subscribe;
    LinearLayout ll_empty;
    LinearLayout ll_content;
    TextView tvErrorMsg;
    TextView tvSongda;
    HangYunActivity parentActivity;
    /**
     * Re-read from the parent activity on every click of the submit view.
     */
    private AMapLocation location;

    public static HangyunDanFragment newInstance() {
        return new HangyunDanFragment();
    }

    @Override
    public void bindData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setListener() {

    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_hangyun_dan, null);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        tvSendCity = (TextView) view.findViewById(R.id.tv_hangyun_dan_send_city);
        tvWeight = (TextView) view.findViewById(R.id.tv_hangyun_dan_weight);
        tvReceiveCity = (TextView) view.findViewById(R.id.tv_hangyun_dan_receive_city);
        tvGoods = (TextView) view.findViewById(R.id.tv_hangyun_dan_goods);
        tvSendTime = (TextView) view.findViewById(R.id.tv_hangyun_dan_send_time);
        tvMoney = (TextView) view.findViewById(R.id.tv_hangyun_dan_money);
        tvChuanName = (TextView) view.findViewById(R.id.tv_hangyun_dan_chuan_name);
        tvHuhao = (TextView) view.findViewById(R.id.tv_hangyun_dan_huhao);
        tvReceiveTime = (TextView) view.findViewById(R.id.tv_hangyun_dan_receive_time);
        etWeight = (EditText) view.findViewById(R.id.et_hangyun_dan_weight);
        ll_empty = (LinearLayout) view.findViewById(R.id.il_empty);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        tvErrorMsg = (TextView) view.findViewById(R.id.tv_hangyun_dan_empty_message);
        tvSongda = (TextView) view.findViewById(R.id.tv_hangyun_dan_commit);
        initRefresh();
        // The cast requires the host to be a HangYunActivity; any other host throws
        // ClassCastException here.
        parentActivity = (HangYunActivity) getActivity();
        tvSongda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it gets the prompt toast
                // instead of being sent.
                String weight = etWeight.getText().toString().trim();
                // The location is fetched before the weight check, so it is updated even when the
                // click only produces the prompt.
                location = parentActivity.getLocation();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showToastShort(getActivity(), "请输入到货总吨位");
                } else {
                    commitSongda(weight);
                }
            }
        });


        return view;

    }

    private void commitSongda(String weight) {
        // No waybill has been loaded yet, so there is no id to send.
        if (hangyunBean == null) {
            return;
        }
        // Sends the waybill id, the weight text as typed, then longitude and latitude; with no
        // location a toast is shown and nothing is sent.
        if (location != null)
            subscribe = AskService.createService(getActivity()).postHangyunSongda(hangyunBean.getId(), weight, location.getLongitude(), location.getLatitude()).subscribe(basicBean -> {
                // A status of 1 is treated as success; any other status goes to the error branch.
                if (basicBean.getStatus() == 1) {
                    etWeight.setText("");
                    ToastUtil.showToastShort(getActivity(), "交付成功");
                    ll_empty.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the content's layout space while the empty
                    // view is shown.
                    ll_content.setVisibility(View.INVISIBLE);

                } else {
                    // The server's message is shown as a toast after AppTools handles the
                    // response.
                    AppTools.dealErrorByServerPage(basicBean);
                    ToastUtil.showToastShort(getActivity(), basicBean.getMessage());

                }

            }, throwable -> {
                // Transport or parsing failures land here; the input field keeps its text so the
                // user can retry.
                throwable.printStackTrace();
                ToastUtils.showShort("当前网络环境较差，请稍后重试。");

            });
        else {
            ToastUtil.showToastShort(getActivity(), "没有获取到经纬度");
        }
    }

    private void initRefresh() {
        // 设置下拉进度的颜色和背景颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        // 设置下拉进度的大小
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);

        // 设置下拉刷新监听
        mSwipeLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        refresh();
    }

    protected void refresh() {
        // The spinner is stopped first in both callbacks so it stops whatever the outcome.
        subscribe = AskService.createService(getActivity()).postHangyunWaybillRequest().subscribe(basicBean -> {
            mSwipeLayout.setRefreshing(false);
            if (basicBean.getStatus() == 1) {
                // The content layout is shown before the null check, so a null result leaves the
                // views holding their previous text.
                ll_empty.setVisibility(View.INVISIBLE);
                ll_content.setVisibility(View.VISIBLE);
                hangyunBean = basicBean.getResult();
                if (hangyunBean != null) {
                    tvSendCity.setText(hangyunBean.getSendCity());
                    // The unit is appended by string concatenation, e.g. a total weight of 12.5
                    // displays as "12.5吨".
                    tvWeight.setText(hangyunBean.getTotalWeight() + "吨");
                    tvReceiveCity.setText(hangyunBean.getReceiveCity());
                    tvGoods.setText(hangyunBean.getProjectName());
                    tvSendTime.setText("预计最早装船时间：" + hangyunBean.getPlanDeliveryTime());
                    tvMoney.setText(hangyunBean.getFinalPrice());
                    tvChuanName.setText("船名：" + hangyunBean.getShipNumber());
                    tvHuhao.setText("呼号：" + hangyunBean.getCallSigal());
                    tvReceiveTime.setText("预计到达时间：" + hangyunBean.getShipPlanDeliveryTime());

                }

            } else {
                AppTools.dealErrorByServerPage(basicBean);
                ToastUtil.showToastShort(getActivity(), basicBean.getMessage());
                // On failure the server message appears both as a toast and in the empty view's
                // message text.
                ll_empty.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.INVISIBLE);
                tvErrorMsg.setText(basicBean.getMessage());
            }


        }, throwable -> {
            mSwipeLayout.setRefreshing(false);
            throwable.printStackTrace();
            ToastUtils.showShort("当前网络环境较差，请稍后重试。");

        });

    }


    @Override
    public void onDestroy() {
        // Disposing stops the callbacks from touching views after the fragment is destroyed; an
        // already finished request needs no disposal.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
    }
}
