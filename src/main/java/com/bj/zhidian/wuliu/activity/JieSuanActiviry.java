/*
 * Reuses the list screen's fragment and filter; it only changes the title and forces "type" to 4
 * on its own intent before the fragment is added, which overrides any type the caller passed.
 */
package com.bj.zhidian.wuliu.activity;

/**
 * 结算: the settlement list of the current period (type 4: bank-card header, 结算 button). The
 * int extra "day" (settle day, from WalletFragment) is passed on to JiesuanListFragment.
 */
public class JieSuanActiviry extends JieSuanListActiviry {

    @Override
    protected String setTitle() {
        return "结算";
    }

    /**
     * The fragment reads its type from this intent, so it is set before the fragment is added.
     */
    @Override
    protected void init() {
        getIntent().putExtra("type", 4);
        super.init();
    }
}
