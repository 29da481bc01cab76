// Stand-in for the com.lee.pullrefresh library (not served): the header/footer strip of a
// PullToRefreshBase, a spinner and a line of text. Hidden, it takes no height.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends FrameLayout {

    static final int RESET = 0;
    static final int PULL = 1;
    static final int RELEASE = 2;
    static final int LOADING = 3;
    static final int NO_MORE_DATA = 4;

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final String pullText;
    private final String releaseText;
    private final int contentHeight;

    /**
     * @param header true for the pull-down strip above the content, false for the one below it
     */
    LoadingLayout(Context context, boolean header) {
        super(context);
        pullText = header ? "下拉可以刷新" : "上拉可以加载更多";
        releaseText = header ? "松开后刷新" : "松开后加载";
        contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The strip shows only a spinner during loading and a text line, while the library's
        // header also turns an arrow during a pull and shows the last refresh time.
        progressBar = new ProgressBar(context);
        int size = contentHeight / 3;
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(size / 2, 0, 0, 0);
        content.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // While pulled open part way, the text sits at the edge next to the content.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight,
                header ? Gravity.BOTTOM : Gravity.TOP));
        setState(RESET, null);
    }

    /**
     * Height a pull needs to reach before release refreshes (or loads).
     */
    int getContentHeight() {
        return contentHeight;
    }

    /**
     * @param noMoreText shown in NO_MORE_DATA; empty hides the strip
     */
    void setState(int state, String noMoreText) {
        if (state == RESET || (state == NO_MORE_DATA && (noMoreText == null || noMoreText.isEmpty()))) {
            content.setVisibility(View.GONE);
            setPullHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        content.setVisibility(View.VISIBLE);
        progressBar.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case PULL:
                textView.setText(pullText);
                break;
            case RELEASE:
                textView.setText(releaseText);
                break;
            case LOADING:
                textView.setText("正在加载...");
                setPullHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            default:
                textView.setText(noMoreText);
                setPullHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
    }

    /**
     * Opens the strip to height pixels while a finger pulls it (WRAP_CONTENT: its own size).
     */
    void setPullHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
