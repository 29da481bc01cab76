package com.bj.zhidian.wuliu.api;

/**
 * Service bound to the aip.baidubce.com base URL in AskService; no Baidu OCR endpoint is called
 * yet (the OCR in use is OcrApi).
 */
public interface OcrBaiduApi {
}
