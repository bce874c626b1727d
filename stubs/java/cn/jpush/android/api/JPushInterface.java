// Stand-in for the JPush SDK (cn.jpush.android), which no registry here serves. Push is not
// rebuilt: there is no registration, so the id is "" and setting an alias does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
