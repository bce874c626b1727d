// Stand-in for the Sobot customer service SDK (com.sobot.chat), which no registry here serves.
// There is no customer service here: the chat is not opened.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.enumtype.SobotChatAvatarDisplayMode;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;

public class SobotApi {

    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content, boolean isShowDefault) {
    }

    public static void setChatAvatarDisplayMode(Context context, SobotChatAvatarDisplayMode mode, String content, boolean isShowDefault) {
    }

    public static void startSobotChat(Context context, Information information) {
    }
}
