/*
 * Builds an expense form whose rows depend on the "index" extra, checks it and posts it as JSON
 * for the truck. Given a serial number, it instead fetches that record and fills the same form
 * read-only. setTitle reads index and serialNumber first. init builds the form and chooses between
 * the read-only request (netType 3) and the submit button. commit packs the checked rows into a
 * MyMap, and askNetData sends both requests to the short-driver or truck endpoints according to
 * the active module. ByjActivity reuses all of this with its own title and form.
 */
package com.bj.zhidian.wuliu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.DateTextBean;
import com.bj.zhidian.wuliu.bean.MyCashDetailBean;
import com.bj.zhidian.wuliu.bean.MyMap;
import com.bj.zhidian.wuliu.bean.RequestTypeBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.MyDateAndTextComponetView;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 费用申报 of a truck: a MyDateAndTextComponetView form picked by the int extra "index" (1 加油费,
 * 5 路桥费, 2 停车费, 3 装卸费, 4 其他费用) for the plate in the String extra "truckNo", sent with
 * applyCash (shortDriver in the 同城 module, truck otherwise). The request codes come from
 * MyMap.initData(index). With the String extra "serialNumber" (a record from
 * ByHistoryListActivity) the record is shown read-only instead.
 */
public class ByActivity extends MyBaseActivity {

    MyDateAndTextComponetView mdv_form;
    TextView tv_truck_no;
    TextView tv_commit;

    /**
     * Expense kind, 0 when the extra is absent. It drives the title, the form rows, the request
     * type and the MyMap codes.
     */
    private int index;
    private String truckNo;
    /**
     * Non-null only when the screen is opened from a record; it switches the screen to read-only
     * detail.
     */
    private String serialNumber;

    /**
     * MyBaseActivity asks for the title before init, so the extras are read here.
     */
    @Override
    protected String setTitle() {
        index = getIntent().getIntExtra("index", 0);
        serialNumber = getIntent().getStringExtra("serialNumber");
        // Example: index 2 with a serial number gives 停车费详情, and without one gives 停车费.
        return getTitleText() + (serialNumber == null ? "" : "详情");
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_by;
    }

    @Override
    protected void init() {
        mdv_form = (MyDateAndTextComponetView) findViewById(R.id.mdv_form);
        tv_truck_no = (TextView) findViewById(R.id.tv_truck_no);
        tv_commit = (TextView) findViewById(R.id.tv_commit);

        truckNo = getIntent().getStringExtra("truckNo");
        tv_truck_no.setText("车牌号：" + AppTools.isEmptyStr(truckNo));
        // The form is built in both modes; in detail mode the response fills it later through
        // setData.
        mdv_form.initView(this, getForm());
        if (serialNumber != null) {
            tv_commit.setVisibility(View.GONE);
            netType = 3;
            askNetData();
        } else {
            tv_commit.setText("提交");
            tv_commit.setOnClickListener(v -> commit());
        }
    }

    /**
     * Index 4, 0 from a missing extra, and any unknown index all fall to 其他费用.
     */
    protected String getTitleText() {
        switch (index) {
            case 1:
                return "加油费";
            case 5:
                return "路桥费";
            case 2:
                return "停车费";
            case 3:
                return "装卸费";
            case 7:
                return "核销";
            default:
                return "其他费用";
        }
    }

    /**
     * The fuel form asks for station, fuel and litres and may be paid with a fuel card; every
     * other expense is a date, an amount and how it was paid.
     */
    protected DateTextBean getForm() {
        // Date is the first row for every kind, and the remark is last, the only row with
        // notNeedCheck true.
        List<DateTextBean.ListBean> rows = new ArrayList<>();
        rows.add(row("日期", "date", 0, 1, false, 0));
        if (index == 1) {
            rows.add(row("加油站", "supplier", 0, 2, false, 0));
            rows.add(row("燃油种类", "fuelType", 0, 3, false, 0));
            // Numeric rows use inputType 1 and a 10-character limit. Choice rows use inputType 0
            // with a non-zero selectType.
            rows.add(row("加油量(升)", "litre", 1, 0, false, 10));
            rows.add(row("单价(元)", "unitPrice", 1, 0, false, 10));
            rows.add(row("金额(元)", "amount", 1, 0, false, 10));
            rows.add(row("支付方式", "payType", 0, 4, false, 0));
        } else {
            rows.add(row("金额(元)", "amount", 1, 0, false, 10));
            // Payment here uses selectType 5, while the fuel form uses 4.
            rows.add(row("支付方式", "payType", 0, 5, false, 0));
        }
        rows.add(row("备注", "market", 0, 0, true, 100));
        DateTextBean bean = new DateTextBean();
        bean.setList(rows);
        return bean;
    }

    /**
     * Builds one form row. Its key is the name commit later reads from the checked form, for
     * example "amount".
     */
    protected DateTextBean.ListBean row(String name, String key, int inputType, int selectType, boolean notNeedCheck, int limitLength) {
        DateTextBean.ListBean row = new DateTextBean.ListBean();
        row.setName(name);
        row.setKey(key);
        row.setInputType(inputType);
        row.setSelectType(selectType);
        row.setNotNeedCheck(notNeedCheck);
        row.setLimitLength(limitLength);
        return row;
    }

    /**
     * The form rows go in "useDetail" and the amount row also in "amount"; a row that fails its
     * check shows its own toast and nothing is sent.
     */
    private void commit() {
        Map<String, String> form = mdv_form.checkData();
        // Null means a row failed its check.
        if (form == null) {
            return;
        }
        MyMap myMap = new MyMap();
        // initData sets the request codes for this index and plate before the amount and the form
        // are added.
        myMap.initData(index, truckNo);
        // An empty amount leaves the top-level amount out and sends only the form.
        if (!TextUtils.isEmpty(form.get("amount"))) {
            myMap.put(MyMap.str[4], form.get("amount"));
        }
        myMap.put(MyMap.str[5], form);
        netType = 4;
        // The first argument is the application code stored under str[3]; the second is the whole
        // map as JSON.
        askNetData(myMap.get(MyMap.str[3]), GsonUtils.toJson(myMap));
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            case 3:
                // The request type is derived from index, so a record is fetched under the same
                // kind it was listed under.
                String requestType = new RequestTypeBean(index).getRequestType();
                subscribe = (Module.同城.hasPermission()
                        ? AskService.createServiceByj(this).getShortDriverCashDetail(serialNumber, requestType)
                        : AskService.createServiceByj(this).getTruckCashDetail(serialNumber, requestType))
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 4:
                // The arguments are positional: commit passes the application code first, then the
                // JSON.
                String application = (String) objects[0];
                String jsonData = (String) objects[1];
                subscribe = (Module.同城.hasPermission()
                        ? AskService.createServiceByj(this).shortDriverApplyCash(application, jsonData)
                        : AskService.createServiceByj(this).truckDriverApplyCash(application, jsonData))
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // A detail response is recognised by its result type. Any other success finishes the
        // screen only when it came from a submit.
        if (baseBean.getResult() instanceof MyCashDetailBean) {
            MyCashDetailBean detail = (MyCashDetailBean) baseBean.getResult();
            // A record without useDetail leaves the form as built, empty.
            if (detail.getUseDetail() != null) {
                mdv_form.setData(detail);
            }
        } else if (netType == 4) {
            ToastUtil.showToastShort(this, "提交成功");
            finish();
        }
    }
}
