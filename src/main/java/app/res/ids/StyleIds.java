/*
 * Holds fixed integer copies of style resource ids, covering compat notification text appearances,
 * notification action widgets and the coordinator layout widget style. As with the attribute ids,
 * each stays correct only while the resource table keeps assigning the same values.
 */
package app.res.ids;

/**
 * Resource ids of {@code R.style}.
 */
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class StyleIds {

    public static final int TextAppearance_Compat_Notification = 0x7f13020e;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f13020f;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130211;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f130214;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f130216;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f13037b;
    public static final int Widget_Compat_NotificationActionText = 0x7f13037c;
    public static final int Widget_Support_CoordinatorLayout = 0x7f130499;
}
