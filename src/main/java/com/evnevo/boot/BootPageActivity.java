/*
 * Template for a guide page: subclasses supply only a title and the list of steps, and this class
 * lays them out. initView, bindData and setListener all use views from activity_boot_page, so they
 * can only work after setContent has installed that layout.
 */
package com.evnevo.boot;

import android.os.Bundle;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;

/**
 * One page of the in-app user guide (UserGuideActivity with type 1): a title and numbered steps
 * given by the subclass, and "我知道了" to close it.
 */
public abstract class BootPageActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_boot_page);
    }

    protected abstract String getTitleText();

    protected abstract String[] getSteps();

    @Override
    public BasePresenter getPresenter() {
        // No presenter, because the page has nothing to load.
        return null;
    }

    @Override
    public void initView() {
        TitleFragment fragment = (TitleFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fm_title);
        // The fragment is cast and used directly, so the layout must declare fm_title.
        fragment.setTitle(getTitleText());
    }

    @Override
    public void bindData() {
        String[] steps = getSteps();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                text.append("\n\n");
            }
            // Example: the steps A and B become "1. A", a blank line, then "2. B".
            text.append(i + 1).append(". ").append(steps[i]);
        }
        ((TextView) findViewById(R.id.tv_steps)).setText(text);
    }

    @Override
    public void setListener() {
        TextView tv_know = (TextView) findViewById(R.id.tv_know);
        tv_know.setText("我知道了");
        tv_know.setOnClickListener(v -> finish());
    }
}
