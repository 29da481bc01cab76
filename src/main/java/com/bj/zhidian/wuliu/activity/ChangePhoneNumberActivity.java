/*
 * Shows the change-phone-number menu, with an entry to the phone screen and an ID-card entry that
 * stays hidden until the server says it applies. init hides the ID-card row and its divider, sets
 * netType to 3 and requests idenDisplay. The success handler shows both rows only when the result
 * is Boolean true.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;

public class ChangePhoneNumberActivity extends MyBaseActivity {

    @BindView(R.id.ll_idcard)
    View ll_idcard;
    @BindView(R.id.v_line)
    View v_line;

    @Override
    protected int getResourceId() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    protected String setTitle() {
        return "修改手机号";
    }

    @Override
    protected void init() {
        v_line.setVisibility(View.GONE);
        ll_idcard.setVisibility(View.GONE);
        // netType chooses which request askNetData sends and which reply the success handler acts
        // on; 3 is the only value handled here.
        netType = 3;
        askNetData();
    }

    @OnClick({R.id.ll_idcard, R.id.ll_phone})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.ll_idcard:
                startActivity(new Intent(this, IdCardActivity.class));
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, PhoneNumberActivity.class));
                break;
        }
    }

    @Override
    protected void askNetData(Object... arg) {
        super.askNetData(arg);
        if (netType == 3) {
            subscribe = AskService.createService(this).idenDisplay().subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        if (netType == 3) {
            // A null or non-Boolean result leaves both rows as they were, which after init means
            // hidden.
            if (baseBean.getResult() != null && baseBean.getResult() instanceof Boolean) {
                boolean idCard = (boolean) baseBean.getResult();
                if (idCard) {
                    v_line.setVisibility(View.VISIBLE);
                    ll_idcard.setVisibility(View.VISIBLE);
                } else {
                    v_line.setVisibility(View.GONE);
                    ll_idcard.setVisibility(View.GONE);
                }
            }
        }
    }
}
