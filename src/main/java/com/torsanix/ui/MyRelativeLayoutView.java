/*
 * Turns vertical drags on this layout into a pull-down gesture that stretches a supplied header
 * and pushes a supplied top row down, showing a progress bar and firing a refresh callback when
 * pulled far enough. onInterceptTouchEvent claims a gesture once it moves beyond the touch slop
 * and more vertically than horizontally, and onTouchEvent then resizes the views from the distance
 * dragged. The header, its height, the top row, the progress bar and the PullRefresh listener must
 * all be set through the setters before any drag, because the touch and reset paths dereference
 * them. currentHeight and currentMarginTop hold the resting size that the next drag starts from.
 */
package com.torsanix.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class MyRelativeLayoutView extends RelativeLayout {
    /**
     * 最初的触摸点
     */
    private float mInitialMotionY;
    private float mInitialMotionX;
    /**
     * 最后的点
     */
    private float mLastMotionY;
    private float mLastMotionX;

    /**
     * Header height and top-row margin computed on each move; they persist so the release branch
     * can keep them as the new resting position.
     */
    int currentH;
    int marginTop;
    /**
     * Resting header height and top margin that a drag is measured from; setmHeaderHeight,
     * setLl_top, autoRefresh, resetView and a release during refresh rewrite them.
     */
    int currentHeight;
    int currentMarginTop;
    /**
     * 门槛
     */
    private int mTouchSlop;
    /**是否正在拖动*/
    private boolean mIsBeingDragged = false;

    /**
     * 标志header，便于setLayoutParams
     */
    private LinearLayout mHeader;
    ViewGroup.LayoutParams layoutParams;
    RelativeLayout.LayoutParams ll_topLayoutParams;
    /**
     * header的高度
     */
    private int mHeaderHeight;
    /**
     * header变化的高度差
     */
    int diffH;

    private Context context;

    private LinearLayout ll_top;
    private ProgressBar pb_load;

    private boolean isRefreshing;

    public MyRelativeLayoutView(Context context) {
        super(context);
        init(context);
    }

    public MyRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * 初始化
     * @param context
     */
    private void init(Context context) {
        this.context=context;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 更改刷新状态
     *
     * @param refreshing
     */
    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**处理事件，是否分发*/
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag is claimed, every later event of the gesture is taken from the children
        // without checking again.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final float y = ev.getY();
                final float x = ev.getX();
                final float yDiff = y - mLastMotionY;
                final float xDiff = x - mLastMotionX;
                final float absDiff = Math.abs(yDiff);
                // The last point advances only when the slop is passed, so small moves add up
                // against the same reference until one clears it.
                if (absDiff > mTouchSlop && absDiff > Math.abs(xDiff)) {
                    mLastMotionY = y;
                    mLastMotionX = x;
                    mIsBeingDragged = true;
                }
                Log.e("zdy", "onInterceptTouchEvent--ACTION_MOVE" + mIsBeingDragged);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                final float y = ev.getY();
                final float x = ev.getX();
                mInitialMotionY = mLastMotionY = y;
                mInitialMotionX = mLastMotionX = x;
                mIsBeingDragged = false;
                Log.e("zdy", "onInterceptTouchEvent--ACTION_DOWN" + mIsBeingDragged);
                break;
            }
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A down on a screen edge is declined, so this view does not receive the rest of that
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.e("zdy", "onTouchEvent--ACTION_DOWN" + mIsBeingDragged);
                mInitialMotionY = mLastMotionY = event.getY();
                mInitialMotionX = mLastMotionX = event.getX();
                return true;
            }
            case MotionEvent.ACTION_MOVE:{
                final float y = event.getY();
                final float x =  event.getX();
                final float yDiff = y - mLastMotionY;
                final float xDiff = x -  mLastMotionX;
                final float absDiff = Math.abs(yDiff);
                if (absDiff > mTouchSlop && absDiff > Math.abs(xDiff)) {
                     mLastMotionY = y;
                     mLastMotionX = x;
                    mIsBeingDragged = true;
                }
                Log.e("zdy", "onTouchEvent--ACTION_MOVE" + mIsBeingDragged);
                // Offsets use mLastMotionY, which changes only in steps larger than the slop, so
                // the header follows the finger in steps rather than pixel by pixel.
                currentH= (int) (currentHeight+mLastMotionY-mInitialMotionY);
                marginTop=(int) (currentMarginTop+mLastMotionY-mInitialMotionY);
                diffH=currentH-mHeaderHeight;
                // Moves that would shrink the header below its natural height or stretch it more
                // than 55dp past it are ignored, and the views stay at their last accepted size.
                if (mHeaderHeight<=0||!mIsBeingDragged||currentH<mHeaderHeight||diffH>dip2px(55)){
                    return false;
                }
                layoutParams.height=currentH;
                mHeader.setLayoutParams(layoutParams);
                ll_topLayoutParams.setMargins(0,marginTop,0,0);
                ll_top.setLayoutParams(ll_topLayoutParams);
                if (diffH>dip2px(30)){
                    pb_load.setVisibility(VISIBLE);
                    // At density 2 with diffH of 100px, dip2px(60) is 120, so 100*0.1/120*100 sets
                    // progress 8 on a bar whose max is 100.
                    pb_load.setProgress((int)(((double)diffH)*0.1/((double)dip2px(60))*((double)pb_load.getMax())));
                }else{
                    pb_load.setVisibility(INVISIBLE);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.e("zdy", "onTouchEvent--ACTION_UP" + mIsBeingDragged);
                // A release without a claimed drag falls through and returns false.
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // diffH comes from the last move even when that move was rejected for going
                    // past 55dp, so a pull beyond the cap still starts a refresh.
                    if(diffH>=dip2px(50)){
                        autoRefresh();
                    }else{
                        if(!isRefreshing)
                            /**如果只是拉的较少，就恢复原来的样式*/
                            resetView();
                        else{
                            /**如果本来是刷新中，那么记录当前的位置和高度*/
                            currentMarginTop=marginTop;
                            currentHeight=currentH;
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 自动刷新
     */
    public void autoRefresh(){
        // The 68dp margin is the resting 18dp plus the 50dp added to the header, so the top row
        // moves down by the same amount the header grows.
        pb_load.setVisibility(VISIBLE);
        currentMarginTop=dip2px(68);
        currentHeight=mHeaderHeight+dip2px(50);

        layoutParams.height=mHeaderHeight+dip2px(50);
        mHeader.setLayoutParams(layoutParams);
        ll_topLayoutParams.setMargins(0,dip2px(68),0,0);
        ll_top.setLayoutParams(ll_topLayoutParams);

        // The guard means repeated calls during a refresh only reapply the layout; onRefresh fires
        // again only after onFinishLoad or setRefreshing(false) clears the flag.
        if(!isRefreshing) {
            pullRefresh.onRefresh();
            isRefreshing=true;
        }
    }

    private PullRefresh pullRefresh;

    /**
     * 刷新数据监听
     */
    public interface PullRefresh{
        void onRefresh();
    }

    public void setPullRefresh(PullRefresh pullRefresh) {
        this.pullRefresh = pullRefresh;
    }

    /**
     * 刷新完成后，延迟恢复原来的样子
     */
    public void onFinishLoad(){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread; the reset runs 500ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // Clearing both flags drops any drag in progress and lets the next long pull
                    // fire onRefresh again.
                    mIsBeingDragged=false;
                    isRefreshing=false;
                    resetView();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**重置view*/
    private void resetView(){
        // Stores the natural height and the 18dp margin as the resting values as well, so the next
        // drag starts from zero extra pull.
        currentHeight=layoutParams.height = mHeaderHeight;
        mHeader.setLayoutParams(layoutParams);
        ll_topLayoutParams.setMargins(0,dip2px(18),0,0);
        currentMarginTop=dip2px(18);
        ll_top.setLayoutParams(ll_topLayoutParams);
        pb_load.setVisibility(INVISIBLE);
    }

    /**
     * 设置布局融合部分
     *
     * @param mHeader
     */
    public void setmHeader(LinearLayout mHeader) {
        this.mHeader = mHeader;
        // Keeps the header's own LayoutParams object, which later moves change and reapply; the
        // header must already carry LayoutParams.
        layoutParams = mHeader.getLayoutParams();
    }

    /**
     * 设置布局融合部分的高度
     *
     * @param mHeaderHeight
     */
    public void setmHeaderHeight(int mHeaderHeight) {
        // Sets both the natural height used by the drag limits and the resting height that drags
        // start from.
        currentHeight=this.mHeaderHeight = mHeaderHeight;
    }

    public void setLl_top(LinearLayout ll_top) {
        this.ll_top = ll_top;
        // The cast requires ll_top to sit directly in a RelativeLayout; the 18dp starting margin
        // matches what resetView restores.
        ll_topLayoutParams= (RelativeLayout.LayoutParams)ll_top.getLayoutParams();
        currentMarginTop=dip2px(18);
    }
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 55dp at density 1.5 is 82.5,
        // plus 0.5 gives 83.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setPb_load(ProgressBar pb_load) {
        this.pb_load = pb_load;
    }
}
