/*
 * Hosts SupportBankFragment in the base frame R.id.fl_content and takes its title from the "code"
 * extra: 2 gives 支持银行, and anything else, including a missing extra read as -1, gives 选择银行.
 */
package com.bj.zhidian.wuliu.activity;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.fragment.SupportBankFragment;

/**
 * Host of SupportBankFragment (account/getHoldBank). With extra "code" 1 a tapped bank is returned
 * as extra "bankName" with result code 2; with code 2 the list is only shown.
 */
public class SupportBankActivity extends MyBaseActivity {

    @Override
    protected int getResourceId() {
        // No own layout: the fragment goes straight into the base frame.
        return 0;
    }

    @Override
    protected String setTitle() {
        return getIntent().getIntExtra("code", -1) == 2 ? "支持银行" : "选择银行";
    }

    @Override
    protected void init() {
        // After recreation the FragmentManager has already restored the fragment, so it is added
        // only when the frame is empty, which avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new SupportBankFragment())
                    .commit();
        }
    }

}
