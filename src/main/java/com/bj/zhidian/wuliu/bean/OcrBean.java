package com.bj.zhidian.wuliu.bean;

/**
 * Response of the OCR call in OcrApi. No field of it is read in the app yet.
 */
public class OcrBean {
}
