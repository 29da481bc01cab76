/*
 * Base fragment that inflates the layout named by getResourceId, binds its views, stores the host
 * activity and then calls the subclass's init. The view bindings are released in onDestroy.
 */
package com.bj.zhidian.wuliu.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bj.zhidian.wuliu.view.IConfirmView;

public abstract class MyBaseFragment extends Fragment {

    public IConfirmView confirmView;

    Unbinder unbinder;

    public void setConfirmView(IConfirmView confirmView) {
        this.confirmView=confirmView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container passed in is not used to attach
        // it or to build its layout params.
        View view = View.inflate(getContext(), getResourceId(), null);
        unbinder = ButterKnife.bind(this, view);
        // Stored before init so subclasses can use activity inside init.
        activity = getActivity();
        init();
        return view;
    }

    public abstract int getResourceId();
    protected abstract void init();

  public FragmentActivity activity;

    @Override
    public void onDestroy() {
        // unbinder stays null if onCreateView never ran.
        if(unbinder!=null){
            unbinder.unbind();
        }
        super.onDestroy();

    }
}
