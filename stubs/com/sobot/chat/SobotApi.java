// Stand-in for the Sobot customer-service chat SDK (not served; a chat service that needs a key):
// no chat screen can be opened here, so starting a chat opens nothing and reports it as started.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    public static void startSobotChat(Context context, Information information) {
        startSobotChat(context, information, null);
    }

    /**
     * @param onChatStarted told once the chat has been handed off (may be null)
     */
    public static void startSobotChat(Context context, Information information, OnChatStarted onChatStarted) {
        if (onChatStarted != null) {
            onChatStarted.onChatStarted();
        }
    }

    public interface OnChatStarted {
        void onChatStarted();
    }
}
