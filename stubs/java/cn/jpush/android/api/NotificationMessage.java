// Stand-in for the JPush SDK (cn.jpush.android), which no registry here serves. The notification
// data handed to JPushMessageReceiver; only the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
