// Stand-in for the QR scan screen: scanning needs the device camera and a barcode decoder, which
// this build does not have. It only tells the user so and closes; no code is read and nothing is
// returned (ZhongBaoHomeActivity starts it without waiting for a result).
package com.bj.zhidian.wuliu.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 扫码取件 (stand-in): a message and a button that closes the screen.
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code, so the screen needs no layout resource: a black full-screen
        // column with its text centred.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);

        TextView tv_msg = new TextView(this);
        tv_msg.setTextColor(Color.WHITE);
        tv_msg.setGravity(Gravity.CENTER);
        tv_msg.setText("当前设备无法使用扫码功能");
        root.addView(tv_msg);

        TextView tv_close = new TextView(this);
        tv_close.setTextColor(Color.WHITE);
        tv_close.setGravity(Gravity.CENTER);
        // 40 px of padding above and below enlarges the tap area of the close text; the value is
        // raw pixels, not dp.
        tv_close.setPadding(0, 40, 0, 40);
        tv_close.setText("返回");
        // Closing is the only action, and no result is ever set, so a caller that waited for one
        // would get RESULT_CANCELED.
        tv_close.setOnClickListener(v -> finish());
        root.addView(tv_close);

        setContentView(root);
    }
}
