/*
 * Extends BaseBean with no type argument and adds no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

public class ReceiptBean extends BaseBean{}
