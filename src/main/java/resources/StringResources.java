/*
 * Holds 156 named int constants and no methods. Each is a static final int set from a literal, so
 * Java copies the value into every class that reads it at compile time; a changed value reaches
 * those classes only when they are recompiled. The constants are declared in ascending name order,
 * and their values rise strictly with that order, so no two share a value. Several runs step by
 * exactly one, while other neighbours jump.
 */
package resources;

public final class StringResources {

  /**
   * First of 27 consecutive values: 2131886083 here up to 2131886109 at
   * abc_toolbar_collapse_description, each one more than the one before.
   */
  public static final int abc_action_bar_home_description = 2131886083;

  public static final int abc_action_bar_up_description = 2131886084;

  public static final int abc_action_menu_overflow_description = 2131886085;

  public static final int abc_action_mode_done = 2131886086;

  public static final int abc_activity_chooser_view_see_all = 2131886087;

  public static final int abc_activitychooserview_choose_application = 2131886088;

  public static final int abc_capital_off = 2131886089;

  public static final int abc_capital_on = 2131886090;

  public static final int abc_menu_alt_shortcut_label = 2131886091;

  public static final int abc_menu_ctrl_shortcut_label = 2131886092;

  public static final int abc_menu_delete_shortcut_label = 2131886093;

  public static final int abc_menu_enter_shortcut_label = 2131886094;

  public static final int abc_menu_function_shortcut_label = 2131886095;

  public static final int abc_menu_meta_shortcut_label = 2131886096;

  /**
   * Fifteenth entry of the first run: 2131886083 + 14 = 2131886097.
   */
  public static final int abc_menu_shift_shortcut_label = 2131886097;

  public static final int abc_menu_space_shortcut_label = 2131886098;

  public static final int abc_menu_sym_shortcut_label = 2131886099;

  public static final int abc_prepend_shortcut_label = 2131886100;

  public static final int abc_search_hint = 2131886101;

  public static final int abc_searchview_description_clear = 2131886102;

  public static final int abc_searchview_description_query = 2131886103;

  public static final int abc_searchview_description_search = 2131886104;

  public static final int abc_searchview_description_submit = 2131886105;

  public static final int abc_searchview_description_voice = 2131886106;

  public static final int abc_shareactionprovider_share_with = 2131886107;

  public static final int abc_shareactionprovider_share_with_application = 2131886108;

  /**
   * Ends the first run; the next constant, 2131886130, is 21 higher, so code must not assume that
   * neighbours differ by one.
   */
  public static final int abc_toolbar_collapse_description = 2131886109;

  public static final int appbar_scrolling_view_behavior = 2131886130;

  /**
   * Starts a run of 6 consecutive values, 2131886157 to 2131886162, after a jump of 27 from the
   * value above.
   */
  public static final int bottom_sheet_behavior = 2131886157;

  public static final int bottomsheet_action_collapse = 2131886158;

  public static final int bottomsheet_action_expand = 2131886159;

  public static final int bottomsheet_action_expand_halfway = 2131886160;

  public static final int bottomsheet_drag_handle_clicked = 2131886161;

  public static final int bottomsheet_drag_handle_content_description = 2131886162;

  /**
   * 2131886169 to 2131886171 form a run of three, 7 above the end of the previous run.
   */
  public static final int character_counter_content_description = 2131886169;

  public static final int character_counter_overflowed_content_description = 2131886170;

  public static final int character_counter_pattern = 2131886171;

  /**
   * 2131886180 is 9 above 2131886171 and begins a stretch of values that stand alone or sit in
   * short runs.
   */
  public static final int clear_text_end_icon_content_description = 2131886180;

  /**
   * 2131886215 has no neighbour one above or below it in this class; it lies 35 after 2131886180
   * and 52 before 2131886267.
   */
  public static final int common_google_play_services_unknown_issue = 2131886215;

  /**
   * 2131886267 and 2131886268 are adjacent values.
   */
  public static final int error_a11y_label = 2131886267;

  public static final int error_icon_content_description = 2131886268;

  /**
   * Three adjacent values, 2131886272 to 2131886274, start here, 4 above 2131886268.
   */
  public static final int exposed_dropdown_menu_content_description = 2131886272;

  public static final int fab_transformation_scrim_behavior = 2131886273;

  public static final int fab_transformation_sheet_behavior = 2131886274;

  /**
   * 2131886313, 2131886323 and 2131886330 each stand alone, 10 and 7 apart.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 2131886313;

  public static final int icon_content_description = 2131886323;

  public static final int item_view_role_description = 2131886330;

  /**
   * Starts a run of 11 consecutive values, 2131886359 to 2131886369; the constant after the run
   * skips 2131886370.
   */
  public static final int m3_sys_motion_easing_emphasized = 2131886359;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886360;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886361;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131886362;

  /**
   * Fifth entry of its run, so 2131886359 + 4 = 2131886363.
   */
  public static final int m3_sys_motion_easing_legacy = 2131886363;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131886364;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131886365;

  public static final int m3_sys_motion_easing_linear = 2131886366;

  public static final int m3_sys_motion_easing_standard = 2131886367;

  public static final int m3_sys_motion_easing_standard_accelerate = 2131886368;

  public static final int m3_sys_motion_easing_standard_decelerate = 2131886369;

  /**
   * Starts a run of 20 consecutive values, 2131886371 up to 2131886390 at
   * material_timepicker_text_input_mode_description.
   */
  public static final int material_clock_display_divider = 2131886371;

  public static final int material_clock_toggle_content_description = 2131886372;

  public static final int material_hour_selection = 2131886373;

  public static final int material_hour_suffix = 2131886374;

  public static final int material_minute_selection = 2131886375;

  public static final int material_minute_suffix = 2131886376;

  public static final int material_motion_easing_accelerated = 2131886377;

  public static final int material_motion_easing_decelerated = 2131886378;

  public static final int material_motion_easing_emphasized = 2131886379;

  public static final int material_motion_easing_linear = 2131886380;

  /**
   * Eleventh entry of the run that starts at 2131886371: 2131886371 + 10 = 2131886381.
   */
  public static final int material_motion_easing_standard = 2131886381;

  public static final int material_slider_range_end = 2131886382;

  public static final int material_slider_range_start = 2131886383;

  public static final int material_timepicker_am = 2131886384;

  public static final int material_timepicker_clock_mode_description = 2131886385;

  public static final int material_timepicker_hour = 2131886386;

  public static final int material_timepicker_minute = 2131886387;

  public static final int material_timepicker_pm = 2131886388;

  public static final int material_timepicker_select_time = 2131886389;

  public static final int material_timepicker_text_input_mode_description = 2131886390;

  /**
   * Longest run: 56 consecutive values, 2131886415 here through 2131886470 at
   * mtrl_timepicker_confirm, starting 25 above 2131886390.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886415;

  public static final int mtrl_checkbox_button_icon_path_checked = 2131886416;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2131886417;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131886418;

  public static final int mtrl_checkbox_button_icon_path_name = 2131886419;

  public static final int mtrl_checkbox_button_path_checked = 2131886420;

  public static final int mtrl_checkbox_button_path_group_name = 2131886421;

  public static final int mtrl_checkbox_button_path_name = 2131886422;

  public static final int mtrl_checkbox_button_path_unchecked = 2131886423;

  public static final int mtrl_checkbox_state_description_checked = 2131886424;

  public static final int mtrl_checkbox_state_description_indeterminate = 2131886425;

  public static final int mtrl_checkbox_state_description_unchecked = 2131886426;

  public static final int mtrl_chip_close_icon_content_description = 2131886427;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131886428;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886429;

  public static final int mtrl_picker_a11y_next_month = 2131886430;

  public static final int mtrl_picker_a11y_prev_month = 2131886431;

  public static final int mtrl_picker_announce_current_selection = 2131886432;

  public static final int mtrl_picker_cancel = 2131886433;

  public static final int mtrl_picker_confirm = 2131886434;

  public static final int mtrl_picker_date_header_selected = 2131886435;

  public static final int mtrl_picker_date_header_title = 2131886436;

  public static final int mtrl_picker_date_header_unselected = 2131886437;

  public static final int mtrl_picker_day_of_week_column_header = 2131886438;

  public static final int mtrl_picker_invalid_format = 2131886439;

  public static final int mtrl_picker_invalid_format_example = 2131886440;

  public static final int mtrl_picker_invalid_format_use = 2131886441;

  /**
   * Twenty-eighth entry of the long run, so 2131886415 + 27 = 2131886442.
   */
  public static final int mtrl_picker_invalid_range = 2131886442;

  public static final int mtrl_picker_navigate_to_year_description = 2131886443;

  public static final int mtrl_picker_out_of_range = 2131886444;

  public static final int mtrl_picker_range_header_only_end_selected = 2131886445;

  public static final int mtrl_picker_range_header_only_start_selected = 2131886446;

  public static final int mtrl_picker_range_header_selected = 2131886447;

  public static final int mtrl_picker_range_header_title = 2131886448;

  public static final int mtrl_picker_range_header_unselected = 2131886449;

  public static final int mtrl_picker_save = 2131886450;

  public static final int mtrl_picker_text_input_date_hint = 2131886451;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886452;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886453;

  public static final int mtrl_picker_text_input_day_abbr = 2131886454;

  /**
   * Forty-first entry of the long run: 2131886415 + 40 = 2131886455.
   */
  public static final int mtrl_picker_text_input_month_abbr = 2131886455;

  public static final int mtrl_picker_text_input_year_abbr = 2131886456;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886457;

  public static final int mtrl_picker_toggle_to_day_selection = 2131886458;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886459;

  public static final int mtrl_picker_toggle_to_year_selection = 2131886460;

  /**
   * 2131886461 to 2131886468 are eight consecutive values inside the same long run.
   */
  public static final int mtrl_switch_thumb_group_name = 2131886461;

  public static final int mtrl_switch_thumb_path_checked = 2131886462;

  public static final int mtrl_switch_thumb_path_morphing = 2131886463;

  public static final int mtrl_switch_thumb_path_name = 2131886464;

  public static final int mtrl_switch_thumb_path_pressed = 2131886465;

  public static final int mtrl_switch_thumb_path_unchecked = 2131886466;

  public static final int mtrl_switch_track_decoration_path = 2131886467;

  public static final int mtrl_switch_track_path = 2131886468;

  public static final int mtrl_timepicker_cancel = 2131886469;

  public static final int mtrl_timepicker_confirm = 2131886470;

  /**
   * Starts a run of 5 consecutive values, 2131886515 to 2131886519, 45 above the end of the long
   * run.
   */
  public static final int password_toggle_content_description = 2131886515;

  public static final int path_password_eye = 2131886516;

  public static final int path_password_eye_mask_strike_through = 2131886517;

  /**
   * Fourth entry of its run: 2131886515 + 3 = 2131886518.
   */
  public static final int path_password_eye_mask_visible = 2131886518;

  public static final int path_password_strike_through = 2131886519;

  /**
   * Starts a run of 15 consecutive values, 2131886602 through 2131886616, after a jump of 83 from
   * 2131886519.
   */
  public static final int rating_dialog_button_rate_later = 2131886602;

  public static final int rating_dialog_button_rate_never = 2131886603;

  public static final int rating_dialog_feedback_button_cancel = 2131886604;

  public static final int rating_dialog_feedback_custom_button_submit = 2131886605;

  public static final int rating_dialog_feedback_custom_message = 2131886606;

  public static final int rating_dialog_feedback_mail_button_send = 2131886607;

  public static final int rating_dialog_feedback_mail_message = 2131886608;

  /**
   * Eighth entry of the 15-value run: 2131886602 + 7 = 2131886609.
   */
  public static final int rating_dialog_feedback_mail_no_mail_error = 2131886609;

  public static final int rating_dialog_feedback_title = 2131886610;

  public static final int rating_dialog_overview_button_confirm = 2131886611;

  public static final int rating_dialog_overview_image_content_description = 2131886612;

  public static final int rating_dialog_overview_title = 2131886613;

  public static final int rating_dialog_store_button_rate_now = 2131886614;

  public static final int rating_dialog_store_message = 2131886615;

  public static final int rating_dialog_store_title = 2131886616;

  /**
   * 2131886653 is 37 above 2131886616, and the last constant, 2131886685, is 32 above that.
   */
  public static final int search_menu_title = 2131886653;

  /**
   * Largest value in the class; it is 15596962 below Integer.MAX_VALUE (2147483647), and the
   * smallest value, 2131886083, is above zero, so every value is a positive int.
   */
  public static final int status_bar_notification_info_overflow = 2131886685;
}
