// Stand-in for the Sobot customer-service chat SDK (not served; a chat service that needs a key):
// the SDK's message store; the stand-in keeps no messages.
package com.sobot.chat.core.channel;

import android.content.Context;

public class SobotMsgManager {

    private static SobotMsgManager instance;
    private final Config config = new Config();

    private SobotMsgManager() {
    }

    public static synchronized SobotMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new SobotMsgManager();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {

        /**
         * Drops the cached chat messages; there are none here.
         */
        public void clearCache() {
        }
    }
}
