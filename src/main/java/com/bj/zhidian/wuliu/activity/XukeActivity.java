package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.ClearEditText;

/**
 * Text input for the operating permit (营运证) number; the trimmed, upper-cased text goes back as
 * extra "text" with result code 3 (Authentication1Fragment starts it with request code 3).
 */
public class XukeActivity extends MyBaseActivity {

    ClearEditText zb_et_text;

    @Override
    protected int getResourceId() {
        // The same single-field layout as HeZaiActivity.
        return R.layout.activity_hezai;
    }

    @Override
    protected String setTitle() {
        return "营运证号";
    }

    @Override
    protected void init() {
        zb_et_text = (ClearEditText) findViewById(R.id.zb_et_text);
        zb_et_text.setHint("请输入营运证号");
        setRight("保存", new IConfirmView() {
            @Override
            public void confirm(Object... objects) {
                String s = zb_et_text.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入营运证号");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("text", s.toUpperCase());
                    // The caller checks for code 3, not RESULT_OK.
                    setResult(3, intent);
                    finish();
                }
            }
        });
    }

}
