/*
 * Full-screen popup with a dimmed backdrop and two options. Tapping the backdrop only dismisses;
 * tapping an option dismisses and reports 1 or 2 to the IConfirmView given to the constructor. The
 * constructor builds and measures the content once, and the three show methods place it below an
 * anchor view, aligned right, left or full width. When the anchor is GONE, each show method falls
 * back to the window's top-left corner.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;

public class MyPopWindow extends PopupWindow{

    private View contentView;
    /**
     * Measured size of the content, cached by mandatoryDraw; only width is read, to right-align
     * the popup.
     */
    private int width;
    private int height;
    private Activity activity;
    private IConfirmView iConfirmView;

    public MyPopWindow(Activity activity, IConfirmView iConfirmView) {
        super(activity);
        this.activity = activity;
        // Must be non-null, because the option handlers call it without a check.
        this.iConfirmView = iConfirmView;
        initPopupWindow();

    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_layout, null);
        RelativeLayout rlRoot = (RelativeLayout) contentView.findViewById(R.id.rl_root);
        TextView tvYunfei = (TextView) contentView.findViewById(R.id.tv_yunfei);
        TextView tvJLJ = (TextView) contentView.findViewById(R.id.tv_jlj);
        View view = (View) contentView.findViewById(R.id.view);

        // The extra view is shown only on API 19 and 20 and hidden on every other level.
        if (Build.VERSION.SDK_INT >= 21) {
            view.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // The root fills the popup, so a tap outside the option items lands here and closes the
        // popup without notifying anyone.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvYunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                iConfirmView.confirm(1);
            }
        });

        tvJLJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                iConfirmView.confirm(2);
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // An ARGB colour: black with alpha 0x4F, about 31% opaque, which dims the screen behind
        // the options.
        setBackgroundDrawable(new ColorDrawable(0x4F000000));
        mandatoryDraw();

    }

    private void mandatoryDraw() {
        // Below API 19 the unattached view gets explicit match-parent params before it is
        // measured.
        if (Build.VERSION.SDK_INT < 19)
            contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // UNSPECIFIED specs measure the view at its natural content size, because it is not
        // attached to any parent yet.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = contentView.getMeasuredWidth();
        height = contentView.getMeasuredHeight();
    }

    /**
     * 向右对齐popWindow展示
     */
    public void showAtDropDownRight(View v) {
        if (v.getVisibility() == View.GONE) {
            // Gravity 0 with offsets 0,0 places the popup at the window's top-left corner.
            showAtLocation(v, 0, 0, 0);
        } else {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Aligns right edges: an anchor at x=600 that is 100 wide, with a popup measured 300
            // wide, gives x=400, so both end at 700; y is the anchor's bottom.
            showAtLocation(v, 0, location[0] + v.getWidth() - width, location[1] + v.getHeight());
        }
    }

    /**
     * 向左对齐popWindow展示
     */
    public void showAtDropDownLeft(View v) {
        if (v.getVisibility() == View.GONE) {
            showAtLocation(v, 0, 0, 0);
        } else {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            showAtLocation(v, 0, location[0], location[1] + v.getHeight());
        }
    }

    /**
     * 居中对齐popWindow展示
     */
    public void showAtDropDownCenter(View v) {
        if (v.getVisibility() == View.GONE) {
            showAtLocation(v, 0, 0, 0);
        } else {
            if (Build.VERSION.SDK_INT < 24) {
                // Below API 24 the overridden showAsDropDown is used; from 24 on, the popup is
                // placed by hand at x=0, directly under the anchor.
                showAsDropDown(v);
            } else {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                showAtLocation(v, 0,  0, location[1] + v.getHeight());
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Limits the popup to the space below the anchor's visible bottom: on a
            // 1920-pixel-high screen with the anchor ending at 300, the height becomes 1620. The
            // height stays set for later shows.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

}
