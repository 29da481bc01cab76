/*
 * Call-confirmation dialog. onCreateView reads the number from the arguments and shows it with
 * dashes; the confirm button dismisses and hands the raw number to the system dialer. It also
 * handles a CALL_PHONE permission result for request code 4, placing a direct call when granted
 * and showing the permission's description otherwise. Nothing in this class makes that request
 * itself. show commits with state loss allowed.
 */
package com.bj.zhidian.wuliu.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.app_manager.PermissionManager;
import com.bj.zhidian.wuliu.util.ToastUtil;

/**
 * Shows a phone number from the "tel" argument and, on confirm, opens the dialer with that number.
 */
public class DialogCallPhoneFragment extends DialogFragment implements View.OnClickListener {
    private static final String[] LOCAL_PERMISSION = {Manifest.permission.CALL_PHONE};
    private TextView lg_tv_title;
    private TextView lg_tv_yes;
    private TextView lg_tv_no;
    /**
     * Set in onCreateView and read on confirm, so the dialer gets the number as passed, without
     * the display dashes.
     */
    private String tel;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Applied before super creates the dialog, since setStyle only affects dialogs created
        // afterwards.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back does not close the dialog; the yes or no buttons do.
            dialog.setCancelable(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 75% of the screen width; height wraps the content.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null "tel" makes the StringBuilder constructor below throw outside the try, so callers
        // must pass it.
        tel = getArguments().getString("tel");
        View rootView = inflater.inflate(R.layout.fragment_dialog_callphone1, container);
        lg_tv_title = (TextView) rootView.findViewById(R.id.lg_tv_title);
        lg_tv_yes = (TextView) rootView.findViewById(R.id.lg_tv_yes);
        lg_tv_no = (TextView) rootView.findViewById(R.id.lg_tv_no);
        StringBuilder stringBuilder = new StringBuilder(tel);
        try {
            // Display only: dashes go after the first three digits and then after the next four,
            // e.g. 13812345678 becomes 138-1234-5678. A number shorter than the insert positions
            // throws and is shown partly or fully unformatted.
            stringBuilder.insert(3,"-");
            stringBuilder.insert(8,"-");
        }catch (Exception e){
            e.printStackTrace();
        }
        lg_tv_title.setText(stringBuilder);
        lg_tv_no.setOnClickListener(this);
        lg_tv_yes.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_tv_no://取消
                dismiss();
                break;
            case R.id.lg_tv_yes://确定
                dismiss();
                // ACTION_DIAL uses the raw tel argument, not the dashed text, and only opens the
                // dialer, so no CALL_PHONE grant is needed on this path.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + tel));
                // startActivity throws if no installed app handles ACTION_DIAL.
                startActivity(intentPhone);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 4 only; a granted CALL_PHONE calls the number read back from the
        // title text.
        if (requestCode == 4) {
            // Walks the parallel permission and result arrays by index; only the CALL_PHONE entry
            // triggers anything.
            for (int i = 0; i < permissions.length; i++) {
                String s = permissions[i];
                int i1 = grantResults[i];
                if (s.equals(Manifest.permission.CALL_PHONE)) {
                    if (i1 == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + lg_tv_title.getText().toString().trim()));
                        // NEW_TASK starts the call screen as its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Toasts the text PermissionManager gives for the permission, telling the
                        // user what was refused.
                        ToastUtil.showToastShort(getContext(), PermissionManager.getInstance().toDescription(Manifest.permission.CALL_PHONE));
                    }
                }
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Bypasses DialogFragment's own show, so a commit after the host saved its state does not
        // throw.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
