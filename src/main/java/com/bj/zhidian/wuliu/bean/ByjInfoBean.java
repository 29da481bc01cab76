package com.bj.zhidian.wuliu.bean;

/**
 * Result of the reserve-cash (备用金) info calls. No field of it is read in the app yet.
 */
public class ByjInfoBean {
}
