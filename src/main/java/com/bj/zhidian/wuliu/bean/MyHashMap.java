/*
 * A raw HashMap that, on construction, fills itself with device and app metadata. The values come
 * from utilcode's DeviceUtils and AppUtils and from the default Locale, so every new instance
 * starts with the same descriptive keys.
 */
package com.bj.zhidian.wuliu.bean;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.util.HashMap;
import java.util.Locale;

public class MyHashMap extends HashMap {

    public MyHashMap() {
        put("deviceType", DeviceUtils.getModel());
        put("packageName", AppUtils.getAppPackageName());
        put("deviceName", DeviceUtils.getManufacturer());
        // The version string combines name and code; for example, name 1.2 with code 12 gives
        // "1.2(12)".
        put("appVersion", AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")");
        put("appName", AppUtils.getAppName());
        put("androidVersion", DeviceUtils.getSDKVersionName() + "(" + DeviceUtils.getSDKVersionCode() + ")");
        put("language", Locale.getDefault().getLanguage());
        put("countryCode", Locale.getDefault().getCountry());
        put("bugInfo", "");
    }
}
