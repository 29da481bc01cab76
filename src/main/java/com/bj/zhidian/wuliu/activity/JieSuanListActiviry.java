package com.bj.zhidian.wuliu.activity;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.fragment.JiesuanListFragment;

/**
 * 查运单: hosts JiesuanListFragment, which reads the int extra "type" (3 = settled waybills, from
 * WalletFragment) and "day" from this screen's intent.
 */
public class JieSuanListActiviry extends MyBaseActivity {

    @Override
    protected String setTitle() {
        return "查运单";
    }

    @Override
    protected int getResourceId() {
        return 0;
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new JiesuanListFragment())
                .commit();
    }
}
