/*
 * Reusable RxJava error handler that prints the stack trace of a non-null throwable and then shows
 * a short network-error toast on the given context, whatever the failure.
 */
package com.bj.zhidian.wuliu.api;

import android.content.Context;

import com.bj.zhidian.wuliu.util.ToastUtil;

import io.reactivex.functions.Consumer;

public class MyErrorConsumer implements Consumer<Throwable> {
    private Context context;
    public  MyErrorConsumer(Context context){
       this.context=context;
    }
    @Override
    public void accept(Throwable throwable) throws Exception {
        if (throwable!=null){
            throwable.printStackTrace();
        }
        ToastUtil.showToastShort(context,"网络异常，请刷新重试！");

    }
}
