/*
 * Adds no behaviour to the library banner; both constructors pass their arguments straight to it.
 */
package com.bj.zhidian.wuliu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ms.banner.Banner;

/**
 * 首页和个人中心的轮播图: the library banner as inflated from the layouts (id banner).
 */
public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
