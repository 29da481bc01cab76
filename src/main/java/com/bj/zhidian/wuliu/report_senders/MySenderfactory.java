/*
 * Registers MySender with ACRA. The factory reports itself enabled for every configuration and
 * returns a new MySender on each create call.
 */
package com.bj.zhidian.wuliu.report_senders;

import android.content.Context;

import androidx.annotation.NonNull;

import org.acra.config.CoreConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

public class MySenderfactory implements ReportSenderFactory {
    @Override
    public boolean enabled(@NonNull CoreConfiguration config) {
        return true;
    }
    @NonNull
    @Override
    public ReportSender create(@NonNull Context context, @NonNull CoreConfiguration config) {
        return new MySender();
    }
}
