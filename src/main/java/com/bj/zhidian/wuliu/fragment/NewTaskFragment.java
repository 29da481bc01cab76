/*
 * Shows the task lists as a tabbed pager whose page fragments depend on the current auth user type
 * and on the stored "leaderFlag" preference. A leader of user type 5, 6 or 10 gets four pages,
 * with an extra "待调度" (pending dispatch) page at index 0; every other case gets three status
 * pages. initView picks the adapter and then wires the tabs through initTab or initTab1. Those
 * methods set up the tab highlighting and refresh a page when it is selected. After bindData
 * registers with the event bus, string messages under the two tags switch the visible page and
 * call refresh on the LazyLoadFragment page there. Both handlers rely on viewPager and adapter
 * having been set in initView.
 */
package com.bj.zhidian.wuliu.fragment;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.blankj.utilcode.util.SPStaticUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.orhanobut.logger.Logger;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.ui.NoScrollViewPager;

public class NewTaskFragment extends BasicFragment implements SmartTabLayout.OnTabClickListener {

    /**
     * Event-bus tag handled by onUpdateEvent; it accepts the messages "update", "update_0",
     * "update_1", "click" and "click_top".
     */
    public static final String TAG_UPDATE = "tc_tag_update";

    /**
     * Tag for the sticky handler; because bindData uses registerSticky, a message posted before
     * registration can still be delivered afterwards.
     */
    public static final String TAG_UPDATE_STICKY = "tc_tag_update_sticky";

    SmartTabLayout viewPagerTab;
    TextView        tab1;
    TextView        tab2;
    TextView        tab3;
    TextView        tab4;
    NoScrollViewPager viewPager;
    FragmentStatePagerItemAdapter adapter;
    /**
     * Three status titles: pending acceptance, pending pickup and pending delivery. In the
     * four-page layout they follow the dispatch page and so sit one index later.
     */
    private String[] titles = new String[]{"待接单", "待取货", "待送达"};

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_new_task, null);

        // The adapter depends on the user type. Types 8, 7 and 9 all get the same three
        // ShortDriverListFragment pages.
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 8 || UserOpercation
                .getInstance().getCurrentAuthUserType() == 7) {
            adapter = new FragmentStatePagerItemAdapter(
                    getChildFragmentManager(),
                    FragmentPagerItems.with(getContext())
                            .add(titles[0], ShortDriverListFragment.class)
                            .add(titles[1], ShortDriverListFragment.class)
                            .add(titles[2], ShortDriverListFragment.class)
                            .create()
            );
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 9) {
            adapter = new FragmentStatePagerItemAdapter(
                    getChildFragmentManager(),
                    FragmentPagerItems.with(getContext())
                            .add(titles[0], ShortDriverListFragment.class)
                            .add(titles[1], ShortDriverListFragment.class)
                            .add(titles[2], ShortDriverListFragment.class)
                            .create()
            );
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 6 ||
                UserOpercation.getInstance().getCurrentAuthUserType() == 5 ||
                UserOpercation.getInstance().getCurrentAuthUserType() == 10){
            // The leaderFlag preference defaults to false. This check and the one before initTab1
            // below must agree, so that a four-page adapter is always paired with the four-tab
            // setup.
            if (SPStaticUtils.getBoolean("leaderFlag", false)){
                //队长
                adapter = new FragmentStatePagerItemAdapter(
                        getChildFragmentManager(),
                        FragmentPagerItems.with(getContext())
                                .add("待调度", TruckListFragment1.class)
                                .add(titles[0], TruckListFragment.class)
                                .add(titles[1], TruckListFragment.class)
                                .add(titles[2], TruckListFragment.class)
                                .create()
                );
            }else {
                adapter = new FragmentStatePagerItemAdapter(
                        getChildFragmentManager(),
                        FragmentPagerItems.with(getContext())
                                .add(titles[0], TruckListFragment.class)
                                .add(titles[1], TruckListFragment.class)
                                .add(titles[2], TruckListFragment.class)
                                .create()
                );
            }
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 4) {
            // For type 4, the first two pages use TcRunningListFragmentEx and the third uses
            // TcRunningListFragment.
            adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(),
                            FragmentPagerItems.with(getContext())
                            .add(titles[0], TcRunningListFragmentEx.class)
                            .add(titles[1], TcRunningListFragmentEx.class)
                            .add(titles[2], TcRunningListFragment.class)
                            .create());
        } else {
            // Any user type not matched above falls back to a single TcRunningListFragmentEx page
            // followed by two TcRunningListFragment pages.
            adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), FragmentPagerItems.with(getContext())
                    .add(titles[0], TcRunningListFragmentEx.class)
                    .add(titles[1], TcRunningListFragment.class)
                    .add(titles[2], TcRunningListFragment.class)
                    .create());
        }

        viewPager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        viewPager.setNoScroll(true);
        viewPagerTab = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        // This repeats the condition that produced the four-page adapter. If the two diverged,
        // initTab1 would call getTabAt(3) on a three-tab strip, or initTab would leave the fourth
        // tab unstyled.
        if (SPStaticUtils.getBoolean("leaderFlag", false) &&
                (UserOpercation.getInstance().getCurrentAuthUserType() == 6 ||
                UserOpercation.getInstance().getCurrentAuthUserType() == 5 ||
                UserOpercation.getInstance().getCurrentAuthUserType() == 10)){
            initTab1();
        }else {
            initTab();
        }
        return view;
    }

    @Override
    public void bindData() {
        // Sticky registration lets an earlier TAG_UPDATE_STICKY post reach onUpdateEventSticky;
        // onDestroy undoes it.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Wires the three-page layout. Call it only after the adapter has been built, because the tab
     * views are read from the populated strip.
     */
    private void initTab() {
        // A limit of 3 with only three pages keeps every page created, so adapter.getPage can
        // return a live fragment for any index.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // SmartTabLayout creates its tab views from the pager's adapter, so setAdapter must come
        // first or the getTabAt calls below would find no tabs.
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnTabClickListener(this);
        // This assumes each tab view contains a TextView with id lg_tv_tab_title; if one does not,
        // setText below throws a NullPointerException.
        tab1 = ((TextView) viewPagerTab.getTabAt(0).findViewById(R.id.lg_tv_tab_title));
        tab2 = ((TextView) viewPagerTab.getTabAt(1).findViewById(R.id.lg_tv_tab_title));
        tab3 = ((TextView) viewPagerTab.getTabAt(2).findViewById(R.id.lg_tv_tab_title));
        tab1.setText(titles[0]);
        tab2.setText(titles[1]);
        tab3.setText(titles[2]);

        // The pager starts at page 0, so the first tab is highlighted before any selection event
        // arrives.
        initTabColor(0);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The tab is restyled first so the highlight changes even if the refresh below
                // fails.
                initTabColor(position);
                try {
                    ((LazyLoadFragment) (adapter.getPage(position))).refresh();
                } catch (Exception e) {
                    // A page that is not a LazyLoadFragment, or not yet created, causes a cast or
                    // null error. The error is printed and the page change itself is kept.
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Four-tab variant used only for leaders. Tab 0 is the dispatch page and tabs 1 to 3 carry the
     * status titles.
     */
    private void initTab1() {
        // A limit of 4 keeps all four pages created, for the same reason as in initTab.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnTabClickListener(this);
        tab1 = ((TextView) viewPagerTab.getTabAt(0).findViewById(R.id.lg_tv_tab_title));
        tab2 = ((TextView) viewPagerTab.getTabAt(1).findViewById(R.id.lg_tv_tab_title));
        tab3 = ((TextView) viewPagerTab.getTabAt(2).findViewById(R.id.lg_tv_tab_title));
        tab4 = ((TextView) viewPagerTab.getTabAt(3).findViewById(R.id.lg_tv_tab_title));
        tab1.setText("待调度");
        tab2.setText(titles[0]);
        tab3.setText(titles[1]);
        tab4.setText(titles[2]);

        initTabColor1(0);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Uses the four-tab styling; initTabColor would leave tab4 unchanged.
                initTabColor1(position);
                try {
                    ((LazyLoadFragment) (adapter.getPage(position))).refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * Returns no presenter, because this fragment only hosts the pages that load data.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Nothing extra is done on a tab click; restyling and refreshing happen in onPageSelected.
     */
    @Override
    public void onTabClicked(int position) {
    }

    /**
     * Resets all four tabs to normal grey, then makes the selected one bold and red; a position
     * outside 0 to 3 leaves every tab plain. tab4 is only set by initTab1, so calling this after
     * initTab would throw a NullPointerException.
     */
    private void initTabColor1(int position) {
        tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab1.setTextColor(getResources().getColor(R.color.app_text_666666));
        tab2.setTextColor(getResources().getColor(R.color.app_text_666666));
        tab3.setTextColor(getResources().getColor(R.color.app_text_666666));
        tab4.setTextColor(getResources().getColor(R.color.app_text_666666));
        switch (position) {
            case 0:
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab1.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
            case 1:
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab2.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
            case 2:
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab3.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
            case 3:
                tab4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab4.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
        }
    }

    /**
     * Three-tab version. Position 3 or higher leaves all tabs plain, which matches the three-page
     * layout.
     */
    private void initTabColor(int position) {
        tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab1.setTextColor(getResources().getColor(R.color.app_text_666666));
        tab2.setTextColor(getResources().getColor(R.color.app_text_666666));
        tab3.setTextColor(getResources().getColor(R.color.app_text_666666));
        switch (position) {
            case 0:
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab1.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
            case 1:
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab2.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
            case 2:
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab3.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment whose views
        // are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps each message to a page and refreshes it. For example, "update_1" selects page 2 without
     * a leader, or page 3 with leaderFlag set, and then calls refresh on that page.
     */
    @Subscriber(tag = TAG_UPDATE)
    public void onUpdateEvent(String message) {
        try {
            // Only the preference is checked here, not the user type that decided the page count
            // in initView.
            if (SPStaticUtils.getBoolean("leaderFlag", false)) {
                if ("update".equals(message)) {
                    // Switching with smoothScroll false jumps straight to the page, and the
                    // refresh then reloads it.
                    viewPager.setCurrentItem(2, false);
                    ((LazyLoadFragment) (adapter.getPage(2))).refresh();
                } else if ("update_1".equals(message)) {
                    viewPager.setCurrentItem(3, false);
                    ((LazyLoadFragment) (adapter.getPage(3))).refresh();
                }else if ("update_0".equals(message)) {
                    viewPager.setCurrentItem(1, false);
                    ((LazyLoadFragment) (adapter.getPage(1))).refresh();
                }else if ("click".equals(message)) {
                    // "click" reloads whatever page is showing without moving.
                    int pp = viewPager.getCurrentItem();
                    ((LazyLoadFragment) (adapter.getPage(pp))).refresh();
                } else if ("click_top".equals(message)) {
                    // Setting the adapter again resets the pager to page 0, so the current index
                    // is saved first and restored afterwards.
                    int pp = viewPager.getCurrentItem();
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(pp);
                    // Tells the adapter that its data may have changed, after the pager has been
                    // given the adapter again.
                    adapter.notifyDataSetChanged();
                }
            }else {
                if ("update".equals(message)) {
                    viewPager.setCurrentItem(1, false);
                    ((LazyLoadFragment) (adapter.getPage(1))).refresh();
                } else if ("update_1".equals(message)) {
                    viewPager.setCurrentItem(2, false);
                    ((LazyLoadFragment) (adapter.getPage(2))).refresh();
                } else if ("update_0".equals(message)) {
                    viewPager.setCurrentItem(0, false);
                    ((LazyLoadFragment) (adapter.getPage(0))).refresh();
                } else if ("click".equals(message)) {
                    int pp = viewPager.getCurrentItem();
                    ((LazyLoadFragment) (adapter.getPage(pp))).refresh();
                } else if ("click_top".equals(message)) {
                    int pp = viewPager.getCurrentItem();
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(pp);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any failure, such as an uncreated page, a failed cast or an event arriving before
            // initView, is printed and ignored.
            e.printStackTrace();
        }
    }


    @Subscriber(tag = TAG_UPDATE_STICKY)
    public void onUpdateEventSticky(String message) {
        try {
            // As in the non-sticky handler, each status page sits one index higher for a leader;
            // both branches ignore "click_top".
            if (SPStaticUtils.getBoolean("leaderFlag", false)) {
                Logger.d("onUpdateEventSticky=="+message);
                if ("update".equals(message)) {
                    viewPager.setCurrentItem(2, false);
                    ((LazyLoadFragment) (adapter.getPage(2))).refresh();
                } else if ("update_1".equals(message)) {
                    viewPager.setCurrentItem(3, false);
                    ((LazyLoadFragment) (adapter.getPage(3))).refresh();
                }else if ("update_0".equals(message)) {
                    viewPager.setCurrentItem(1, false);
                    ((LazyLoadFragment) (adapter.getPage(1))).refresh();
                }else if ("click".equals(message)) {
                    int pp = viewPager.getCurrentItem();
                    ((LazyLoadFragment) (adapter.getPage(pp))).refresh();
                }
            }else {
                Logger.d("onUpdateEventSticky=="+message);
                if ("update".equals(message)) {
                    viewPager.setCurrentItem(1, false);
                    ((LazyLoadFragment) (adapter.getPage(1))).refresh();
                } else if ("update_1".equals(message)) {
                    viewPager.setCurrentItem(2, false);
                    ((LazyLoadFragment) (adapter.getPage(2))).refresh();
                } else if ("update_0".equals(message)) {
                    viewPager.setCurrentItem(0, false);
                    ((LazyLoadFragment) (adapter.getPage(0))).refresh();
                } else if ("click".equals(message)) {
                    int pp = viewPager.getCurrentItem();
                    ((LazyLoadFragment) (adapter.getPage(pp))).refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
