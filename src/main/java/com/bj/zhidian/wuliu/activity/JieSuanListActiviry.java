/*
 * init adds JiesuanListFragment to fl_content and installs a 筛选 title button. Picking an entry
 * posts which + 1 on EventBus to JiesuanListFragment.TAG_UPDATE, so 运单 sends 1 and 奖励 sends 2.
 */
package com.bj.zhidian.wuliu.activity;

import android.app.AlertDialog;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.fragment.JiesuanListFragment;
import com.torsanix.androideventbus.EventBus;

/**
 * 查运单: hosts JiesuanListFragment, which reads the int extra "type" (3 = settled waybills, from
 * WalletFragment) and "day" from this screen's intent. The title's 筛选 picks the order type
 * (1 运单, 2 奖励) that the fragment sends as oType.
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
        // Each tap on 筛选 builds and shows a new dialog; choosing an item posts at once, with no
        // separate confirm step.
        setRight("筛选", args -> new AlertDialog.Builder(this)
                .setItems(new String[]{"运单", "奖励"},
                        (dialog, which) -> EventBus.getDefault().post(which + 1, JiesuanListFragment.TAG_UPDATE))
                .show());
    }
}
