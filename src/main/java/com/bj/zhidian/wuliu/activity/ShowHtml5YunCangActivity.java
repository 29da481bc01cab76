/*
 * Shows a web page in a WebView with a title bar, an optional drop-down menu and image upload from
 * the gallery or the camera. Callers start it through startMe, which passes the title, the URL and
 * the menu flag as extras that initView reads before it loads the page. When the page asks for a
 * file, the chrome client stores the pending upload callback. showFileChooser then checks
 * permissions, startOpenFile opens a gallery/camera chooser, and onActivityResult shrinks and
 * re-encodes the chosen image, saves a copy and hands its Uri back to the page. Every path that
 * delivers no Uri ends in clearUploadMessage, so a pending callback is answered with null instead
 * of being left open.
 */
package com.bj.zhidian.wuliu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
import com.bj.zhidian.wuliu.dialog.PopDirecter;
import com.bj.zhidian.wuliu.dialog.PopYunCangShaiXuanListBuilder;
import com.bj.zhidian.wuliu.util.FileUtils;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.ui.MyPopupWindow;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Web page screen that implements OnClickListener, so one onClick switch serves the back, close,
 * menu and reload views.
 */
public class ShowHtml5YunCangActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Event-bus tag that onFinish listens on; a String posted with this tag closes the screen only
     * when it equals "finishH5".
     */
    public static final String FINISH_TAG = "finish_tag";
    private WebView         mWebview;
    private TextView        mBack;
    private TextView        mCloseTv;
    private TextView        mTitle;
    private ImageView       mIvRefreshWeb;
    /**
     * URL from the "url" extra, kept so the menu's refresh item reloads this starting page rather
     * than whatever page the user has navigated to since.
     */
    String mStrUrl = "";

    /**
     * Read from the "showRight" extra and false by default; the menu icon is made visible only
     * when it is true, so the three-argument startMe opens the page without a menu.
     */
    private boolean showRight;
    LinearLayout mLinearLoadError;
    TextView     mTvReload;
    /**
     * Popup kept between clicks so a second tap on the menu icon can dismiss the one already
     * shown.
     */
    MyPopupWindow myPopupWindow;

    /**
     * Request code matched in onActivityResult to pick out the chooser's result.
     */
    private final static int REQUEST_CODE_FILE_CHOOSER = 1000;
    /**
     * 对应单文件上传
     */
    private ValueCallback<Uri>    mUploadCallBack;
    /**
     * 对应文件上传
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * 用于保存拍照图片的路径
     */
    private String mCameraFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_help_yucang);
        // The progress dialog is made cancelable, including by touches outside it; onPageStarted
        // and onPageFinished show and hide the loading dialog later.
        Dialog progressDialog = createProgressDialog();
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        showLoadingDialog();
    }

    @Override
    public void initView() {
        // Sizes the status-bar placeholder to the real status-bar height, and shows it only from
        // API 19 on; below that it is removed from the layout.
        View statusBar = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        int statusbarHeight = UIHelper.getStatusBarHeight();
        param.height = statusbarHeight;
        statusBar.setLayoutParams(param);
        if (Build.VERSION.SDK_INT >= 19) {
            statusBar.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
        }
        mLinearLoadError = findViewById(R.id.linear_load_error);
        mTvReload = findViewById(R.id.txt_reload);
        mBack = (TextView) findViewById(R.id.back);
        mCloseTv = (TextView) findViewById(R.id.close);

        mTitle = ((TextView) findViewById(R.id.title));
        // Title and URL come from the extras written by startMe; a missing "url" leaves mStrUrl
        // null.
        String mStrTitle = getIntent().getStringExtra("title");
        mTitle.setText(mStrTitle);
        mIvRefreshWeb = findViewById(R.id.refresh_web);
        mStrUrl = getIntent().getStringExtra("url");
        showRight = getIntent().getBooleanExtra("showRight", false);
        mWebview = ((WebView) findViewById(R.id.webview));
        // Color 0 is fully transparent, so the activity background shows through until the page
        // paints; onPageFinished sets it again.
        mWebview.setBackgroundColor(0);
        if (showRight) {
            mIvRefreshWeb.setVisibility(View.VISIBLE);
        }
        Log.e("zhang", "url==" + mStrUrl);
        WebSettings webSetting = mWebview.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setDomStorageEnabled(true);
        // With no cache, every load, including the menu refresh, fetches the page again from the
        // network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        // File and content access stay on for the WebView, but scripts in file: pages may not read
        // other files or other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setDatabaseEnabled(true);// 开启 database storage API 功能
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持js弹出窗口
        webSetting.setLoadsImagesAutomatically(true);
        // Page scripts reach JavaScriptinterface through the global object named "android"; the
        // activity is passed in as its context.
        mWebview.addJavascriptInterface(new JavaScriptinterface(this), "android");
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // initEvent must run before loadUrl so the chrome and view clients are already installed
        // when the first page starts loading and its callbacks fire.
        initEvent();
        mWebview.setVerticalScrollBarEnabled(true);
        mWebview.loadUrl(mStrUrl);
        // KeyboardUtils.fixAndroidBug5497 resizes the content so the soft keyboard does not cover
        // inputs in this full-screen layout.
        KeyboardUtils.fixAndroidBug5497(this);
    }

    private void initEvent() {
        // Registered here and unregistered in onDestroy, so onFinish receives bus events only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        mTvReload.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCloseTv.setOnClickListener(this);
        mIvRefreshWeb.setOnClickListener(this);

        mWebview.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser overloads have no @Override because WebView before Android 5
            // calls them as hidden methods; they fill the single-Uri callback, which
            // onActivityResult answers only below API 21.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadCallBack = valueCallback;
                showFileChooser();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadCallBack = valueCallback;
                showFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadCallBack = valueCallback;
                showFileChooser();

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallBackAboveL = filePathCallback;
                showFileChooser();
                return true;
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Exceptions in these page callbacks are printed and swallowed, so they never
                // propagate into WebView.
                try {
                    super.onPageFinished(view, url);
                    // Hides the dialog that onPageStarted showed; each new navigation starts
                    // another show/hide pair.
                    hideLoadingDialog();
                    Log.e("zhang", "finish");
                    mWebview.setBackgroundColor(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    showLoadingDialog();
                    super.onPageStarted(view, url, favicon);
                    Log.e("zhang", "start");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Every navigation, including link clicks, loads in this same WebView;
                    // returning true tells WebView the app handled it, so no external browser
                    // opens.
                    view.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    // Errors are only logged here, after the default handling from super.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    Log.e("zhang", "olderror=" + failingUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                try {
                    super.onReceivedError(view, request, error);
                    Log.e("zhang", "newerror");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 在 API 11~13 上移除系统注入的 searchBoxJavaBridge_ 接口
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 13) {
            mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Back and close both finish the activity; neither steps back through WebView history.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.refresh_web:
                //浮窗已显示则关闭，否则显示
                if (myPopupWindow != null && myPopupWindow.isShowing()) {
                    myPopupWindow.dismiss();
                    return;
                }
                // The builder reports a tap as one argument, the id of the tapped item; calls with
                // any other argument count are ignored.
                PopYunCangShaiXuanListBuilder builder = new PopYunCangShaiXuanListBuilder(this, new IConfirmView() {
                    @Override
                    public void confirm(Object... args) {
                        if (args.length == 1) {
                            int id = (int) args[0];
                            switch (id) {
                                case R.id.tv_2://“加入云仓”
                                    // Opens another instance of this activity through the
                                    // three-argument startMe, so the new screen shows no menu
                                    // icon.
                                    startMe(ShowHtml5YunCangActivity.this, "加入云仓", "https://cloud-warehouse.example/#/login");
                                    break;
                                case R.id.tv_1://“刷新”
                                    // Reloads the URL this screen was opened with, not the page
                                    // currently shown.
                                    mWebview.loadUrl(mStrUrl);
                                    break;
                                case R.id.tv_3://“关于云仓”
                                    startMe(ShowHtml5YunCangActivity.this, "关于云仓", "https://cloud-warehouse.example/#/AdvertisingPage");
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                });
                //弹出浮窗
                PopDirecter popDirecter = new PopDirecter(builder);
                myPopupWindow = popDirecter.getMyPopupWindow();
                // Anchors the popup below the menu icon, shifted 5 px right and 8 px down.
                myPopupWindow.showAsDropDown(mIvRefreshWeb, 5, 8);
                break;
            case R.id.txt_reload:
                // Hides the error panel and reloads the current page, which may differ from
                // mStrUrl.
                mLinearLoadError.setVisibility(View.INVISIBLE);
                mWebview.reload();
                break;
        }
    }

    /**
     * The "showRight" extra is not set here, so the opened screen keeps its menu icon hidden.
     */
    public static void startMe(Context mContext, String title, String url) {
        Intent mIntent = new Intent(mContext, ShowHtml5YunCangActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        mContext.startActivity(mIntent);
    }

    public static void startMe(Context mContext, String title, String url, boolean showRight) {
        Intent mIntent = new Intent(mContext, ShowHtml5YunCangActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        mIntent.putExtra("showRight", showRight);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = FINISH_TAG)
    public void onFinish(String flag) {
        // Only the exact string "finishH5" closes the screen; any other flag posted on FINISH_TAG
        // is ignored.
        if ("finishH5".equals(flag)) {
            finish();
        }
    }

    /**
     * 跳转相册或者相机
     */
    private void showFileChooser() {
        Logger.d("选择文件");
        // Both permission groups must be granted before the chooser opens, since it can read the
        // gallery and write a camera photo; on denial the pending callback is cleared so the page
        // can ask again.
        PermissionUtils.permission("STORAGE", "CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Logger.d("有权限");
                        startOpenFile();
                    }

                    @Override
                    public void onDenied() {
                        Logger.d("权限被拒绝");
                        ToastUtils.showShort(getString(R.string.permission_write));
                        clearUploadMessage();
                    }
                }).request();
    }

    private void startOpenFile() {
        // The image-only gallery pick is the chooser's main intent and the camera capture is added
        // as an initial intent, so both appear in one list.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        Intent Camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStorageDirectory();
        // The camera writes to a new .jpg in the external storage root, named by the current
        // millisecond time; the path is kept so onActivityResult can fall back to it when the
        // result carries no Uri.
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");
        mCameraFilePath = cameraDataDir.getAbsolutePath();
        // From Android 7, file: Uris may not be handed to other apps, so the path is wrapped by
        // FileProvider under the package name plus ".fileprovider"; a provider with that authority
        // must be declared or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ShowHtml5YunCangActivity.this, getPackageName() + ".fileprovider", new File(mCameraFilePath)));
        } else {
            Camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        Intent[] ints = {Camera};
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, ints);
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // A gallery pick returns its Uri in data; when there is none, for a cancel or for a
            // camera that wrote only to EXTRA_OUTPUT, the photo path below is tried.
            Uri result = (data != null && resultCode == RESULT_OK) ? data.getData() : null;
            if (result == null && mCameraFilePath != null) {
                File file = new File(mCameraFilePath);
                // The file exists only if the camera wrote it, so a cancelled capture leaves
                // result null and falls through to clearUploadMessage.
                if (file.exists()) {
                    result = Uri.fromFile(file);
                    //添加到系统图库
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                    sendBroadcast(intent);
                }
            }
            if (result != null) {
                // FileUtils.getPath turns the Uri into a filesystem path; an empty path skips the
                // upload, and the callback is then cleared.
                String realPath = FileUtils.getPath(this, result);
                if (!TextUtils.isEmpty(realPath)) {
                    File file = new File(realPath);
                    if (file.exists() && file.isFile()) {
                        // Re-encodes the image within 1000x1000 pixels and 1024 KB, then saves it
                        // as a new timestamped .jpg in a "photos" folder, so the picked file
                        // itself is left as it was.
                        Bitmap compressBitmap = getCompressBitmap(realPath, 1000, 1000, 1024);
                        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "photos");
                        String absolutePath = appDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        boolean isSuccess = saveBitmapToFile(compressBitmap, absolutePath);
                        if (isSuccess) {
                            Uri uri = null;
                            // Same FileProvider rule as in startOpenFile.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(ShowHtml5YunCangActivity.this, getPackageName() + ".fileprovider", new File(absolutePath));
                            } else {
                                uri = Uri.fromFile(new File(absolutePath));
                            }
                            // On API 21 and up only the array callback is answered, and below that
                            // only the single one; each is nulled after use so it is never
                            // answered twice, and the return skips clearUploadMessage.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadCallBackAboveL != null && uri != null) {
                                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});
                                    mUploadCallBackAboveL = null;
                                    return;
                                }
                            } else {
                                if (mUploadCallBack != null && uri != null) {
                                    mUploadCallBack.onReceiveValue(uri);
                                    mUploadCallBack = null;
                                    return;
                                }
                            }
                        }

                    }
                }
            }
            // Reached on every path that did not return, including a failed decode or save, so
            // whichever callback is still pending gets null.
            clearUploadMessage();
        }
    }

    /**
     * 清除上传数据缓存，无论上传成功失败都要重新赋值以保证可以再次上传
     */
    private void clearUploadMessage() {
        // Passing null tells WebView no file was chosen.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    //根据最大宽度与最大高度进行压缩
    public static Bitmap getCompressBitmap(String imgPath, float maxWidth, float maxHeight, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options, without pixels; the second
        // decode applies inSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int scale = 1;
        // Example: 4000x3000 with limits of 1000x1000 gives scaleH 3 and scaleW 4, so scale is 4
        // and about 1000x750 is decoded. Integer division truncates, so 1999 wide gives 1 and
        // stays unscaled, and smaller images give 0, which is raised to 1.
        int scaleH = (int) (h / maxHeight);
        int scaleW = (int) (w / maxWidth);
        // The larger ratio wins so that both sides fit; the decoder may round inSampleSize down to
        // a power of two, such as 3 to 2, so the result can exceed the limits somewhat.
        scale = scaleH < scaleW ? scaleW : scaleH;
        if (scale <= 1) {
            scale = 1;
        }
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        // The downscaled bitmap is then quality-compressed to the size limit.
        return compressImage(bitmap, maxSizeKb);
    }

    /**
     * 对Bitmap进行质量压缩
     *
     * @param image     原Bitmap对象
     * @param maxSizeKb 图片的最大尺寸(单位KB)
     * @return 返回压缩后的Bitmap对象
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb) {
        //新建一个内存输出流对象
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将输入的Bitmap对象按照100%的质量压缩为JPEG编码，并将压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Starts at quality 100 and steps down by 10 while the encoded JPEG is over the limit.
        // Size is counted in whole KB by integer division, so 1,049,599 bytes counts as 1024 KB
        // and passes a 1024 limit.
        int options = 100;
        //循环判断压缩后图片是否达到要求的大小，如果没有达到，继续压缩
        while (baos.toByteArray().length / 1024 > maxSizeKb) {
            //重置内存流，清空已经压缩的数据
            baos.reset();
            //每次都减少10
            options -= 10;
            //按照options的比例压缩，并将压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        //从内存流开启一个数据输入流对象
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        //根据流创建Bitmap对象
        Bitmap bitmap = BitmapFactory.decodeStream(bais, null, null);
        // The Bitmap is decoded from the compressed bytes, so it keeps the JPEG loss but is
        // uncompressed again in memory; saveBitmapToFile then re-encodes it at quality 100.
        return bitmap;
    }


    //将Bitmap保存到指定路径，.png 后缀按PNG保存，其余按JPEG保存
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        // Stays false unless compress succeeds; any exception is printed and also yields false.
        boolean result = false;
        try {
            File file = new File(path);
            file.deleteOnExit();
            // Creates the parent folder, such as "photos", the first time it is used.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // The extension is compared in lower case, so "A.PNG" is also written as PNG.
            if (path.toLowerCase().endsWith(".png")) {
                result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            } else {
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }

            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
