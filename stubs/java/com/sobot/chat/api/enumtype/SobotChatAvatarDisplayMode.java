// Stand-in for the Sobot customer service SDK's avatar mode (see SobotApi).
package com.sobot.chat.api.enumtype;

public enum SobotChatAvatarDisplayMode {
    Default
}
