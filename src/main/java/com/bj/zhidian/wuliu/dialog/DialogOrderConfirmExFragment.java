/*
 * Shows a notice that the user cannot dismiss by cancelling, with an optional order number and a
 * message, plus a confirm button and an lg_tv_shensu button that opens a SobotApi customer chat.
 * The "orderNum" argument steers all the behaviour. When it is empty, the order line is hidden,
 * the chat is started with this fragment as its OnChatStarted callback, and both confirming and
 * chat start fire the OnDismissListener. When it is present, the chat starts without a callback
 * and confirm fires only the IConfirmView. The overridden show commits with state loss allowed, so
 * it can be called after the host has saved its state.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

public class DialogOrderConfirmExFragment extends DialogFragment implements View.OnClickListener, SobotApi.OnChatStarted {

    private TextView lg_tv_title;
    private TextView lg_tv_yes;
    private TextView lg_tv_shensu;
    private TextView lg_tv_title_1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        // setStyle must precede super.onCreateDialog, which builds the Dialog using this theme.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The back key and outside taps are ignored, so the dialog closes only through
            // confirm, through onChatStarted, or by the host.
            dialog.setCancelable(false);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                    outMetrics);
            // The width is 75% of the display width, truncated (1080 px → 810 px). The height
            // wraps the content.
            dialog.getWindow().
                    setLayout((int) (0.75 * outMetrics.widthPixels),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private String orderNum;
    private String msg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments Bundle must be supplied, since getArguments() returning null would throw.
        // orderNum is kept in a field because onClick branches on it later.
        orderNum = getArguments().getString("orderNum");
        msg = getArguments().getString("msg");
        View view = inflater.inflate(R.layout.fragment_dialog_order_confirm_ex, container);
        lg_tv_title = (TextView) view.findViewById(R.id.lg_tv_title);
        lg_tv_yes = (TextView) view.findViewById(R.id.lg_tv_yes);
        lg_tv_shensu = (TextView) view.findViewById(R.id.lg_tv_shensu);
        lg_tv_title_1 = (TextView) view.findViewById(R.id.lg_tv_title_1);

        // TextUtils.isEmpty treats both null and "" as empty, so a missing "orderNum" key also
        // hides the order line.
        if (TextUtils.isEmpty(orderNum)) {
            lg_tv_title.setVisibility(View.GONE);
        } else {
            lg_tv_title.setVisibility(View.VISIBLE);
            lg_tv_title.setText(orderNum);
        }
        lg_tv_title_1.setText(msg);

        lg_tv_yes.setOnClickListener(this);
        lg_tv_shensu.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lg_tv_shensu:
                // A fresh Information is built on every tap. User id, nickname, real name and
                // phone are all read from UserOpercation at that moment.
                Information information = new Information();
                //替换成自己的appkey
                information.setAppkey("YOUR_SOBOT_APPKEY");
                //替换成自己的客服组ID
                information.setSkillSetId("YOUR_SOBOT_SKILL_SET_ID");
                //用户ID
                information.setUid(UserOpercation.getInstance().getLoginName());
                //用户昵称
                information.setUname(UserOpercation.getInstance().getNickName());

                //联系人用户姓名
                information.setRealname(UserOpercation.getInstance().getNickName());
                //联系人电话
                information.setTel(UserOpercation.getInstance().getLoginName());

                //设置聊天窗口的标题颜色
                information.setColor(getString(R.string.colorPrimary));
                // Only the empty-orderNum case registers this fragment for onChatStarted. With an
                // order number, the chat opens and the dialog stays behind it unchanged.
                if (TextUtils.isEmpty(orderNum)) {
                    SobotApi.startSobotChat(getActivity(), information, this);
                } else {
                    SobotApi.startSobotChat(getActivity(), information);
                }
                break;
            case R.id.lg_tv_yes:
                // this.view is the IConfirmView field, not the clicked View parameter that shadows
                // it in this method. The dialog is dismissed before either callback runs.
                dismiss();
                if (this.view != null) {
                    this.view.confirm();
                }
                if (onDismissListener != null) {
                    // The dismiss listener is notified here only when there is no order number.
                    // With one, only the IConfirmView learns of the confirm.
                    if (TextUtils.isEmpty(orderNum)) {
                        onDismissListener.onDismiss();
                    }
                }
                break;
        }
    }

    /**
     * Receives confirm() when the confirm button is tapped. It may stay null.
     */
    private IConfirmView view;

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setView(IConfirmView view) {
        this.view = view;
    }

    /**
     * Notified after chat start, and after confirm when orderNum is empty. It is checked for null
     * each time.
     */
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void onChatStarted() {
        dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
