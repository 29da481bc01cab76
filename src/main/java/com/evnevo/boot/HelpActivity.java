/*
 * Menu screen with three text rows, each of which starts one activity. The two guide rows share
 * UserGuideActivity and differ only in the type extra. initView finds and labels the rows,
 * setListener sends their clicks to this activity's onClick, and bindData has nothing to load.
 */
package com.evnevo.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.util.AppTools;

/**
 * 帮助中心 (settings row 3): the way into the user guides and the legal terms. 新手指引 opens
 * UserGuideActivity with type 1 (in-app guide pages), 用户指南 with type 0 (web pages), 法律条款
 * opens LegalTermsActivity.
 */
public class HelpActivity extends BasicActivity {
    private TextView tv_guide;
    private TextView tv_handbook;
    private TextView tv_legal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_help);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter, because the screen loads no data.
        return null;
    }

    @Override
    public void initView() {
        TitleFragment fragment = (TitleFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fm_title);
        fragment.setTitle("帮助中心");
        tv_guide = (TextView) findViewById(R.id.tv_guide);
        tv_handbook = (TextView) findViewById(R.id.tv_handbook);
        tv_legal = (TextView) findViewById(R.id.tv_legal);
        // The row labels are set in code, so whatever text the layout gives these views is
        // replaced.
        tv_guide.setText("新手指引");
        tv_handbook.setText("用户指南");
        tv_legal.setText("法律条款");
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {
        // The activity itself is the listener, so all three rows end up in onClick below.
        tv_guide.setOnClickListener(this);
        tv_handbook.setOnClickListener(this);
        tv_legal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that AppTools.isFastClick reports are dropped before any screen is started.
        if (AppTools.isFastClick()) {
            return;
        }
        // An id not listed here starts nothing.
        switch (v.getId()) {
            case R.id.tv_guide:
                startActivity(new Intent(this, UserGuideActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_handbook:
                startActivity(new Intent(this, UserGuideActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_legal:
                startActivity(new Intent(this, LegalTermsActivity.class));
                break;
        }
    }
}
