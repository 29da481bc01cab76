/*
 * Collects one non-empty line of text and returns it to the caller. The 保存 action set in init
 * shows a toast on empty input; otherwise it returns the trimmed text with resultCode() and
 * finishes. setTitle supplies both the hint and the warning, for example "请输入车主名称", so a subclass
 * that changes the title and resultCode reuses the same flow.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.ClearEditText;

/**
 * Text input for the vehicle owner's name; the trimmed text goes back as extra "text" with result
 * code 4 (Authentication1Fragment starts it with request code 4).
 */
public class InputNameActivity extends MyBaseActivity {

    ClearEditText zb_et_text;

    @Override
    protected int getResourceId() {
        // The same single-field layout as HeZaiActivity.
        return R.layout.activity_hezai;
    }

    @Override
    protected String setTitle() {
        return "车主名称";
    }

    @Override
    protected void init() {
        zb_et_text = (ClearEditText) findViewById(R.id.zb_et_text);
        // The hint is built from the title, so it follows any override of setTitle.
        zb_et_text.setHint("请输入" + setTitle());
        setRight("保存", new IConfirmView() {
            @Override
            public void confirm(Object... objects) {
                String s = zb_et_text.getText().toString().trim();
                // Trimmed before the check, so input made only of spaces is rejected and nothing
                // is returned.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入" + setTitle());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("text", s);
                    // The caller checks for this code, not RESULT_OK.
                    setResult(resultCode(), intent);
                    finish();
                }
            }
        });
    }

    /** Authentication1Fragment starts this screen with request code 4 and reads result code 4. */
    protected int resultCode() {
        return 4;
    }
}
