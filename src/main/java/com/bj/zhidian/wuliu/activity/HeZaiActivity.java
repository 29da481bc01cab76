/*
 * Collects a maximum load weight as text and hands it back to the calling screen through the
 * activity result.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.ClearEditText;

public class HeZaiActivity extends MyBaseActivity {

    @BindView(R.id.zb_et_text)
    ClearEditText zb_et_text;

    @Override
    protected int getResourceId() {
        return R.layout.activity_hezai;
    }

    @Override
    protected String setTitle() {
        return "设置荷载重量";
    }

    @Override
    protected void init() {
        setRight("保存", new IConfirmView() {
            @Override
            public void confirm(Object... objects) {
                // Trimming makes input that is only whitespace count as empty.
                String s = zb_et_text.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入最大载重量");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("text", s);
                    // Returns result code 1 rather than RESULT_OK (-1), so the caller must test
                    // for 1 and read the "text" extra.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

}
