/*
 * Shows the driver review state after submission on the layout shared with DriverStatus2Activity;
 * initView hides the car, authorization and modify views, because nothing here ever fills them.
 * bindData shows the submitted tip and asks DriverStatusPresenter for the detail. The answer
 * arrives in confirm, which sets name, licence number and status text through
 * DriverStatus2Activity.statusText.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.presenter.DriverStatusPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.DriverInfoBean;
import com.torsanix.model.zhongbao_entity.DriverInfoResultBean;

/**
 * 认证状态 after DriveringLicenseActivity has submitted the personal and licence data: shows the
 * review state of the driver (driver/detail). Same layout as DriverStatus2Activity, driver part only.
 */
public class DriverStatusActivity extends BasicActivity implements IConfirmView {

    /**
     * Created lazily by getPresenter; bindData and reloadDataIfNetworkError use it with no null
     * check.
     */
    private DriverStatusPresenter mPresenter;

    LinearLayout ll_driver;
    TextView tv_driver_name;
    TextView tv_driver_num;
    TextView tv_driver_status;
    TextView tv_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_driver_status);
    }

    @Override
    public void initView() {
        setTitle("认证状态");
        ll_driver = (LinearLayout) findViewById(R.id.ll_driver);
        tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
        tv_driver_num = (TextView) findViewById(R.id.tv_driver_num);
        tv_driver_status = (TextView) findViewById(R.id.tv_driver_status);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        // Hidden by ID with no field kept, because nothing later shows them again.
        findViewById(R.id.ll_car).setVisibility(View.GONE);
        findViewById(R.id.ll_authorization).setVisibility(View.GONE);
        findViewById(R.id.tv_modify).setVisibility(View.GONE);
    }

    @Override
    public void bindData() {
        // Set every time, unlike DriverStatus2Activity, which depends on fromType; the view's
        // visibility is never changed here, so it stays as the layout defines it.
        tv_tips.setText("资料提交成功，请耐心等待审核");
        mPresenter.driverDetail();
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new DriverStatusPresenter(this, this, this);
        }
        return mPresenter;
    }

    @Override
    public void reloadDataIfNetworkError() {
        mPresenter.driverDetail();
    }

    /**
     * obj[0] is the DriverInfoBean loaded by DriverStatusPresenter.
     */
    @Override
    public void confirm(Object... obj) {
        // Other callback shapes are ignored, and a null result leaves the texts as they were.
        if (obj.length > 0 && obj[0] instanceof DriverInfoBean) {
            DriverInfoResultBean result = ((DriverInfoBean) obj[0]).getResult();
            if (result != null) {
                tv_driver_name.setText("姓名：" + AppTools.isEmptyStr(result.getName()));
                tv_driver_num.setText("驾驶证号：" + AppTools.isEmptyStr(result.getDriverLicenseNum()));
                // Shares the mapping, so for example status 3 gives 审核失败 and 0 gives 未提交.
                tv_driver_status.setText(DriverStatus2Activity.statusText(result.getStatus()));
            }
        }
    }
}
