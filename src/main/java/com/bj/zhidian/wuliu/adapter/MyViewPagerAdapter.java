/*
 * Serves pages straight from the list handed in. The list is held by reference, so its size must
 * not change without notifying the pager.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments.
 * <p>
 * A state adapter, so that a page leaving the pager is removed from the FragmentManager: screens
 * that swap in a new adapter with new fragments (ZhongBaoHomeActivity on a role change) then show
 * the new fragments, and the old ones are destroyed instead of staying behind, detached, with their
 * subscriptions alive.
 */
public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself rather than a new one, so a position always maps to
        // the same fragment object for the adapter's life.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
