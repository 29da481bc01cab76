package com.bj.zhidian.wuliu.dialog;

/**
 * 抢单结果确认 (the misspelt name is the one the caller uses): shows the order number and the
 * server's message from the "orderNum" and "msg" arguments with a single confirm button, which
 * calls the setView listener's confirm(). Same dialog as DialogOrderConfirmExQrFragment.
 */
public class DialogOrderConfiemFragment extends DialogOrderConfirmExQrFragment {
}
