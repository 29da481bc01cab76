// Stand-in for the com.lee.pullrefresh library (not served): a vertical container around one
// scrollable view T. Pulling T down past its top refreshes; pulling it up past its end (when
// pull-load is on) loads more; list subclasses also load more on their own when scrolled to the
// end (scroll-load). Header and footer strips show the state.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Told when a refresh (pull-down) or a load of more (pull-up or scroll-load) starts; the
     * caller ends it with onPullDownRefreshComplete / onPullUpRefreshComplete.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String NO_MORE_DATA_TEXT = "没有更多数据了";
    // A finger moves the strip half as far as itself.
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private String noMoreDataText = NO_MORE_DATA_TEXT;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean pulling;
    private boolean pullingDown;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context, true);
        footer = new LoadingLayout(context, false);
        // The inner view gets no attributes: it must not share this view's id.
        refreshableView = createRefreshableView(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Pull-down gesture on or off (on by default).
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    /**
     * Pull-up gesture at the end of the content on or off (off by default).
     */
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    /**
     * true: list subclasses load more by themselves once scrolled to the end, while there is more
     * data (off by default).
     */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
        updateFooter();
    }

    public void setHasMoreData(boolean hasMoreData) {
        setHasMoreData(hasMoreData, NO_MORE_DATA_TEXT);
    }

    /**
     * false stops scroll-load and shows noMoreDataText under the content ("" shows nothing);
     * true allows it again.
     */
    public void setHasMoreData(boolean hasMoreData, String noMoreDataText) {
        this.hasMoreData = hasMoreData;
        this.noMoreDataText = noMoreDataText;
        updateFooter();
    }

    public boolean isPullRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh as if pulled: the state is refreshing at once, the listener's
     * onPullDownToRefresh follows after delayMillis on the main thread.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // smoothScroll is ignored in this stub, and only the listener call waits for delayMillis.
        // In the library, the whole start runs after the delay, including scrolling the header
        // into view, which is animated when smoothScroll is true.
        startRefreshing();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        }, delayMillis);
    }

    /**
     * Ends a refresh; harmless when none is running.
     */
    public void onPullDownRefreshComplete() {
        refreshing = false;
        header.setState(LoadingLayout.RESET, null);
    }

    /**
     * Ends a load of more; harmless when none is running.
     */
    public void onPullUpRefreshComplete() {
        loading = false;
        updateFooter();
    }

    /**
     * A refresh starts over from the first page, so more data is allowed again until the reply
     * says otherwise.
     */
    private void startRefreshing() {
        refreshing = true;
        hasMoreData = true;
        header.setState(LoadingLayout.LOADING, null);
        updateFooter();
    }

    private void startLoading() {
        loading = true;
        footer.setState(LoadingLayout.LOADING, null);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private void updateFooter() {
        if (loading) {
            return;
        }
        if (scrollLoadEnabled && !hasMoreData) {
            footer.setState(LoadingLayout.NO_MORE_DATA, noMoreDataText);
        } else {
            footer.setState(LoadingLayout.RESET, null);
        }
    }

    protected boolean isReadyForPullDown() {
        return !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullUp() {
        return !refreshableView.canScrollVertically(1);
    }

    /**
     * List subclasses call this once for their list: it then scroll-loads whenever the user (or
     * setSelection) moves the list so that its end shows, or the list comes to rest at its end.
     */
    void loadMoreAtEnd(AbsListView list) {
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstVisible = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    scrollLoadIfAtEnd(view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Layout passes that do not move the list (new data, a footer change) do not load.
                if (lastFirstVisible != -1 && firstVisibleItem != lastFirstVisible) {
                    scrollLoadIfAtEnd(view);
                }
                lastFirstVisible = firstVisibleItem;
            }
        });
    }

    private void scrollLoadIfAtEnd(AbsListView list) {
        if (scrollLoadEnabled && hasMoreData && !loading && !refreshing
                && list.getCount() > 0 && !list.canScrollList(1)) {
            startLoading();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartPull(ev);
                break;
            default:
                pulling = false;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only where no child takes the touch, e.g. below a short list.
                downY = ev.getY();
                pulling = false;
                return pullRefreshEnabled || pullLoadEnabled;
            case MotionEvent.ACTION_MOVE:
                checkStartPull(ev);
                if (pulling) {
                    pullTo(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release(ev.getY() - downY, ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return pulling;
        }
    }

    private void checkStartPull(MotionEvent ev) {
        if (pulling) {
            return;
        }
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
            pulling = true;
            pullingDown = true;
        } else if (dy < 0 && pullLoadEnabled && hasMoreData && isReadyForPullUp()) {
            pulling = true;
            pullingDown = false;
        }
    }

    private void pullTo(float dy) {
        int distance = (int) Math.max(0, (pullingDown ? dy : -dy) / FRICTION);
        LoadingLayout strip = pullingDown ? header : footer;
        strip.setState(distance >= strip.getContentHeight() ? LoadingLayout.RELEASE : LoadingLayout.PULL, null);
        strip.setPullHeight(distance);
    }

    private void release(float dy, boolean up) {
        int distance = (int) Math.max(0, (pullingDown ? dy : -dy) / FRICTION);
        LoadingLayout strip = pullingDown ? header : footer;
        boolean start = up && distance >= strip.getContentHeight();
        if (pullingDown) {
            if (start) {
                startRefreshing();
                if (refreshListener != null) {
                    refreshListener.onPullDownToRefresh(this);
                }
            } else {
                header.setState(LoadingLayout.RESET, null);
            }
        } else {
            if (start) {
                startLoading();
            } else {
                updateFooter();
            }
        }
    }
}
