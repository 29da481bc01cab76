/*
 * Shows a web page in a WebView, using the title and url that startMe puts into the launching
 * intent. A loading dialog covers each page load, the page's scripts can reach a
 * JavaScriptinterface object, and reload and close controls sit around the view. Links always open
 * inside the same WebView. The screen registers with EventBus in onCreate and closes when the
 * message "finishH5" arrives on FINISH_TAG; it unregisters in onDestroy. initEvent uses the views
 * found in initView, so those must already exist when onCreate reaches it.
 */
package com.bj.zhidian.wuliu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.JavaScriptinterface;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;

/**
 * description：显示H5界面
 */

public class ShowHtml5Activity extends BasicActivity implements View.OnClickListener {
    private WebView mWebview;
    private ImageView mIvRefreshWeb;
    private TextView mTitle, mBack, mCloseTv;
    LinearLayout mLinearLoadError;
    TextView mTvReload;
    /**
     * Replaced by the intent's url extra in initView, which is null if the launcher did not set
     * that extra.
     */
    String mStrUrl = "";

    /**
     * EventBus tag that onFinish listens on; other screens post "finishH5" with it to close this
     * one.
     */
    public static final String FINISH_TAG = "finish_tag";

    /**
     * Entry point that supplies the two extras initView reads.
     */
    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, ShowHtml5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_help_transparent);
        // The dialog can be dismissed by tapping outside it or by pressing back, so the user is
        // never locked behind a slow page.
        Dialog dialog = createProgressDialog();
        //点击对话框外部可以取消
        dialog.setCanceledOnTouchOutside(true);
        //是否可以按“返回键”消失 true 可以  false 不可以
        dialog.setCancelable(true);
        // Shown before the first load starts; onPageFinished hides it.
        showLoadingDialog();
        initEvent();
    }

    @Override
    public void initView() {
        View toDayView = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toDayView.getLayoutParams();
        // Gives the spacer view the real status bar height; it is shown only on KitKat and later.
        params.height = UIHelper.getStatusBarHeight();
        toDayView.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toDayView.setVisibility(View.VISIBLE);
        } else {
            toDayView.setVisibility(View.GONE);
        }
        mLinearLoadError = (LinearLayout) findViewById(R.id.linear_load_error);
        mTvReload = (TextView) findViewById(R.id.txt_reload);
        mBack = (TextView) findViewById(R.id.back);
        mCloseTv = (TextView) findViewById(R.id.close);
        mTitle = (TextView) findViewById(R.id.title);
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        mIvRefreshWeb = (ImageView) findViewById(R.id.refresh_web);
        mStrUrl = getIntent().getStringExtra("url");
        mWebview = (WebView) findViewById(R.id.webview);
        // A colour of 0 is fully transparent, so the screen's background shows through until the
        // page draws.
        mWebview.setBackgroundColor(0);

        Log.e("zhang", "url==" + mStrUrl);
        WebSettings settings = mWebview.getSettings();
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, lets the page load http content from inside https pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Always loads from the network and never from cache, so each visit fetches the current
        // page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Page scripts can reach this object under the global name "android".
        mWebview.addJavascriptInterface(new JavaScriptinterface(ShowHtml5Activity.this), "android");
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Loaded last so that every setting above applies to the first load.
        mWebview.loadUrl(mStrUrl);
    }

    private void initEvent() {
        // Paired with unregister in onDestroy; without that pairing, the bus would keep delivering
        // to a destroyed activity.
        EventBus.getDefault().register(this);

        mTvReload.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCloseTv.setOnClickListener(this);
        mIvRefreshWeb.setOnClickListener(this);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                    // Runs for every page, including reloads and followed links, so the dialog
                    // closes after each one.
                    hideLoadingDialog();
                    Log.e("zhang", "finish");
                    mWebview.setBackgroundColor(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {

                    // Each new page load, including reload and link clicks, shows the loading
                    // dialog again.
                    showLoadingDialog();
                    super.onPageStarted(view, url, favicon);
                    Log.e("zhang", "start");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    //一般在这里加载loadUrl
                    view.loadUrl(url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are only logged; the load-error layout is not shown from here.
                try {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    Log.e("zhang", "olderror=" + failingUrl);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                try {
                    super.onReceivedError(view, request, error);
                    Log.e("zhang", "newerror");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        // Removes the built-in searchBoxJavaBridge_ interface only on API 11 through 13.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= 13) {
            mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back and close end the screen; back does not step through the WebView's page
            // history.
            case R.id.back:
                finish();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.txt_reload:
            case R.id.refresh_web:
                // Hides the error layout and reloads the current URL, which fires onPageStarted
                // and shows the dialog again.
                mLinearLoadError.setVisibility(View.INVISIBLE);
                mWebview.reload();
                break;
        }
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        // Works without a presenter, so nothing here may rely on one.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscriber(tag = FINISH_TAG)
    public void onFinish(String message) {
        // Any message other than "finishH5" on this tag is ignored.
        if ("finishH5".equals(message)) {
            finish();
        }
    }
}
