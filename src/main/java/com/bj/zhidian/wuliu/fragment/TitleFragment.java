/*
 * Provides a title bar with a status-bar spacer, a title, a back button and an optional right icon
 * or right text. onCreateView inflates the layout, finds the views and sizes the spacer to the
 * status bar height, so each setter here must be called after the view exists. Back clicks go to
 * the OnClickLeft listener if one is set, and otherwise finish the host activity. The right icon
 * and right text share one OnClickRight listener, and the latest setRight or setRightText call
 * replaces it.
 */
package com.bj.zhidian.wuliu.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.util.ViewUtils;

public class TitleFragment extends Fragment implements View.OnClickListener {
    ImageView iv_back;
    ImageView iv_right;
    TextView tv_right;
    TextView tv_title;
    View status_bar;
    RelativeLayout root;
    private OnClickRight onClickRight;
    private OnClickLeft onClickLeft;

    public TextView getTv_right() {
        return tv_right;
    }

    public void setOnClickLeft(OnClickLeft onClickLeft) {
        this.onClickLeft = onClickLeft;
    }

    /**
     * Kept from onCreateView so that a back click with no left listener can finish it.
     */
    FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment_title, null);
        tv_title = (TextView) ViewUtils.f(view, R.id.tv_title);
        status_bar = ViewUtils.f(view, R.id.status_bar);
        root = (RelativeLayout) ViewUtils.f(view, R.id.root);
        iv_back = (ImageView) ViewUtils.f(view, R.id.iv_back);
        iv_right = (ImageView) ViewUtils.f(view, R.id.iv_right);
        tv_right = (TextView) ViewUtils.f(view, R.id.tv_right);
        iv_back.setOnClickListener(this);
        // The cast requires the spacer's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
        layoutParams.height = UIHelper.getStatusBarHeight();
        status_bar.setLayoutParams(layoutParams);
        // The spacer shows only on API 19 and later; below that, GONE removes it from the layout.
        if (Build.VERSION.SDK_INT >= 19) {
            status_bar.setVisibility(View.VISIBLE);
        } else {
            status_bar.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Colors both the bar and the spacer, so they read as one strip.
     */
    public void setBackgroundColor(int backgroundColor) {
        root.setBackgroundColor(backgroundColor);
        status_bar.setBackgroundColor(backgroundColor);
    }

    /**
     * Takes a View visibility constant such as View.GONE and overrides the choice made in
     * onCreateView.
     */
    public void setStatusBar(int visibility) {
        status_bar.setVisibility(visibility);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * The icon gets its click listener only here, together with the OnClickRight it calls.
     */
    public void setRight(int resId, OnClickRight onClickRight) {
        this.onClickRight = onClickRight;
        iv_right.setImageResource(resId);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);
    }

    /**
     * The text gets its click listener only here, and replaces any OnClickRight set by setRight.
     */
    public void setRightText(String text, OnClickRight onClickRight) {
        this.onClickRight = onClickRight;
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // A set left listener takes over the back button completely, so the activity is
                // not finished.
                if (onClickLeft != null) {
                    onClickLeft.onClickLeft();
                } else {
                    activity.finish();
                }
                break;
            // The icon and the text fall through to the same listener.
            case R.id.iv_right:
            case R.id.tv_right:
                onClickRight.onClickRight();
                break;
        }
    }

    public interface OnClickRight {
        void onClickRight();
    }

    public interface OnClickLeft {
        void onClickLeft();
    }
}
