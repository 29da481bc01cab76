/*
 * Centered confirm-style dialog with a title, an optional tip image, a custom content area, and
 * either a two-button bar or a single button. The constructor inflates the layout, caches its
 * views and sizes the window. Callers then chain setters, each returning this, and call show().
 * Button listeners go straight onto the views and nothing here dismisses on click, so the caller's
 * listener decides when to close.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;

public class BaseDialog extends Dialog {
    private TextView mTitleTxt;
    private ImageView mTipImage;
    private Button mSingleBtn;
    private Button mCancelBtn;
    private Button mSureBtn;
    /**
     * Holds the cancel/sure pair, which hideBottomLayout hides as one unit.
     */
    private LinearLayout mBottomLayout;
    public LinearLayout mContentLayout;

    public BaseDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        setContentView(R.layout.dialog_base);

        mTitleTxt = (TextView) findViewById(R.id.txt_dialog_title);
        mTipImage = (ImageView) findViewById(R.id.img_dialog_tip);
        mCancelBtn = (Button) findViewById(R.id.btn_bottom_cancel);
        mSureBtn = (Button) findViewById(R.id.btn_bottom_sure);
        mSingleBtn = (Button) findViewById(R.id.btn_single);
        mContentLayout = (LinearLayout) findViewById(R.id.layout_bottom_content);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_dialog_bottom);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.dimAmount = 0.3f;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Multiply before dividing: 1080 * 3 / 4 gives 810 pixels, while the integer 3 / 4 on its
        // own would be 0.
        p.width = dm.widthPixels * 3 / 4;
        p.windowAnimations = R.style.CitySelectDialogStyle;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BaseDialog setTitleText(String text) {
        // Null or empty text hides the title. Setting text afterwards leaves it hidden until
        // showTitleText is called.
        if (!TextUtils.isEmpty(text)) {
            mTitleTxt.setText(text);
        } else {
            hideTitleText();
        }
        return this;
    }

    public BaseDialog setTitleText(@StringRes int id) {
        mTitleTxt.setText(id);
        return this;
    }

    public BaseDialog hideTitleText() {
        if (mTitleTxt != null && mTitleTxt.getVisibility() == View.VISIBLE) {
            mTitleTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseDialog showTitleText() {
        if (mTitleTxt != null) {
            mTitleTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseDialog setContentImageRes(@DrawableRes int resId) {
        // Any call makes the tip image visible, and no setter in this class hides it again.
        mTipImage.setVisibility(View.VISIBLE);
        mTipImage.setImageResource(resId);
        return this;
    }


    /**
     * Each call inflates and appends into mContentLayout, so repeated calls stack content rather
     * than replace it.
     */
    public BaseDialog setContent(@LayoutRes int layoutId) {
        View.inflate(getContext(), layoutId, mContentLayout);
        return this;
    }

    public BaseDialog setContent(View view) {
        if (view != null) {
            mContentLayout.addView(view);
        }
        return this;
    }

    public BaseDialog setOnCancelListener(View.OnClickListener onCancelListener) {
        mCancelBtn.setOnClickListener(onCancelListener);
        return this;
    }

    public BaseDialog setOnSureListener(View.OnClickListener onSureListener) {
        mSureBtn.setOnClickListener(onSureListener);
        return this;
    }

    public BaseDialog setLeftBtnText(String text) {
        mCancelBtn.setText(text);
        return this;
    }

    public BaseDialog setLeftBtnText(@StringRes int id) {
        mCancelBtn.setText(id);
        return this;
    }

    public BaseDialog setRightBtnText(String text) {
        mSureBtn.setText(text);
        return this;
    }

    public BaseDialog setRightBtnText(@StringRes int id) {
        mSureBtn.setText(id);
        return this;
    }

    public BaseDialog setSingleBtnTextColor(@ColorInt int id) {
        mSingleBtn.setTextColor(id);
        return this;
    }

    public BaseDialog setSingleBtnText(String singleText) {
        mSingleBtn.setVisibility(View.VISIBLE);
        mSingleBtn.setText(singleText);
        // hideBottomLayout also hides view_layout_line, so the next line must run after it to show
        // that line again; swapping the two steps would leave the line hidden.
        hideBottomLayout();
        findViewById(R.id.view_layout_line).setVisibility(View.VISIBLE);
        return this;
    }

    public String getSingleBtnText() {
        // Returns the button's current label with surrounding whitespace trimmed, so " OK "
        // becomes "OK".
        return mSingleBtn.getText().toString().trim();
    }

    public BaseDialog setOnSingleBtnListener(View.OnClickListener onSureListener) {
        mSingleBtn.setOnClickListener(onSureListener);
        return this;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    /**
     * Hides both divider views and the cancel/sure bar together. The single button's visibility is
     * left as it is.
     */
    public BaseDialog hideBottomLayout() {
        findViewById(R.id.view_layout_line).setVisibility(View.GONE);
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        return this;
    }
}
