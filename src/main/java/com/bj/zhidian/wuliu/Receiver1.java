/*
 * Broadcast receiver paired with Service1 in the first daemon process; onReceive takes no action.
 */
package com.bj.zhidian.wuliu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver1 extends BroadcastReceiver {
    public Receiver1() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //在这里可以添加Service子进程被杀后的事件处理
    }
}
