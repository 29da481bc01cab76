/*
 * A single varargs callback that dialogs, pickers and uploads use to report back to whoever
 * started them.
 */
package com.bj.zhidian.wuliu.view;

/**
 * 通用回调: the number, order and types of the arguments are agreed between each caller and its
 * listener (for example no arguments for "同意" and a single 1 for "不同意").
 */
public interface IConfirmView {
    void confirm(Object... args);
}
