/*
 * Single-method callback passing any number of untyped values.
 */
package com.bj.zhidian.wuliu;

public interface CallBack {
    void callBack(Object... objects);
}
