// Stand-in for the JPush / JCore push client (not served by any registry): plain local replacement.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
