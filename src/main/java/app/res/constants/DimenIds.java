/*
 * Holds fixed integer identifiers for notification and compat-button dimensions, read by field
 * name.
 */
package app.res.constants;

public final class DimenIds {
	/**
	 * The fifteen notification fields take the consecutive values 2131165949 through 2131165963 in
	 * an order unlike their declaration order, so a new or changed value must be checked against
	 * the whole run for a clash.
	 */
	public static final int notification_subtext_size = 2131165961;
	public static final int notification_content_margin_start = 2131165952;
	public static final int notification_large_icon_width = 2131165954;
	public static final int notification_large_icon_height = 2131165953;
	public static final int notification_big_circle_margin = 2131165951;
	public static final int notification_action_icon_size = 2131165949;
	public static final int notification_action_text_size = 2131165950;
	public static final int notification_media_narrow_margin = 2131165956;
	public static final int notification_right_icon_size = 2131165957;
	public static final int notification_small_icon_size_as_large = 2131165960;
	public static final int notification_small_icon_background_padding = 2131165959;
	public static final int notification_top_pad = 2131165962;
	public static final int notification_right_side_padding_top = 2131165958;
	public static final int notification_top_pad_large_text = 2131165963;
	public static final int notification_main_column_padding_top = 2131165955;
	/**
	 * The seven compat fields form the run 2131165341 through 2131165347, in declaration order.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165341;
	public static final int compat_button_inset_vertical_material = 2131165342;
	public static final int compat_button_padding_horizontal_material = 2131165343;
	public static final int compat_button_padding_vertical_material = 2131165344;
	public static final int compat_control_corner_material = 2131165345;
	public static final int compat_notification_large_icon_max_height = 2131165346;
	public static final int compat_notification_large_icon_max_width = 2131165347;
	public static final int def_drawer_elevation;

	static {
		def_drawer_elevation = 2131165368;
	}
}
