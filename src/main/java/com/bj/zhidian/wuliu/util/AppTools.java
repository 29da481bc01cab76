/*
 * Stateless static helpers grouped by concern: text normalisation for server values, list and
 * detail labels, role and qualification rules read from cached user data and preferences,
 * navigation into other screens and apps, list caches in Constant, and system tasks such as file
 * paths, hashing and APK install. Several helpers share one rule: a null, empty or literal "null"
 * string counts as missing. The role rules chain together: userStatusBean2QSStatusBean converts a
 * reply, roleCodeOf turns it into a role code, and driverStatusDetailNew1 or driverStatusDetail
 * stores that role or sends the user to qualification.
 */
package com.bj.zhidian.wuliu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.MyCarType;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.activity.AuthenticationDetailActivity;
import com.bj.zhidian.wuliu.activity.DriverStatus2Activity;
import com.bj.zhidian.wuliu.activity.FenDuanActivity;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.activity.ShortDriverStatusActivity;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.app_manager.ActivityManager;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.UserStatusBean;
import com.bj.zhidian.wuliu.bean.UserStatusResultBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogQrCodeFragment;
import com.bj.zhidian.wuliu.fragment.NewTaskFragment;
import com.bj.zhidian.wuliu.model.UserAuthType;
import com.bj.zhidian.wuliu.view.DragFloatImageView;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.evnevo.boot.UserGuideActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsanix.model.StringsUtils;
import com.torsanix.model.zhongbao_entity.QSStatusBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.androideventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具: text helpers for beans and list rows, payment texts, role and qualification rules,
 * navigation and the other app-wide helpers that screens share.
 */
public class AppTools {

    // ------------------------------------------------------------------ 文本

    /**
     * "" for null, "" or the text "null" the server sometimes sends; any other text unchanged.
     */
    public static String isEmptyStr(String str) {
        // Only the exact lower-case "null" counts as missing; "NULL" or " null" pass through
        // unchanged, and whitespace-only text is kept.
        return TextUtils.isEmpty(str) || "null".equals(str) ? "" : str;
    }

    /**
     * Like isEmptyStr, but a missing value reads "0" (counts).
     */
    public static String isEmptyStrOrZero(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str) ? "0" : str;
    }

    /**
     * For detail screens: a missing value shows as "--" so the row does not look broken.
     */
    public static String detailEmptyStr(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str) ? "--" : str;
    }

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Numbers shorter
     * than 7 characters are shown as they are; null gives "".
     */
    public static String phone2Encryption(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Trimming comes first, so " 13812345678 " is masked like the bare number. At exactly 7
        // characters nothing is hidden: "1234567" gives "123****4567".
        String p = phone.trim();
        if (p.length() < 7) {
            return p;
        }
        return p.substring(0, 3) + "****" + p.substring(p.length() - 4);
    }

    /**
     * True when an amount is a negotiated price ("协议结算", "协议价" …) rather than a number, so the
     * currency sign next to it is hidden.
     */
    public static boolean isXieYi(String price) {
        // The word may appear anywhere in the text, so "价格协议" also counts; null or "" is false.
        return !TextUtils.isEmpty(price) && price.contains("协议");
    }

    /**
     * A referral/agent code is usable when it has the full 7 characters the code dialogs ask for.
     */
    public static boolean isUserCodeEnable(String userCode) {
        // The length is counted after trimming, so " D123456 " qualifies.
        return !TextUtils.isEmpty(userCode) && userCode.trim().length() == 7;
    }

    /**
     * True for an agent (代理商) code: a usable code whose first character is "D".
     */
    public static boolean isDls(String userCode) {
        // isUserCodeEnable runs first and guarantees a non-empty trimmed code, so charAt(0) always
        // exists; the case fold makes "d123456" an agent code too.
        return isUserCodeEnable(userCode) && Character.toUpperCase(userCode.trim().charAt(0)) == 'D';
    }

    /**
     * Text of a current-order status code: "0" 待接单, "1" 已接单, "2" 已取件, "3" 已送达,
     * "4" 已完成. Any other value is shown as it came ("" for none).
     */
    public static String getOrderStatus(String orderStatus) {
        // isEmptyStr turns null into "" before the switch, since switching on a null String
        // throws; the trim makes " 2" read 已取件.
        String status = isEmptyStr(orderStatus).trim();
        switch (status) {
            case "0":
                return "待接单";
            case "1":
                return "已接单";
            case "2":
                return "已取件";
            case "3":
                return "已送达";
            case "4":
                return "已完成";
            default:
                return status;
        }
    }

    private static final String TC_DAZONG = "大宗运单";
    private static final String TC_SHORT = "短途运单";

    /**
     * Name of the module and mode in use, for titles: 同城 "同城大宗"/"同城配送" by IS_DAZONG_TC;
     * 专线 "大宗运输" (IS_DAZONG_ZX), "零担拼车" (IS_LD) or "专线运输"; otherwise "众包骑手".
     */
    public static String getTextStr2() {
        // 同城 is tested first, so a user holding both modules always gets a 同城 label.
        if (Module.同城.hasPermission()) {
            return SPStaticUtils.getBoolean(Constant.IS_DAZONG_TC) ? "同城大宗" : "同城配送";
        }
        if (Module.专线.hasPermission()) {
            if (SPStaticUtils.getBoolean(Constant.IS_DAZONG_ZX)) {
                return "大宗运输";
            }
            return SPStaticUtils.getBoolean(Constant.IS_LD) ? Constant.IS_LD_STR : "专线运输";
        }
        return "众包骑手";
    }

    /**
     * The same-city order kind one can switch to (the choice offered in the filter popup): the
     * opposite of the current IS_DAZONG_TC.
     */
    public static String getTextStr3() {
        return SPStaticUtils.getBoolean(Constant.IS_DAZONG_TC) ? TC_SHORT : TC_DAZONG;
    }

    /**
     * Switches the same-city order kind (IS_DAZONG_TC) and returns the label of the new kind;
     * the caller then reloads the lists.
     */
    public static String getTextStr11() {
        // Example: with IS_DAZONG_TC false, the new value true is stored and "大宗运单" is returned.
        // The third argument true makes SPStaticUtils commit the write at once.
        boolean dazong = !SPStaticUtils.getBoolean(Constant.IS_DAZONG_TC);
        SPStaticUtils.put(Constant.IS_DAZONG_TC, dazong, true);
        return dazong ? TC_DAZONG : TC_SHORT;
    }

    /**
     * An address with the place-marker icon in front, centred on the text line.
     */
    public static CharSequence getImageText(Context context, String text) {
        // The first of the two leading spaces is the character the icon span replaces; the second
        // separates the icon from the text.
        SpannableString ss = new SpannableString("  " + isEmptyStr(text));
        Drawable d = ContextCompat.getDrawable(context, R.drawable.fasongdi);
        if (d != null) {
            int fallback = DensityUtil.dip2px(context, 16);
            // A drawable without an intrinsic size reports 0 or less, so 16 dp is used for that
            // side; a drawable left with empty bounds would draw nothing.
            d.setBounds(0, 0, d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : fallback,
                    d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : fallback);
            ss.setSpan(new CenterAlignImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    // ------------------------------------------------------------------ 界面

    /**
     * The order remark line: hidden when there is no remark, else shown as "备注：…".
     */
    public static void setBeiZhu(TextView tv, String remark) {
        if (tv == null) {
            return;
        }
        // The same missing-value rule as isEmptyStr, applied before the prefix is added.
        if (TextUtils.isEmpty(remark) || "null".equals(remark)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText("备注：" + remark);
        }
    }

    /**
     * Payment (settlement) modes of an order.
     */
    private static final int PAY_ONLINE = 1;
    private static final int PAY_ONLINE_PERIOD = 2;
    private static final int PAY_OFFLINE = 3;
    private static final int PAY_FENDUAN = 4;

    /**
     * The segmented-settlement notice; detail screens compare the server's text with it, so it
     * must stay word for word.
     */
    private static final String FENDUAN_MSG = "分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失";

    /**
     * Short payment label of a list row: 1 线上付, 2 线上账期付, 3 线下付, 4 分段结算, others "".
     * For a segmented order the label view also opens the segment plan (FenDuanActivity) of
     * orderNum; for any other mode its click is cleared, since list views are reused.
     */
    public static String getPaymentMsg(int paymentMode, TextView tv, String orderNum) {
        String msg;
        switch (paymentMode) {
            case PAY_ONLINE:
                msg = "线上付";
                break;
            case PAY_ONLINE_PERIOD:
                msg = "线上账期付";
                break;
            case PAY_OFFLINE:
                msg = "线下付";
                break;
            case PAY_FENDUAN:
                msg = "分段结算";
                break;
            default:
                msg = "";
                break;
        }
        // Runs for every mode, so a recycled view that once showed 分段结算 loses that click.
        bindFenDuan(tv, paymentMode, orderNum);
        return msg;
    }

    /**
     * The long payment notice of a detail screen's marquee, with the same segment-plan click as
     * getPaymentMsg.
     */
    public static String getPaymentMsgDetail(int paymentMode, MarqueeView view, String orderNum) {
        String msg;
        switch (paymentMode) {
            case PAY_ONLINE:
                msg = "线上付运单，运费由平台线上结算";
                break;
            case PAY_ONLINE_PERIOD:
                msg = "线上账期付运单，运费按账期由平台线上结算";
                break;
            case PAY_OFFLINE:
                msg = "线下付运单，请向货主收取运费";
                break;
            case PAY_FENDUAN:
                msg = FENDUAN_MSG;
                break;
            default:
                msg = "";
                break;
        }
        bindFenDuan(view, paymentMode, orderNum);
        return msg;
    }

    /**
     * Payment label of a 众包 or TMS row: a TMS order ("TMS" type) shows the server's own
     * paymentMsg when it sent one; everything else falls back to getPaymentMsg.
     */
    public static String getPaymentMsgZBTMS(int paymentMode, TextView tv, String orderNum, String type, String paymentMsg) {
        if ("TMS".equals(type) && !TextUtils.isEmpty(paymentMsg)) {
            // Mode 0 is not PAY_FENDUAN, so this call only clears any old segment click on a
            // reused view.
            bindFenDuan(tv, 0, orderNum);
            return paymentMsg;
        }
        return getPaymentMsg(paymentMode, tv, orderNum);
    }

    /**
     * Only mode 4 with an order number gets the segment-plan click; an empty orderNum leaves even
     * a segmented order without one.
     */
    private static void bindFenDuan(View view, int paymentMode, final String orderNum) {
        if (view == null) {
            return;
        }
        if (paymentMode == PAY_FENDUAN && !TextUtils.isEmpty(orderNum)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orderNum is captured by the listener, so each label opens the order it was
                    // bound for.
                    v.getContext().startActivity(new Intent(v.getContext(), FenDuanActivity.class).putExtra("orderNum", orderNum));
                }
            });
        } else {
            view.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when passed null, so clickability is
            // turned off separately; otherwise the label would still take taps and show pressed
            // states.
            view.setClickable(false);
        }
    }

    /**
     * Locks or unlocks an input: a locked one takes no focus or typing (and a clearable field
     * hides its clear icon).
     */
    public static void setEditEnable(EditText et, boolean enable) {
        et.setEnabled(enable);
        et.setFocusable(enable);
        // setFocusable(true) alone does not restore focus by touch, so this second call is what
        // makes an unlocked field tappable again; when locking, it keeps both flags off.
        et.setFocusableInTouchMode(enable);
        if (et instanceof ClearEditText) {
            ((ClearEditText) et).setClearIconVisible(false);
        }
    }

    /**
     * The settle button: "确认结算" and tappable when settling is allowed, otherwise disabled and
     * showing the settlement window that starts on day of this month ("结算日 MM/dd-MM/dd").
     */
    public static void setJs(TextView tv, boolean canSettle, int day) {
        if (tv == null) {
            return;
        }
        // The enabled state follows canSettle in every branch, so both text-only branches leave
        // the button disabled.
        tv.setEnabled(canSettle);
        if (canSettle) {
            tv.setText("确认结算");
        } else if (day > 0) {
            tv.setText("结算日 " + StringsUtils.getDate(1, day));
        } else {
            // This branch is reached when canSettle is false and day is 0 or less, so no window is
            // shown.
            tv.setText("暂不可结算");
        }
    }

    /**
     * Settlement state of the current period: 1 待结算 (primary colour), 2 已结算 (grey),
     * anything else 暂无结算 (grey).
     */
    public static void setJsStatus(Context context, int zcStatus, TextView tv) {
        if (tv == null) {
            return;
        }
        // Status 1 takes the app's primary colour from resources; both other texts use grey
        // #999999.
        switch (zcStatus) {
            case 1:
                tv.setText("本期待结算");
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
            case 2:
                tv.setText("本期已结算");
                tv.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                tv.setText("暂无结算");
                tv.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    /**
     * The floating help button of the order hall: visible, and a tap opens the in-app user guide.
     */
    public static void initDragView(final Activity activity, DragFloatImageView dragView) {
        if (dragView == null) {
            return;
        }
        dragView.setVisibility(View.VISIBLE);
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the app-wide isFastClick timer, so a tap right after any other guarded
                // tap is also ignored.
                if (!isFastClick()) {
                    activity.startActivity(new Intent(activity, UserGuideActivity.class).putExtra("type", 1));
                }
            }
        });
    }

    // ------------------------------------------------------------------ 判断

    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starts at 0, so the first call after launch is always accepted; every caller in the app
     * shares it.
     */
    private static long lastClickTime;

    /**
     * True for a tap that comes within 500 ms of the last accepted one; such taps are dropped and
     * do not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: with the last tap accepted at 1000 ms, a tap at 1300 is dropped and the mark
        // stays 1000, while a tap at 1600 is accepted. If the clock went back, so now is earlier
        // than the mark, the tap counts as fresh and resets the mark. synchronized keeps the check
        // and the update as one step across threads.
        if (now - lastClickTime < FAST_CLICK_INTERVAL && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Whether the location service is on (GPS or network positioning).
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service is treated as location off.
        if (lm == null) {
            return false;
        }
        // Either provider being on is enough; passive positioning is not considered.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Whether the WeChat app is installed (for sharing).
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only failure turned into false.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether WeChat is installed and new enough to pay.
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        // Created without an app id, since it is only asked about the installed client and its
        // supported API level; an installed but older client fails the second check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled()
                && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Whether the user holds a module's qualification, read from the auth types cached under
     * USER_AUTH_TYPE: 0 众包 ("1"), 1 同城 ("2" or "5"), 2 专线 ("3" or "4").
     */
    public static boolean hasRole(int role) {
        List<String> types = UserOpercation.getInstance().getFromCacheListWithKey(Constant.USER_AUTH_TYPE);
        // Nothing cached means no qualification in any module.
        if (types == null) {
            return false;
        }
        // Example: cached types ["2"] give true for role 1 and false for roles 0 and 2; any role
        // outside 0 to 2 is false.
        switch (role) {
            case 0:
                return types.contains("1");
            case 1:
                return types.contains("2") || types.contains("5");
            case 2:
                return types.contains("3") || types.contains("4");
            default:
                return false;
        }
    }

    /**
     * A line-haul truck works for a TMS shipper when its auth type is the designated-driver type
     * (6) or the TMS truck type (10).
     */
    public static boolean isTruckTMS(int truckAuthType) {
        return truckAuthType == UserAuthType.USER_TRUCK_TYPE_SIJI || truckAuthType == UserAuthType.USER_TRUCK_DRIVER_TMS;
    }

    /**
     * Car entries of the settings list and side menu: position 1 (the owner's vehicles) needs a
     * passed vehicle qualification (truckStatus 2), position 2 (my car) a passed driver
     * qualification (driverStatus 2). Without a status nothing is shown.
     */
    public static boolean isShowMyCar(int position, QSStatusBean statusBean) {
        if (statusBean == null || statusBean.getResult() == null) {
            return false;
        }
        QSStatusBean.ResultBean r = statusBean.getResult();
        // Only positions 1 and 2 can be shown; every other entry is false here.
        if (position == 1) {
            return r.getTruckStatus() == 2;
        }
        if (position == 2) {
            return r.getDriverStatus() == 2;
        }
        return false;
    }

    /**
     * Line-haul vehicles need operating papers (营运信息) unless they are light trucks: shown for
     * semitrailers and tractors and for lengths over 4.2 m, or when the length is unknown.
     */
    public static boolean isShowOptionInfo(String carType, String carLength) {
        // A type naming a trailer (挂) or a tractor (牵引) needs the papers whatever its length.
        if (!TextUtils.isEmpty(carType) && (carType.contains("挂") || carType.contains("牵引"))) {
            return true;
        }
        Double length = leadingNumber(carLength);
        // Example: "4.2米" yields 4.2, which is not over 4.2, so false; "6.8米" is true; a length
        // with no digits gives null and so true.
        return length == null || length > 4.2;
    }

    /**
     * Same-city vehicles need operating papers unless they are vans or cars (面包车, 轿车); no type
     * yet means nothing to show.
     */
    public static boolean isShowOptionInfoShort(Context context, String vehicleType) {
        if (TextUtils.isEmpty(vehicleType)) {
            return false;
        }
        // Example: "小面包车" and "轿车" give false, while "厢式货车" gives true.
        return !(vehicleType.contains("面包") || vehicleType.contains("轿"));
    }

    private static Double leadingNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The first number anywhere in the text is taken, so "4.2-6.8米" reads 4.2; the pattern is
        // compiled again on every call.
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        return m.find() ? Double.valueOf(m.group()) : null;
    }

    // ------------------------------------------------------------------ 跳转

    /**
     * Travel mode of the int startMapNavi for riding (riders' e-bikes); any other value drives.
     */
    private static final int NAVI_RIDE = 1;

    /**
     * Route from start through the waypoints (may be null) to end, by car, in an installed map
     * app; endName labels the destination.
     */
    public static void startMapNavi(Context context, NaviLatLng start, List<NaviLatLng> wayPoints, NaviLatLng end, String endName) {
        // Always plans for driving, with endName as the label.
        openMapRoute(context, start, wayPoints, end, endName, false);
    }

    /**
     * Same route without a destination name; naviType 1 plans it for riding, others for driving.
     */
    public static void startMapNavi(Context context, NaviLatLng start, List<NaviLatLng> wayPoints, NaviLatLng end, int naviType) {
        // The destination label is left empty.
        openMapRoute(context, start, wayPoints, end, "", naviType == NAVI_RIDE);
    }

    /**
     * The AMap app gets the whole route (start, up to 16 waypoints, end, mode); any other map app
     * only the destination through a "geo:" Uri. With no map app the user is told to install one.
     */
    private static void openMapRoute(Context context, NaviLatLng start, List<NaviLatLng> wayPoints, NaviLatLng end, String endName, boolean ride) {
        // Checked before any map app is looked for, so a missing destination never opens a map.
        if (end == null) {
            ToastUtil.showToastShort(context, "暂无目的地位置");
            return;
        }
        String name = isEmptyStr(endName);
        Intent intent;
        // AMap is preferred, then any app that handles "geo:", and only then the install hint.
        if (NagiveMapUtils.isAmapInstalled(context)) {
            StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                    .append(Uri.encode(context.getPackageName()));
            // The start is optional; when it is null, the source parameters are left out of the
            // Uri.
            if (start != null) {
                uri.append("&slat=").append(start.getLatitude()).append("&slon=").append(start.getLongitude()).append("&sname=").append(Uri.encode("我的位置"));
            }
            if (wayPoints != null && !wayPoints.isEmpty()) {
                // Example: 20 waypoints are cut to the first 16, and the last 4 are not passed on.
                List<NaviLatLng> via = wayPoints.size() > 16 ? wayPoints.subList(0, 16) : wayPoints;
                StringBuilder lats = new StringBuilder();
                StringBuilder lons = new StringBuilder();
                // Latitudes and longitudes go into two parallel lists joined by "|"; two points
                // give, for example, "39.9|40.1" and "116.3|116.5".
                for (int i = 0; i < via.size(); i++) {
                    if (i > 0) {
                        lats.append('|');
                        lons.append('|');
                    }
                    lats.append(via.get(i).getLatitude());
                    lons.append(via.get(i).getLongitude());
                }
                uri.append("&vian=").append(via.size()).append("&vialats=").append(lats).append("&vialons=").append(lons);
            }
            uri.append("&dlat=").append(end.getLatitude()).append("&dlon=").append(end.getLongitude())
                    .append("&dname=").append(Uri.encode(name))
                    // dev 0: the coordinates are already in the map's own system; t 3 rides, 0 drives.
                    .append("&dev=0&t=").append(ride ? 3 : 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
            // Bound to the AMap package, so no other app can take this route Uri.
            intent.setPackage(NagiveMapUtils.AMAP_PACKAGE);
        } else if (NagiveMapUtils.canOpenGeo(context)) {
            String point = end.getLatitude() + "," + end.getLongitude();
            // Example: an end at 39.9,116.3 gives geo:39.9,116.3?q=39.9,116.3, followed by the
            // encoded name in parentheses when there is one.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point
                    + (TextUtils.isEmpty(name) ? "" : "(" + Uri.encode(name) + ")")));
        } else {
            ToastUtil.showToastShort(context, "未检测到地图应用，请先安装地图后再导航");
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the QR code the receiver scans to finish a delivery (collection on delivery): the
     * server's reply text qrContent is the code's content, with the order number under it. The
     * dialog is tagged with fromTag, so each screen keeps at most one.
     */
    public static void startQrCode(Context context, String orderNum, String fromTag, String qrContent) {
        if (TextUtils.isEmpty(qrContent)) {
            ToastUtil.showToastShort(context, "二维码获取失败，请稍后重试");
            return;
        }
        // A DialogFragment needs a FragmentActivity's manager, so any other context only gets the
        // content as a toast.
        if (!(context instanceof FragmentActivity)) {
            ToastUtil.showToastShort(context, qrContent);
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        // A dialog already showing under fromTag is left as it is, so repeated taps do not stack
        // dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag(fromTag) != null) {
            return;
        }
        DialogQrCodeFragment fragment = new DialogQrCodeFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", qrContent);
        // The line break puts the order number on a second line; a missing number leaves "运单号："
        // with nothing after it.
        args.putString("title", "请收货人扫码确认\n运单号：" + isEmptyStr(orderNum));
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), fromTag);
    }

    /**
     * After a confirmed pickup (type 1, 3) or delivery (type 2, 4) of orderNums: tells the user
     * and moves the order hall to where the orders now are, the 待送达 tab after a pickup and the
     * completed list after a delivery.
     */
    public static void startOcrCode(Context context, String orderNums, int type) {
        // Types outside 1 to 4 do nothing at all.
        if (type == 1 || type == 3) {
            ToastUtil.showToastShort(context, "取件成功");
            EventBus.getDefault().post("update_1", NewTaskFragment.TAG_UPDATE);
        } else if (type == 2 || type == 4) {
            ToastUtil.showToastShort(context, "送达成功");
            EventBus.getDefault().post("update_truck_complete", ZhongBaoHomeActivity.TAG_UPDATE_TRUCK_COMPLETE);
        }
        // So type 3 runs the pickup steps and type 4 the delivery steps, and each then also closes
        // the order screen.
        if (type == 3 || type == 4) {
            // 3 and 4 come from the order screen (LocalSendTruckPresenter), which closes now
            EventBus.getDefault().post("finish", "finishTruckDetail");
        }
    }

    /**
     * Opens a web page in the app's browser screen; an empty url does nothing.
     */
    public static void startH5(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The page title is always the string app_name_2.
        ShowHtml5Activity.startMe(context, context.getString(R.string.app_name_2), url);
    }

    /**
     * Role code a status reply grants in module type (0 众包, 5 专线, 7 同城), or 0 for none. A
     * passed driver (driverStatus 2) comes before a passed vehicle owner (truckStatus 2):
     * 同城 driver 8, or 9 for the TMS driver type (driverAuthType 6), owner 7; 专线 driver 6, or 10
     * for a TMS truck (isTruckTMS), owner 5; 众包 rider 1 (个人) once the rider review (status) or the
     * driver side has passed.
     */
    private static int roleCodeOf(int type, QSStatusBean statusBean) {
        if (statusBean == null || statusBean.getResult() == null) {
            return 0;
        }
        QSStatusBean.ResultBean r = statusBean.getResult();
        // Example for 专线 (5): driverStatus 1 with truckStatus 2 passes the driver check and
        // returns 5, while driverStatus 2 with truckAuthType 10 returns 10. Any type other than 5
        // and 7 uses the rider rule.
        switch (type) {
            case 7:
                if (r.getDriverStatus() == 2) {
                    return r.getDriverAuthType() == 6 ? 9 : 8;
                }
                return r.getTruckStatus() == 2 ? 7 : 0;
            case 5:
                if (r.getDriverStatus() == 2) {
                    return isTruckTMS(r.getTruckAuthType()) ? 10 : 6;
                }
                return r.getTruckStatus() == 2 ? 5 : 0;
            default:
                // A rider passes through the rider review itself (status) or the driver side.
                return r.getStatus() == 2 || r.getDriverStatus() == 2 ? 1 : 0;
        }
    }

    private static String moudleTypeOf(int type) {
        // Any type other than 7 or 5, including an unknown one, maps to "qishi".
        return type == 7 ? "duantu" : type == 5 ? "changtu" : "qishi";
    }

    /**
     * Enters module type with the status just fetched: when it grants a role, that role becomes
     * the current one and callBack.confirm() runs (the caller opens the order hall). Otherwise the
     * user goes to qualification: the settle-in form when nothing was submitted yet, or the review
     * detail of the driver (or, when only a vehicle was submitted, the vehicle) side. With
     * backHome the calling screen closes behind it.
     */
    public static void driverStatusDetailNew1(Activity activity, int type, QSStatusBean statusBean, boolean backHome, IConfirmView callBack) {
        int role = roleCodeOf(type, statusBean);
        if (role != 0) {
            // The role is stored before the callback runs, so the callback's code already sees the
            // new role.
            UserOpercation.getInstance().setCurrentAuthUserType(role);
            if (callBack != null) {
                callBack.confirm();
            }
            // On this path backHome is ignored and the calling screen stays open.
            return;
        }
        // roleCodeOf returns 0 for a null status, and startAuthentication also copes with one by
        // sending the user to the settle-in form.
        startAuthentication(activity, type, statusBean);
        if (backHome) {
            activity.finish();
        }
    }

    /**
     * Older entry with the same rule: a granted role opens the order hall directly; otherwise
     * 同城 and 专线 users see their status screen (ShortDriverStatusActivity, DriverStatus2Activity,
     * which get backHome as the "backHome" extra) and riders the qualification screens.
     */
    public static void driverStatusDetail(Activity activity, int type, QSStatusBean statusBean, boolean backHome) {
        int role = roleCodeOf(type, statusBean);
        if (role != 0) {
            UserOpercation.getInstance().setCurrentAuthUserType(role);
            // The calling screen stays open here; backHome only applies when no role is granted.
            activity.startActivity(new Intent(activity, ZhongBaoHomeActivity.class));
            return;
        }
        if (type == 7) {
            activity.startActivity(new Intent(activity, ShortDriverStatusActivity.class).putExtra("backHome", backHome));
        } else if (type == 5) {
            activity.startActivity(new Intent(activity, DriverStatus2Activity.class).putExtra("backHome", backHome));
        } else {
            // Riders and unknown types get the same qualification choice as in
            // driverStatusDetailNew1.
            startAuthentication(activity, type, statusBean);
        }
        if (backHome) {
            activity.finish();
        }
    }

    private static void startAuthentication(Activity activity, int type, QSStatusBean statusBean) {
        QSStatusBean.ResultBean r = statusBean == null ? null : statusBean.getResult();
        Intent intent;
        // Status 0 on both sides means nothing was submitted; any non-zero driver status opens the
        // driver review.
        if (r == null || (r.getDriverStatus() == 0 && r.getTruckStatus() == 0)) {
            intent = new Intent(activity, AuthenticationActivity.class);
        } else if (r.getDriverStatus() != 0) {
            intent = new Intent(activity, AuthenticationDetailActivity.class).putExtra("completeDriver", true);
        } else {
            // Reached only with driverStatus 0 and a non-zero truckStatus, and opens the vehicle
            // review as the vehicle owner.
            intent = new Intent(activity, AuthenticationDetailActivity.class)
                    .putExtra("completeCar", true)
                    .putExtra("MyCarType", MyCarType.我是车主.ordinal());
        }
        // Every branch also gets the module as "moudleType", taken from moudleTypeOf.
        activity.startActivity(intent.putExtra("moudleType", moudleTypeOf(type)));
    }

    // ------------------------------------------------------------------ 数据

    /**
     * Keeps a copy of a list page under key type in target (one of the Constant.mDataSoure*
     * maps), so the tab can show it at once next time; later changes to the adapter's list do not
     * reach the copy.
     */
    public static void cacheDataSource(int type, List list, HashMap<Integer, List> target) {
        // A null list is still stored under type, so a later get returns null just as for a
        // missing key. The copy is shallow: the page's items themselves are shared.
        target.put(type, list == null ? null : new ArrayList(list));
    }

    /**
     * Cached same-city list of tab type, from the 大宗 or the normal cache by IS_DAZONG_TC; null
     * when nothing is cached.
     */
    public static List getDataSourece(int type) {
        // The mode is read at call time, so switching IS_DAZONG_TC makes the same tab read the
        // other cache.
        return (SPStaticUtils.getBoolean(Constant.IS_DAZONG_TC) ? Constant.mDataSoureDZ : Constant.mDataSoure).get(type);
    }

    /**
     * Cached line-haul list of tab type, from the 大宗 or the normal cache by IS_DAZONG_ZX.
     */
    public static List getDataSoureceZX(int type) {
        return (SPStaticUtils.getBoolean(Constant.IS_DAZONG_ZX) ? Constant.mDataSoureZXDZ : Constant.mDataSoureZX).get(type);
    }

    /**
     * Forgets every cached list and count (role reset, logout).
     */
    public static void clearAllCacheDataSource() {
        // Clears both modes of both modules plus the two count maps, so nothing from the previous
        // role or user remains.
        Constant.mDataSoure.clear();
        Constant.mDataSoureDZ.clear();
        Constant.mDataSoureZX.clear();
        Constant.mDataSoureZXDZ.clear();
        Constant.mDataSoureCount.clear();
        Constant.mDataSoureCountZX.clear();
    }

    /**
     * The Retrofit status reply in the form the status rules take: status, message and every
     * status field that both beans have.
     */
    public static QSStatusBean userStatusBean2QSStatusBean(UserStatusBean userStatusBean) {
        QSStatusBean qsStatusBean = new QSStatusBean();
        if (userStatusBean == null) {
            // A null reply yields a bean with no result, which the status rules treat as no role.
            return qsStatusBean;
        }
        qsStatusBean.setStatus(userStatusBean.getStatus());
        qsStatusBean.setMessage(userStatusBean.getMessage());
        UserStatusResultBean u = userStatusBean.getResult();
        if (u != null) {
            QSStatusBean.ResultBean r = new QSStatusBean.ResultBean();
            r.setStatus(u.getStatus());
            r.setCompanyStatus(u.getCompanyStatus());
            r.setTruckStatus(u.getTruckStatus());
            r.setDriverStatus(u.getDriverStatus());
            r.setAuthType(u.getAuthType());
            r.setTruckAuthType(u.getTruckAuthType());
            r.setDriverAuthType(u.getDriverAuthType());
            r.setDriverAgentTypeId(u.getDriverAgentTypeId());
            r.setTruckAgentTypeId(u.getTruckAgentTypeId());
            r.setTypeNew(u.getTypeNew());
            r.setLeaderFlag(u.isLeaderFlag());
            // The result is attached only when the reply had one.
            qsStatusBean.setResult(r);
        }
        return qsStatusBean;
    }

    /**
     * A failed Retrofit reply: 998/999 end the session (login screen), anything else shows the
     * server's message.
     */
    public static void dealErrorByServer(BaseBean<?> bean) {
        if (bean == null) {
            return;
        }
        // reLoginIfNeeded returns true when it handled the reply, so the message toast is skipped
        // for 998 and 999.
        if (!reLoginIfNeeded(bean)) {
            ToastUtil.showToastShort(ApplicationHelper.getInstance().getContext(), bean.getMessage());
        }
    }

    /**
     * For pages that show the message themselves: only the 998/999 session end is handled.
     */
    public static void dealErrorByServerPage(BaseBean<?> bean) {
        if (bean != null) {
            // Any other status is left entirely to the caller, message included.
            reLoginIfNeeded(bean);
        }
    }

    /**
     * 998 (logged in elsewhere) and 999 (session expired) clear the cached user, stop tracking and
     * open the login screen in a fresh task; 998 passes the server's message on as "DialogMsg".
     */
    private static boolean reLoginIfNeeded(BaseBean<?> bean) {
        if (bean.getStatus() != 998 && bean.getStatus() != 999) {
            return false;
        }
        Context context = ApplicationHelper.getInstance().getContext();
        // The cached user is cleared and background location stops before the login screen opens,
        // so nothing keeps running under the old session.
        UserOpercation.getInstance().setCacheWithoutKey("");
        LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
        // The application context needs NEW_TASK to start an activity; CLEAR_TASK removes the
        // screens of that task, so back cannot return into the ended session.
        Intent intent = new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bean.getStatus() == 998) {
            intent.putExtra("DialogMsg", bean.getMessage());
        }
        context.startActivity(intent);
        return true;
    }

    // ------------------------------------------------------------------ 系统

    /**
     * Directory subDir under the app's external files directory (internal files when there is no
     * external storage), created when missing; the result ends with "/" so a file name can be
     * appended.
     */
    public static String createFilePath(String subDir) {
        Context context = ApplicationHelper.getInstance().getContext();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: "apk" yields the absolute path of that directory followed by "/".
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * MD5 of a file's bytes as 32 lower-case hex digits, or null when it cannot be read.
     */
    public static String md5(File file) {
        // A directory or a missing file returns null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is read in 8 KB chunks, so large files such as APKs are hashed without
            // being loaded whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return EncryptUtils.toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    // A failure to close is ignored, since the digest is already computed or the
                    // result is already null.
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Hands a downloaded APK to the system installer (through the app's FileProvider on 7.0+).
     * A forced update also closes the app's screens, so the old version cannot go on being used.
     */
    public static void install(Context context, File apk, boolean force) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may be the application rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match the provider the app declares. getUriForFile throws
                // IllegalArgumentException when the file lies outside that provider's paths, and
                // the catch below turns this into a toast. The read grant lets the installer open
                // the content Uri.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtil.showToastShort(context, "安装包无法打开，请到应用市场更新");
            return;
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        if (force) {
            // Runs after startActivity, so the installer is already launched when the app's own
            // screens close.
            ActivityManager.getInstance().clearAllActivity();
        }
    }

    /**
     * The device's ANDROID_ID, sent as the login's deviceId; "" when the system has none.
     */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes "", so callers always get a String.
        return id == null ? "" : id;
    }
}
