// Stand-in for the Sobot customer service SDK's user information (see SobotApi).
package com.sobot.chat.api.model;

public class Information {

    public void setFace(String face) {
    }

    public void setApp_key(String appKey) {
    }

    public void setUser_name(String userName) {
    }

    public void setPartnerid(String partnerId) {
    }
}
