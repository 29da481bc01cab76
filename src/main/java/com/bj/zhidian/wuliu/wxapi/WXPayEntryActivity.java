/*
 * Receives the payment result from the WeChat app, forwards the response object on the event bus,
 * and closes at once. The first launch and any later intent both go through handleIntent, which
 * calls onReq or onResp on this activity.
 */
package com.bj.zhidian.wuliu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsanix.androideventbus.EventBus;

/**
 * WeChat opens this screen (the SDK's fixed name, package + ".wxapi.WXPayEntryActivity") with the
 * result of a PayReq. The result goes out on tag "WXPAYFINISHED" to TruckListPresenter, which
 * shows the pay result; the screen itself shows nothing.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent returns false when the intent carries nothing for the SDK, and the screen
        // then closes because there is nothing to deliver.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest launch rather than the first
        // one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(baseResp, "WXPAYFINISHED");
        finish();
    }
}
