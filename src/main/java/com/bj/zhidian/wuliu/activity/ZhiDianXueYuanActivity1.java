/*
 * Works like the other 蜘点学院 screen, except that the intent decides the content. The "title" extra
 * sets the title, and the "type" extra is passed to RecyclerXueYuanListAdapter1, which builds the
 * whole list. bindData and setListener do nothing.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerXueYuanListAdapter1;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;

/**
 * 蜘点学院
 */
public class ZhiDianXueYuanActivity1 extends BasicActivity {

    private TitleFragment fm_title;
    RecyclerView tc_lv;
    private RecyclerXueYuanListAdapter1  mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_set);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        // Without a "title" extra, getStringExtra returns null, and that null is passed to
        // setTitle.
        fm_title.setTitle(getIntent().getStringExtra("title"));
        tc_lv = (RecyclerView) findViewById(R.id.tc_lv);
        tc_lv.setLayoutManager(new LinearLayoutManager(this));
        // When the "type" extra is absent, the adapter receives 1.
        mAdapter = new RecyclerXueYuanListAdapter1(this, getIntent().getIntExtra("type", 1));
        tc_lv.setAdapter(mAdapter);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {

    }
}
