/*
 * Gives ACRA a report-sending scheduler chosen by device. The nested factory returns this class on
 * Xiaomi ROMs and ACRA's DefaultSenderScheduler on all others. When sending is requested, this
 * class hands stored reports straight to a SendingConductor built from the same context and
 * configuration, with no deferral step of its own.
 */
package com.bj.zhidian.wuliu.report_senders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RomUtils;

import org.acra.config.CoreConfiguration;
import org.acra.scheduler.DefaultSenderScheduler;
import org.acra.scheduler.SenderScheduler;
import org.acra.scheduler.SenderSchedulerFactory;
import org.acra.sender.SendingConductor;
import org.acra.util.BundleWrapper;
import org.acra.util.IOUtils;

public class MIUISenderScheduler implements SenderScheduler {
    @NonNull
    private CoreConfiguration config;
    @NonNull
    private final SendingConductor sendingConductor;

    /**
     * Private, so instances come only from Factory, which applies the Xiaomi check first.
     */
    private MIUISenderScheduler(Context context, CoreConfiguration config) {
        this.config = config;
        sendingConductor = new SendingConductor(context, config);
    }

    @Override
    public void scheduleReportSending(boolean onlySendSilentReports) {
        // The bundle carries the serialized configuration and the silent-only flag. Both go to
        // sendReports along with the plain boolean argument.
        final BundleWrapper.Internal extras = BundleWrapper.create();
        extras.putString("acraConfig", IOUtils.serialize(config));
        extras.putBoolean("onlySendSilentReports", onlySendSilentReports);
        sendingConductor.sendReports(onlySendSilentReports, extras);
    }

    public static class Factory implements SenderSchedulerFactory {

        @NonNull
        @Override
        public SenderScheduler create(@NonNull Context context, @NonNull CoreConfiguration config) {
            // RomUtils decides by ROM brand. Any non-Xiaomi device falls through to ACRA's own
            // scheduler with the same context and configuration.
            if (RomUtils.isXiaomi()) {
                return new MIUISenderScheduler(context, config);
            } else {
                return new DefaultSenderScheduler(context, config);
            }
        }
    }
}
