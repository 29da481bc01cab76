/*
 * Shows a non-cancelable dialog with a title and a QR code bitmap generated from the url argument
 * as a 146 dp square. The caller supplies url and title in the arguments. The close icon is the
 * only control given a listener; it dismisses the dialog and then calls confirm() on the
 * IConfirmView if one is set.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.util.QRCodeUtil;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.orhanobut.logger.Logger;

/**
 * 二维码Dialog
 */

public class DialogQrCodeFragment extends DialogFragment implements View.OnClickListener {
    ImageView iv_qr_code;
    ImageView iv_close;
    TextView tv_qr_des;
    LinearLayout ll_qr_content;
    /**
     * Side length in pixels of the QR bitmap, converted from 146 dp in onCreateView.
     */
    int qrWH;
    private IConfirmView iConfirmView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //无标题并设置对话框样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The back key does not close the dialog, so within this class the close icon is the only
        // way out.
        if (dialog != null) {
            //点击返回键不会消失
            dialog.setCancelable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View v = inflater.inflate(R.layout.activity_qrcode, container);
        iv_qr_code = (ImageView) v.findViewById(R.id.iv_qr_code);
        iv_close = (ImageView) v.findViewById(R.id.iv_close);
        tv_qr_des = (TextView) v.findViewById(R.id.tv_qr_des);
        ll_qr_content = (LinearLayout) v.findViewById(R.id.ll_qr_content);
        iv_close.setOnClickListener(DialogQrCodeFragment.this);

        Bundle arguments = getArguments();
        String url = arguments.getString("url");
        String title = arguments.getString("title");
        tv_qr_des.setText(title);

        qrWH = UIHelper.dip2px(146f);
        Logger.d(qrWH);
        // Width and height are both qrWH, so the bitmap is square.
        Bitmap qrImage = QRCodeUtil.createQRImage(url, qrWH, qrWH, null, null);

        iv_qr_code.setImageBitmap(qrImage);

        return v;
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.iv_close) {
            // Dismissal happens before confirm(), so the dialog closes even when no IConfirmView
            // is set.
            dismiss();
            if (iConfirmView != null) {
                iConfirmView.confirm();
            }
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
