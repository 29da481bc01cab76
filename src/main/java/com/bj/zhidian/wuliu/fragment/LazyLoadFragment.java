/*
 * Base fragment that defers data loading to a subclass's lazyLoad, calling it in onStart when the
 * user-visible hint is set and again after a reload click. View, presenter, bind and listener
 * hooks are empty defaults.
 */
package com.bj.zhidian.wuliu.fragment;

import android.view.View;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;

public abstract class LazyLoadFragment extends BasicFragment {

    private void isCanLoadData() {
        /*
         * 这里判断该fragment是否可见-----并没其他要求。
         */
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 打开Activity，让所有可见Fragment加载数据
        isCanLoadData();
    }

    public void refresh() {

        // Only sets the hint; lazyLoad runs at the next onStart or reload click.
        setUserVisibleHint(true);

    }

    /**
     * 懒加载，进行数据的加载
     */
    protected abstract void lazyLoad();

    @Override
    public void clickReload(int viewID) {
        super.clickReload(viewID);
        lazyLoad();
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
