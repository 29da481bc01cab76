/*
 * Shows a screen titled "蜘点学院" with a vertical RecyclerView. All of its content comes from
 * RecyclerXueYuanListAdapter, which is built from the context alone. bindData and setListener do
 * nothing.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerXueYuanListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;

/**
 * 蜘点学院
 */
public class ZhiDianXueYuanActivity extends BasicActivity {

    private TitleFragment fm_title;
    RecyclerView tc_lv;
    private RecyclerXueYuanListAdapter  mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        // Reuses the activity_set layout, which must contain both fm_title and tc_lv, because
        // initView casts both without checking.
        setContent(R.layout.activity_set);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("蜘点学院");
        tc_lv = (RecyclerView) findViewById(R.id.tc_lv);
        // A LinearLayoutManager is needed before the RecyclerView lays out any rows, and it stacks
        // them vertically.
        tc_lv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerXueYuanListAdapter(this);
        tc_lv.setAdapter(mAdapter);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {

    }
}
