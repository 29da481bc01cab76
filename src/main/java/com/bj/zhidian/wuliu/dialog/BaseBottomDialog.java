/*
 * Bottom-anchored, full-width dialog shell: the constructor inflates a fixed layout with a title
 * and an empty content container, then pins the window to the bottom of the screen and dims what
 * is behind it. Callers chain the setters, each of which returns this, to fill the title and
 * append content views, then call show().
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;

public class BaseBottomDialog extends Dialog {
    private TextView mTitleTxt;
    public LinearLayout mContentLayout;


    public BaseBottomDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        setContentView(R.layout.dialog_bottom);

        mTitleTxt = (TextView) findViewById(R.id.txt_dialog_title);
        mContentLayout = (LinearLayout) findViewById(R.id.layout_bottom_content);

        // The window attributes are copied out, edited and written back with setAttributes,
        // because editing p alone does not change the window.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.dimAmount = 0.3f;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is the full screen width in pixels, for example 1080 on a 1080-pixel-wide display,
        // so the sheet spans edge to edge.
        p.width = dm.widthPixels;
        p.windowAnimations = R.style.CitySelectDialogStyle;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BaseBottomDialog setTitleText(String text) {
        // A null or empty string hides the title instead of showing a blank row. A later call with
        // text leaves it hidden, so showTitleText must also be called.
        if (!TextUtils.isEmpty(text)) {
            mTitleTxt.setText(text);
        } else {
            hideTitleText();
        }
        return this;
    }

    public BaseBottomDialog setTitleText(@StringRes int id) {
        mTitleTxt.setText(id);
        return this;
    }

    public BaseBottomDialog hideTitleText() {
        if (mTitleTxt != null && mTitleTxt.getVisibility() == View.VISIBLE) {
            mTitleTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseBottomDialog showTitleText() {
        if (mTitleTxt != null) {
            mTitleTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseBottomDialog setContent(@LayoutRes int layoutId) {
        // The layout is inflated into mContentLayout and attached there, so each call appends
        // below earlier content rather than replacing it.
        View.inflate(getContext(), layoutId, mContentLayout);
        return this;
    }

    public BaseBottomDialog setContent(View view) {
        if (view != null) {
            mContentLayout.addView(view);
        }
        return this;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }
}
