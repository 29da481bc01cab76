/*
 * Loads and shows a single waybill. init reads the order number from the Intent, shows it at once
 * and sends one detail request; the success handler fills the labels from the WaybillResultBean,
 * or shows an empty page when the result is null. askNetData rebuilds the request from
 * mainOrderNum every time, so a retry repeats exactly the same call. Phones, times and the order
 * number go through AppTools.isEmptyStr; the other fields are concatenated directly.
 */
package com.bj.zhidian.wuliu.activity;

import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.WaybillResultBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 运单详情: one waybill of a plan (String extra "MainOrderNum", from WaybillActivity), fetched with
 * truckOrder/commodity/getMainOrderDetail.
 */
public class WaybillDetailActivity extends MyBaseActivity {

    TextView tv_order_num;
    TextView tv_status;
    TextView tv_driver;
    TextView tv_truck_no;
    TextView tv_weight;
    TextView tv_vehicle;
    TextView tv_send;
    TextView tv_receive;
    TextView tv_plan_time;
    TextView tv_create_time;

    private String mainOrderNum;

    @Override
    protected String setTitle() {
        return "运单详情";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_waybill_detail;
    }

    @Override
    protected void init() {
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_driver = (TextView) findViewById(R.id.tv_driver);
        tv_truck_no = (TextView) findViewById(R.id.tv_truck_no);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_vehicle = (TextView) findViewById(R.id.tv_vehicle);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_receive = (TextView) findViewById(R.id.tv_receive);
        tv_plan_time = (TextView) findViewById(R.id.tv_plan_time);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);

        mainOrderNum = getIntent().getStringExtra("MainOrderNum");
        // Filled from the Intent so the header shows while the request runs; the success handler
        // overwrites it with the server's value.
        tv_order_num.setText("运单号：" + AppTools.isEmptyStr(mainOrderNum));
        // netType 3 shows the loading dialog; the reload button repeats the same request.
        netType = 3;
        askNetData();
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        Map<String, Object> map = new HashMap<>();
        // The body is a one-field JSON object holding mainOrderNum, serialized with Gson.
        map.put("mainOrderNum", mainOrderNum);
        subscribe = AskService.createService(this).getWaybillDetail(GsonUtils.toJson(map))
                .subscribe(this::handlerSuccessDialog, e -> {
                    handlerFailureDialog(e);
                    setFailView("当前网络环境较差，请稍后重试。");
                });
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // The cast relies on getWaybillDetail returning a BaseBean whose result is a
        // WaybillResultBean.
        WaybillResultBean bean = (WaybillResultBean) baseBean.getResult();
        if (bean == null) {
            setEmptyView("暂无运单信息");
            return;
        }
        // The loading page is hidden only when data exists; in the null branch the empty view
        // takes its place.
        hideLoadingPage();
        tv_order_num.setText("运单号：" + AppTools.isEmptyStr(bean.getMainOrderNum()));
        tv_status.setText(bean.getStatusName());
        tv_driver.setText("司机：" + bean.getDriverName() + " " + AppTools.isEmptyStr(bean.getDriverPhone()));
        tv_truck_no.setText("车牌号：" + bean.getTruckNo());
        tv_weight.setText("重量/体积：" + bean.getWeight() + "/" + bean.getVolume());
        tv_vehicle.setText("车型：" + bean.getVehicleName());
        // Address parts are joined with no separator, followed by a line break and the sender's
        // name and phone.
        tv_send.setText("发货：" + bean.getSendProvince() + bean.getSendCity() + bean.getSendArea() + bean.getSendAdd() + bean.getSendDigest()
                + "\n" + bean.getSender() + " " + AppTools.isEmptyStr(bean.getSenderPhone()));
        tv_receive.setText("收货：" + bean.getReceiveProvince() + bean.getReceiveCity() + bean.getReceiveArea() + bean.getReceiveAdd() + bean.getReceiveDigest()
                + "\n" + bean.getReceiver() + " " + AppTools.isEmptyStr(bean.getReceiverPhone()));
        tv_plan_time.setText("计划提货：" + bean.getPlanDeliveryTime() + "\n计划送达：" + AppTools.isEmptyStr(bean.getPlanReceiveTime()));
        tv_create_time.setText("创建时间：" + AppTools.isEmptyStr(bean.getCreateTime()));
    }
}
