/*
 * Scroll view whose content stacks a top section, a navigation indicator and a ViewPager, arranged
 * so the indicator stays under a title bar once the top section scrolls away. onFinishInflate
 * finds the indicator and pager by id, onMeasure sizes the pager to fill the space below the
 * indicator and title bar, and onSizeChanged works out how far the top section can scroll.
 * onInterceptTouchEvent uses that distance and a CanInterceptListener to decide whether a vertical
 * drag scrolls this view or goes to the current page. Each scroll position is passed to the
 * optional Callbacks.
 */
package com.torsanix.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torsanix.widget.R;

public class ObservableScrollView extends ScrollView {
    private Callbacks mCallbacks;
    DisplayMetrics mDis;
    private ViewPager mViewPager;
    private View mNav;
    private int mPosition = 0;
    private int mLastYInterceptY;
    private int mLastXInterceptX;
    /**最少滑动*/
    private int mTouchSlop = 0;
    /**上部总高度*/
    private int mTopViewHeight = 0;

    /**判断是否可以拦截滑动*/
    private CanInterceptListener mCanInterceptListener;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastYInterceptY = 0;
        mLastXInterceptX = 0;
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mDis = getResources().getDisplayMetrics();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(y);
        }
    }

    /**
     * 查找导航栏和ViewPager
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNav = (View) findViewById(R.id.id_stickynavlayout_indicator);
        View view = findViewById(R.id.id_stickynavlayout_viewpager);
        // Fails at inflation, since measuring and intercepting use the pager without a null check.
        if (!(view instanceof ViewPager)) {
            throw new RuntimeException(
                    "id_stickynavlayout_viewpager show used by ViewPager !");
        }
        mViewPager = (ViewPager) view;
    }

    /**
     * 设置ViewPager显示高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // For example, a 1000px view with a 100px indicator and a 50px title bar leaves 850px for
        // the pager.
        params.height = getMeasuredHeight() - mNav.getMeasuredHeight()-getResources().getDimensionPixelOffset(R.dimen.titlebar_height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = 0;
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);
        // Sums the measured heights of all but the last two children of the content LinearLayout;
        // with four children, i runs over 0 and 1 only, so 300px and 100px less a 50px title bar
        // give 350px.
        for (int i = 0; i < linearLayout.getChildCount() - 1-1; i++) {
            View view = linearLayout.getChildAt(i);
            mTopViewHeight += view.getMeasuredHeight();
        }
        mTopViewHeight-=getResources().getDimensionPixelOffset(R.dimen.titlebar_height);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public interface Callbacks {
        void onScrollChanged(int y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastYInterceptY = y;
                mLastXInterceptX = x;
                intercept = super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                mLastYInterceptY = 0;
                mLastXInterceptX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mLastYInterceptY;
                int deltaX = x - mLastXInterceptX;
                Log.e("zhang", "deltaY=="+deltaY+"--mTouchSlop=="+mTouchSlop);
                // Moves inside the slop on both axes return without updating the last point, so
                // slow drags build up until they pass it.
                if (Math.abs(deltaX)<mTouchSlop&&Math.abs(deltaY)<mTouchSlop){
                    break;
                }
                mPosition = mViewPager.getCurrentItem();
                // Only moves at least as vertical as horizontal, on pages the listener allows, are
                // considered; with no listener, moves are never intercepted.
                if (Math.abs(deltaX) <= Math.abs(deltaY)&&null!=mCanInterceptListener&&mCanInterceptListener.isCanIntercept(mPosition)) {
                    Log.e("zhang", "进入scroll判断");
                    /** 手指上滑 */
                    if (deltaY < 0) {
                        Log.e("zhang", "getScrollY==>"+getScrollY()+"mTopViewHeight==>"+mTopViewHeight);
                        // Upward moves go to ScrollView's own logic only until the scroll reaches
                        // the top height less one density unit: at density 2 with 350px, that
                        // stops from 348px, and further upward drags reach the page.
                        if (!(getScrollY() >= mTopViewHeight-mDis.density*1f)) {
                            intercept = super.onInterceptTouchEvent(event);
                        }
                    } else {
                        if (deltaY > 0) {//手指下滑
                            // Downward moves are always taken by this view, so the current page
                            // does not receive them.
                            intercept = true;
                        }
                    }
                }
                mLastYInterceptY = y;
                mLastXInterceptX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
                mLastYInterceptY = 0;
                mLastXInterceptX = 0;
                break;
        }
        Log.e("zhang", "intercept=="+intercept);
        return intercept;
    }
    public void setCanIntercepListener(CanInterceptListener mCanInterceptListener) {
        this.mCanInterceptListener = mCanInterceptListener;
    }
    /**设置除了title背景高度*/
    public void setTopViewHeight(int topViewHeight) {
        // Replaced the next time the size changes, when onSizeChanged computes the value again.
        mTopViewHeight = topViewHeight;
    }
    public interface CanInterceptListener{
        boolean isCanIntercept(int position);
    }
}
