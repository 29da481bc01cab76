/*
 * Shows a two-column grid of user-guide items whose mode comes from the launching intent's "type"
 * extra. bindData and onNewIntent both go through initIntent, which reads the mode and rebuilds
 * the adapter for it. When an item is tapped, confirm receives its index and, in mode 1, starts
 * one of eight native guide screens; in every other mode it opens a titled web page whose path is
 * taken from url at that index.
 */
package com.evnevo.boot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.adapter.RecyclerUserGuideGrideListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.SpaceItemDecoration;

public class UserGuideActivity extends BasicActivity implements IConfirmView {
    private RecyclerView tc_lv;

    /**
     * Nine relative page paths, indexed by the tapped position in the web-page mode; the title for
     * each comes from lg_user_guide_gride_list_name at the same index, so both lists must keep one
     * order.
     */
    String[] url = {"owner2/ridersEnter.html", "owner2/DriverEnter.html", "TMS/Certification.html",
            "driver/crowdsourcingrider.html", "driver/driverorder.html", "driver/dedicatedDriver.html",
            "owner2/CarBind.html", "handbook/driverSettlement.html", "handbook/driverInstructionManual.html"};

    private RecyclerUserGuideGrideListAdapter recyclerJoinUsGrideListAdapter;
    /**
     * Mode read from the intent, 0 when the extra is absent; only the value 1 switches confirm to
     * native screens.
     */
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(com.bj.zhidian.wuliu.R.color.transparent, true);
        setContent(com.bj.zhidian.wuliu.R.layout.activity_legal_terms);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        TitleFragment fragment = (TitleFragment) getSupportFragmentManager()
                .findFragmentById(com.bj.zhidian.wuliu.R.id.fm_title);
        fragment.setTitle("用户指南");
        tc_lv = (RecyclerView) findViewById(com.bj.zhidian.wuliu.R.id.tc_lv);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {
        // Reads the starting intent here because tc_lv has already been found by initView.
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent!=null) {
            // Stored so any later getIntent call sees this newer intent rather than the one the
            // activity was first started with.
            setIntent(intent);
            initIntent(intent);
        }
    }

    private void initIntent(Intent intent) {
        if (intent!=null) {
            type = intent.getIntExtra("type", 0);
            tc_lv.setLayoutManager(new GridLayoutManager(this, 2));
            // The adapter receives the mode, so the items it shows can differ by type; it is
            // recreated on each intent so the grid follows the latest mode.
            recyclerJoinUsGrideListAdapter = new RecyclerUserGuideGrideListAdapter(this,type);
            recyclerJoinUsGrideListAdapter.setiConfirmView(this);
            tc_lv.setAdapter(recyclerJoinUsGrideListAdapter);
            // Pixel spacing from the dimension resource, truncated to int for the item decoration.
            int height = (int) getResources().getDimension(R.dimen.dp_10);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(height);
            tc_lv.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void confirm(Object... obj) {
        // Only single-argument calls are handled, the argument being the tapped index.
        if (obj.length == 1) {
            if (AppTools.isFastClick()){
                return;
            }
            // Requires a boxed Integer; a different type would throw ClassCastException.
            int val = (int) obj[0];
            // Mode 1 maps indices 0 to 7 to native guide activities; any other index matches no
            // case and nothing opens.
            if(type == 1){
                switch (val){
                    case 0:
                        startActivity(new Intent(this,BootPageQS0Activity.class));
                        break;
                    case 1:
                        startActivity(new Intent(this,BootPageTC0Activity.class));
                        break;
                    case 2:
                        startActivity(new Intent(this,BootPageZX0Activity.class));
                        break;
                    case 3:
                        //结算中心
                        startActivity(new Intent(this,BootPageJieSuan0Activity.class));
                        break;
                    case 4:
                        //添加车辆
                        startActivity(new Intent(this,BootPageAddCarActivity.class));
                        break;
                    case 5:
                        //绑定车辆
                        startActivity(new Intent(this,BootPageBindCarActivity.class));
                        break;
                    case 6:
                        //我的车辆
                        startActivity(new Intent(this,BootPageMyCarActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(this,BootPageTmsActivity.class));
                        break;
                }
            }else {
                // Example: with type 0 and index 4, the title is element 4 of the string array and
                // the page is the fifth path in url.
                ShowHtml5Activity.startMe(this, getResources().getStringArray(com.bj.zhidian.wuliu.R.array.lg_user_guide_gride_list_name)[val], "http://jc.zdtms.com/" + url[val]);
            }
        }
    }
}
