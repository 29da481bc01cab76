/*
 * Shows a bottom sheet offering to take a photo or pick one from storage, with a sample image and
 * hint chosen from the "type" and "isIdCard" arguments. onCreateDialog applies the style,
 * onCreateView builds the content, and onStart stretches the window to full screen width. The
 * caller must set arguments before showing, because getArguments() is read without a null check. A
 * listener set through setiConfirmView receives 0 for taking a photo and 1 for picking one.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Authentication;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;

/**
 * 底部选择图片对话框，有说明
 */
public class DialogSelectPicFragment extends DialogFragment {
    private IConfirmView iConfirmView;
    /**
     * Created in onCreateView and filled in onStart, so onStart depends on onCreateView having run
     * first, which the fragment lifecycle provides.
     */
    private DisplayMetrics dm;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int dialogStyle = R.style.CitySelectBottomDialogStyle;
        // The style is set before super.onCreateDialog so that the dialog created there uses this
        // theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        dm = new DisplayMetrics();

        View view = inflater.inflate(R.layout.fragment_dialog_select_pic_bottom, container);
        // Compared against Authentication ordinals, so reordering that enum changes which sample
        // is shown; a missing "type" key reads as 0.
        int type = getArguments().getInt("type");
        boolean isIdCard = getArguments().getBoolean("isIdCard");

        TextView tvMsg;
        ImageView iv;

        View llTop = view.findViewById(R.id.ll_top_content);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        iv = (ImageView) view.findViewById(R.id.iv);

        // The default hint; only the two personal-document branches replace it with the hand-held
        // wording, and the others keep it.
        tvMsg.setText("请按照参考图上传证件照图片\n“模糊”、“遮挡”导致认证不通过");
        // For the personal document sides, isIdCard picks between two sample images, while each
        // vehicle licence page has one fixed image.
        if (type == Authentication.个人信息证件照正面.ordinal()) {
            tvMsg.setText("请按照参考图上传手持证件照图片\n“模糊”、“遮挡”导致认证不通过");
            if (isIdCard) {
                iv.setImageResource(R.drawable.idcard_ex);
            } else {
                iv.setImageResource(R.drawable.idcard_ex6);
            }
        } else if (type == Authentication.个人信息证件照背面.ordinal()) {
            tvMsg.setText("请按照参考图上传手持证件照图片\n“模糊”、“遮挡”导致认证不通过");
            if (isIdCard) {
                iv.setImageResource(R.drawable.idcard_ex1);
            } else {
                iv.setImageResource(R.drawable.idcard_ex5);
            }
        } else if (type == Authentication.行驶证正面.ordinal()) {
            iv.setImageResource(R.drawable.idcard_ex4);
        } else if (type == Authentication.行驶证副页.ordinal()) {
            iv.setImageResource(R.drawable.idcard_ex3);
        } else if (type == Authentication.行驶证背面.ordinal()) {
            iv.setImageResource(R.drawable.idcard_ex8);
        } else if (type == Authentication.挂车行驶证.ordinal()) {
            iv.setImageResource(R.drawable.idcard_ex2);
        } else {
            // Any type not listed hides the whole sample area, leaving only the three buttons.
            llTop.setVisibility(View.GONE);
        }

        view.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing; 0 means take a photo.
                dismiss();
                if (iConfirmView != null)
                    iConfirmView.confirm(0);
            }
        });

        view.findViewById(R.id.tv_seclet_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // 1 means pick an existing picture.
                if (iConfirmView != null)
                    iConfirmView.confirm(1);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the full screen width in pixels, and the window's current height attribute
        // is kept.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }
}
