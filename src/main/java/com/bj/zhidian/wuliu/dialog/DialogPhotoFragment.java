/*
 * Shows a full-screen image with a transparent window background. It loads the image with Picasso
 * from a local file when localPath is non-empty and from url otherwise. Tapping the image
 * dismisses the dialog. Tapping ll_delete dismisses it and then calls confirm() on the
 * IConfirmView set by the host, which is how a delete request is reported back. The delete control
 * is hidden when the huidan argument equals huidan.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.ui.photoview.PhotoView;

import java.io.File;

/**
 * 显示 大图弹窗
 */
public class DialogPhotoFragment extends DialogFragment {
    private IConfirmView iConfirmView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //无标题并设置对话框样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is sized to fill the screen, and the transparent drawable replaces the
            // theme's window background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View v = inflater.inflate(R.layout.fragment_dialog_photo, container);
        // getArguments() must be non-null; a missing key reads as null, e.g. no huidan key leaves
        // the delete control visible.
        Bundle arguments = getArguments();
        String url = arguments.getString("url");
        String localPath = arguments.getString("localPath");//本地路径
        String huidan = arguments.getString("huidan");//from 回单  不显示删除按钮
        PhotoView photoView = (PhotoView)v.findViewById(R.id.photo_view);
        View ll_delete =  v.findViewById(R.id.ll_delete);
        if ("huidan".equals(huidan)){//回单不显示删除按钮
            ll_delete.setVisibility(View.GONE);
        }else{
            ll_delete.setVisibility(View.VISIBLE);
        }
        photoView.enable();

        // localPath takes priority over url; an empty or null localPath falls back to url. Both
        // loads show the placeholder while loading and the error drawable on failure.
        if (!TextUtils.isEmpty(localPath)) {

            Picasso.get().load(new File(localPath)).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(photoView);

        } else {
            Picasso.get().load(url).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(photoView);
        }

        photoView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPhotoFragment.this.dismiss();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before confirm(), so it closes even when no IConfirmView
                // is set.
                DialogPhotoFragment.this.dismiss();
                if (iConfirmView!=null){
                    iConfirmView.confirm();
                }
            }
        });
        return v;
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

}
