/*
 * Shows a consent dialog at 75% of screen width that the back key and outside taps cannot close.
 * Its text contains two clickable titles that open the registration agreement and the driver
 * privacy policy in ShowHtml5Activity. "No" dismisses and reports 1 to the listener. "Yes" calls
 * confirm() without dismissing, so the caller must close the dialog itself.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.view.IConfirmView;

/**
 * 权限确认对话框
 */
public class PermissionConfirmFragment extends DialogFragment implements View.OnClickListener {
    private TextView lg_tv_title;
    private TextView tv_text;
    private TextView lg_tv_yes;
    private TextView lg_tv_no;

    private IConfirmView iConfirmView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int dialogStyle = R.style.myDialogStyle;
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Turning off cancelling means only the two buttons can end the dialog.
            dialog.setCancelable(false);
            int width;
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, a 1080-pixel-wide screen gives an 810-pixel-wide dialog, with height
            // fitted to the content.
            width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_permission, container);
        lg_tv_title = (TextView) view.findViewById(R.id.lg_tv_title);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        lg_tv_yes = (TextView) view.findViewById(R.id.lg_tv_yes);
        lg_tv_no = (TextView) view.findViewById(R.id.lg_tv_no);
        lg_tv_no.setOnClickListener(this);
        lg_tv_yes.setOnClickListener(this);
        SpannableStringBuilder ssb;

        ssb = new SpannableStringBuilder();

        String appName = getString(R.string.app_name_2);
        // The span offsets below are counted from this exact sentence, so any change to its
        // wording means recomputing them.
        ssb.append("你可以阅读《" + appName + "注册协议》和《" + appName + "司机端隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        ClickableSpan registerProtocolSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws each link in the primary colour without an underline.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Any exception from opening the page is printed and swallowed, so a tap that
                // fails leaves the dialog unchanged.
                try {
                    ShowHtml5Activity.startMe(getActivity(), getString(R.string.app_name_2)+"注册协议", "http://docs.example/register.html");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                try {
                    ShowHtml5Activity.startMe(getActivity(), getString(R.string.app_name_2)+"司机端隐私政策", "http://docs.example/driver/privacy_protocol.html");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // "你可以阅读" is 5 characters, so the first link starts at the 《 at index 5 and covers 《, the
        // app name, 注册协议 and 》, which is the name length plus 6.
        ssb.setSpan(registerProtocolSpan, 5, 5+appName.length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Skipping the one-character 和 gives a start of 12 plus the name length, with 司机端隐私政策 in
        // 《》 adding 9. For a 4-character name this covers 16 to 29, and the first link covers 5 to
        // 15.
        ssb.setSpan(privacyPolicySpan, 6+appName.length()+6, 6+appName.length()+6+appName.length()+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_text.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_tv_no:
                dismiss();
                if (iConfirmView != null)
                    iConfirmView.confirm(1);
                break;
            case R.id.lg_tv_yes:
                // Does not dismiss, so the listener decides when the dialog closes.
                if (iConfirmView != null)
                    iConfirmView.confirm();
                break;


        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
