/*
 * Verifies the user's identity with an ID card number. init loads the user profile to show the
 * name, and clicking the button checks the entered number locally before sending the login phone,
 * the name and the number to the server. netType selects the request: 3 loads the profile, 4
 * checks the ID. A successful ID check opens the phone-change completion screen.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.MyUserBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.IdCardUtil;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.model.user_entity.UserInfoResultBean;
import com.torsanix.ui.ClearEditText;

public class IdCardActivity extends MyBaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tc_et_idcard)
    ClearEditText tc_et_idcard;
    /**
     * Holds the trimmed input from the last valid click; the netType 4 request reads it.
     */
    String idCard;

    @Override
    protected int getResourceId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected String setTitle() {
        return "身份验证";
    }

    @Override
    protected void init() {
        // The form stays hidden until the profile response arrives and handlerSuccessDialogData
        // shows it.
        ll_content.setVisibility(View.GONE);
        showLoadingPage();
        netType = 3;
        askNetData();
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            case 3: // 获取个人信息
                hideLoadingDialog();
                // The profile request reports through the base page handlers, so a failure shows
                // the page-level fail state.
                subscribe = AskService.createService(this).getUserInfo()
                        .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                break;
            case 4: // 校验身份证号
                // The login name may be null; it is trimmed only when present.
                String phone = UserOpercation.getInstance().getLoginName();
                if (phone != null) {
                    phone = phone.trim();
                }
                // The name comes from the label filled by the profile response, so it is correct
                // only after that load succeeded.
                String name = tv_name.getText().toString().trim();
                // The ID check reports through the dialog handlers, which call
                // handlerSuccessDialogData on success.
                subscribe = AskService.createService(this)
                        .checkIden(phone, name, idCard)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            default:
                break;
        }
    }

    @Override
    public void handlerFailurePage(Throwable throwable) {
        // Keeps the form hidden when loading fails; the null check covers the bound field being
        // null.
        if (ll_content != null)
            ll_content.setVisibility(View.GONE);
        super.handlerFailurePage(throwable);
    }

    @Override
    protected void setLoadPageFail(String msg) {
        if (ll_content != null)
            ll_content.setVisibility(View.GONE);
        super.setLoadPageFail(msg);
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // A MyUserBean marks the profile response; any other bean with netType 4 is treated as a
        // passed ID check.
        if (baseBean instanceof MyUserBean) {// 个人信息
            ll_content.setVisibility(View.VISIBLE);
            if (baseBean != null && baseBean.getResult() != null) {
                UserInfoResultBean resultBean = (UserInfoResultBean) baseBean.getResult();
                if (resultBean != null) {
                    tv_name.setText(resultBean.getName());
                }
            }
        } else if (netType == 4) {
            Intent intent = new Intent(this, CompleteChangePhoneActivity.class);
            startActivity(intent);
        }
    }


    @OnClick(R.id.tc_btn)
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.tc_btn:
                idCard = tc_et_idcard.getText().toString().trim();
                // Empty input gets its own message; otherwise the number passes if either
                // IdCardUtil.verify or verify15 accepts it.
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.showToastShort(this, "请输入身份证号");
                } else if (IdCardUtil.verify(idCard) || IdCardUtil.verify15(idCard)) {
                    // Only numbers that pass the local check reach the server.
                    netType = 4;
                    askNetData();
                } else {
                    ToastUtil.showToastShort(this, "请输入正确的身份证号");
                }
                break;
            default:
                break;
        }
    }
}
