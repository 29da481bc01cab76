/*
 * Adds nothing to MyViewPagerAdapter: the manager and fragment list pass straight through, so
 * paging and page removal follow the parent class.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the work screen's bottom tabs (新任务, 已完成, 我的); built anew for every role.
 */
public class BottomTabViewPagerAdapter extends MyViewPagerAdapter {

    public BottomTabViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
