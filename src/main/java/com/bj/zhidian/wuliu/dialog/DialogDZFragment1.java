package com.bj.zhidian.wuliu.dialog;

/**
 * 大宗接单确认 for the waybill detail and the line-haul list: the same quote ("data" argument) and
 * the same confirm() as DialogDZFragment, which the batch list uses.
 */
public class DialogDZFragment1 extends DialogDZFragment {
}
