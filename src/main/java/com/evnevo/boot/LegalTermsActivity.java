/*
 * Shows a two-column grid of legal-terms items and opens a titled web page when one is tapped.
 * initView looks up the title fragment and the RecyclerView, and bindData then builds the grid on
 * that view, so it relies on initView having run first. The adapter is given this activity as its
 * IConfirmView, and confirm treats a single argument as the tapped index into url.
 */
package com.evnevo.boot;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.adapter.RecyclerLegalTermsGrideListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.SpaceItemDecoration;

public class LegalTermsActivity extends BasicActivity implements IConfirmView {
    private RecyclerView tc_lv;

    /**
     * Relative page paths appended to a fixed host in confirm; indices 0 to 2 each map to one
     * page, so any index beyond 2 other than 3 would fall outside this array.
     */
    String[] url = {"owner2/Agentowner.html", "owner2/Partnerowner.html", "owner2/Platformowner.html"};

    private RecyclerLegalTermsGrideListAdapter recyclerJoinUsGrideListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(com.bj.zhidian.wuliu.R.color.transparent, true);
        setContent(com.bj.zhidian.wuliu.R.layout.activity_legal_terms);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; the screen only shows a list and starts other activities.
        return null;
    }

    @Override
    public void initView() {
        TitleFragment fragment = (TitleFragment) getSupportFragmentManager()
                .findFragmentById(com.bj.zhidian.wuliu.R.id.fm_title);
        fragment.setTitle("法律条款");
        tc_lv = (RecyclerView) findViewById(com.bj.zhidian.wuliu.R.id.tc_lv);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {
        // Two columns, so the adapter's items fill the grid row by row, two per row.
        tc_lv.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerJoinUsGrideListAdapter = new RecyclerLegalTermsGrideListAdapter(this);
        recyclerJoinUsGrideListAdapter.setiConfirmView(this);
        tc_lv.setAdapter(recyclerJoinUsGrideListAdapter);
        // getDimension returns pixels as a float for the current screen density; the cast drops
        // any fraction before the value is used as item spacing.
        int height = (int) getResources().getDimension(R.dimen.dp_10);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(height);
        tc_lv.addItemDecoration(itemDecoration);
    }

    @Override
    public void confirm(Object... obj) {
        // Calls with zero or several arguments are ignored; only a single index triggers
        // navigation.
        if(obj.length == 1){
            // Taps that AppTools.isFastClick reports as too quick are dropped, so a double tap
            // does not open the page twice.
            if (AppTools.isFastClick()){
                return;
            }
            // The argument must be a boxed Integer; any other type fails this cast with a
            // ClassCastException.
            int val = (int) obj[0];
            if (val==3){
                // index 3 opens no page

            }else if (val == 0) {
                //代理商及货主缴费与奖励政策
                ShowHtml5Activity.startMe(this, "代理商及货主缴费与奖励政策", "http://jc.zdtms.com/" + url[val]);
            } else if (val == 1) {
                //合伙人及货主缴费及奖励政策
                ShowHtml5Activity.startMe(this, "合伙人及货主缴费及奖励政策", "http://jc.zdtms.com/" + url[val]);
            } else {
                // Reached for index 2 here; the page title is read from the string-array resource
                // at the same index, so that array and url must stay in the same order.
                ShowHtml5Activity.startMe(this, getResources().getStringArray(com.bj.zhidian.wuliu.R.array.lg_legal_gride_list_name)[val], "http://jc.zdtms.com/" + url[val]);
            }
        }

    }
}
