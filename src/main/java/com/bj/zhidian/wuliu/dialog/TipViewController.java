/*
 * Shows a full-screen overlay window through WindowManager that asks the user to log in. Cancel
 * removes the overlay and closes all activities, and sure removes it and opens LoginActivity in a
 * new task. The shared instance comes from getIstance, and init must set a context and window
 * manager on it before show is called. show inflates a fresh view on each call and uses isShow to
 * block a second overlay. removePoppedViewAndClear resets that flag, detaches listeners and
 * notifies an optional dismiss handler.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.app_manager.ActivityManager;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.ui.ViewContainer;

/**
 * 全屏悬浮的登录提示控制器
 */
public class TipViewController implements View.OnClickListener, View.OnTouchListener, ViewContainer.KeyEventHandler {
    private Context mContext;
    private CharSequence mContent;
    private WindowManager mWindowManager;
    private View mContentView;
    private ViewContainer mWholeView;
    private TextView mTextView;
    private Button btn_bottom_cancel;
    private Button btn_bottom_sure;
    /**
     * True from show until a button removes the overlay; while true, show returns early instead of
     * adding a second window.
     */
    private boolean isShow;

    private static volatile TipViewController instance = null;
    private TipViewController() {
    }
    /**
     * Lazy creation with a second null check inside the lock, so concurrent first calls still
     * create one shared instance.
     */
    public  static TipViewController getIstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new TipViewController();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a separate controller that does not share state with the getIstance instance.
     */
    public TipViewController(Context context, CharSequence content) {
        mContext = context;
        this.mContent = content;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Sets fields on the object it is called on but returns the shared instance. Calling
     * getIstance().init(...) therefore configures and returns the same object.
     */
    public  TipViewController init(Context context, CharSequence content) {
        mContext = context;
        this.mContent = content;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return getIstance();
    }

    private ViewDismissHandler mViewDismissHandler;

    public interface ViewDismissHandler {
        void onViewDismiss();
    }
    public  void setViewDismissHandler(ViewDismissHandler viewDismissHandler) {
        this.mViewDismissHandler = viewDismissHandler;
    }

    /**
     * Needs show to have run first, because mTextView is assigned only there.
     */
    public  void updateContent(CharSequence content) {
        this.mContent = content;
        mTextView.setText(mContent);
    }

    public  void show() {
        if (isShow) {
            return;
        }
        isShow = true;
        // The cast requires the root of pop_view to be a ViewContainer, which provides the
        // key-event hook used below.
        ViewContainer frameLayout = (ViewContainer) View.inflate(mContext, R.layout.pop_view, null);
        Log.e("zdy","show tip top");
        mTextView = frameLayout.findViewById(R.id.pop_view_text);
        btn_bottom_cancel =  frameLayout.findViewById(R.id.btn_bottom_cancel);
        btn_bottom_sure = frameLayout.findViewById(R.id.btn_bottom_sure);
        // With empty content, the layout's own default text stays in place.
        if (!TextUtils.isEmpty(mContent))
            mTextView.setText(mContent);
        this.mWholeView = frameLayout;
        mContentView = frameLayout.findViewById(R.id.pop_view_content_view);

        mContentView.setOnClickListener(this);
        btn_bottom_cancel.setOnClickListener(this);
        btn_bottom_sure.setOnClickListener(this);
        mWholeView.setOnTouchListener(this);
        mWholeView.setKeyEventHandler(this);
        Log.e("zdy","Build=="+Build.DEVICE+"--"+Build.MODEL+"--"+Build.BOARD+"--"+Build.BRAND+"--"+Build.DISPLAY+"--"+Build.FINGERPRINT);
        // Window type depends on API level: TYPE_TOAST from 19 through 24, TYPE_PHONE otherwise.
        // For example, API 23 gets TYPE_TOAST and API 26 gets TYPE_PHONE.
        int flag = WindowManager.LayoutParams.TYPE_PHONE;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT<=Build.VERSION_CODES.N) {
            flag = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Flags of 0 leave the window focusable and touchable. Together with MATCH_PARENT on both
        // axes, the overlay covers the whole screen and takes input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, flag,
                0, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        mWindowManager.addView(mWholeView, params);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the content view match neither id, so they are swallowed without closing the
        // overlay.
        if (v.getId() == R.id.btn_bottom_cancel) {
            removePoppedViewAndClear();
            ActivityManager.getInstance().clearAllActivity();
        } else if (v.getId() == R.id.btn_bottom_sure) {
            removePoppedViewAndClear();
            // NEW_TASK is added because mContext may not be an activity context.
            mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Called only from the button handlers, after show has assigned every view field. Resetting
     * isShow first lets a later show add a new overlay.
     */
    private void removePoppedViewAndClear() {
        isShow = false;
        if (mWindowManager != null && mWholeView != null) {
            mWindowManager.removeView(mWholeView);
        }
        // The handler is notified before listeners are detached, while the views are still set.
        if (mViewDismissHandler != null) {
            mViewDismissHandler.onViewDismiss();
        }
        mContentView.setOnClickListener(null);
        mWholeView.setOnTouchListener(null);
        mWholeView.setKeyEventHandler(null);
    }

    /**
     * Returns false, so the touch is not consumed and carries on to the overlay's views.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Rect globalRect = new Rect();
        mContentView.getGlobalVisibleRect(globalRect);
        return false;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Back-key down and up both do nothing, so pressing back leaves the overlay on screen.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        break;
                    case KeyEvent.ACTION_UP:
                        break;
                }
                break;
            default:break;
        }

    }
}
