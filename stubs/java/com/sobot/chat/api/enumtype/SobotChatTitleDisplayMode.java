// Stand-in for the Sobot customer service SDK's chat title mode (see SobotApi).
package com.sobot.chat.api.enumtype;

public enum SobotChatTitleDisplayMode {
    Default
}
