/*
 * Binds TiXianNewActivity's pull_to_refresh list from a root view on top of the base activity
 * binding, and clears it again on unbind.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class TiXianNewActivity_ViewBinding  extends MyBaseActivity_ViewBinding {
    private TiXianNewActivity target;

    public TiXianNewActivity_ViewBinding(TiXianNewActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public TiXianNewActivity_ViewBinding(TiXianNewActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails with an exception naming the field if the layout has no matching view of that
        // type.
        target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        TiXianNewActivity target = this.target;
        if (target == null) {
            // A second unbind throws because target was nulled by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pull_to_refresh = null;

        super.unbind();
    }
}
