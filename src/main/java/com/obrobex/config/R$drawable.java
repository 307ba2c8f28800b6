/*
 * Holds integer handles for drawable resources, one public static final int per drawable, which
 * other code passes to resource lookups in place of a file name. Each value is a compile-time
 * constant, so javac copies the number into every class that reads it, and changing a value here
 * without recompiling those readers leaves them holding the old number. Every constant shares the
 * upper half 0x7f08 and differs only in its low 16 bits. The final class with a private
 * constructor serves only as a namespace of constants and never has instances.
 */
package com.obrobex.config;

/**
 * The dollar sign is part of this top-level class's own name, so source code must write R$drawable
 * exactly as it stands here.
 */
public final class R$drawable {
  /**
   * Each value splits into parts by shifting and masking: 0x7f080006 >>> 24 gives 0x7f,
   * (0x7f080006 >>> 16) & 0xFF gives 0x08, and 0x7f080006 & 0xFFFF gives entry 6. Because the top
   * byte is 0x7f and its high bit is clear, every constant here is a positive int, and none is 0,
   * which the platform treats as no resource.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * This constant and the one below take neighbouring values 0x7f08000a and 0x7f08000b, yet each
   * must still be used by name, since nothing in this class maps a base name to its numbered
   * siblings.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  /**
   * Names ending in a size suffix such as 24dp are separate constants with separate values, so a
   * caller that wants a different size must reference a different field, not scale this one.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  /**
   * The three star sizes take consecutive entries 0x25, 0x26 and 0x27, and the half-star set
   * follows at 0x28 to 0x2a. The two groups are not interleaved, so code must not assume that a
   * full and a half variant of one size sit next to each other.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * Values rise by one from 0x7f080006 up to this field, 84 constants in all.
   */
  public static final int abc_vector_test = 0x7f080059;

  /**
   * The value jumps here from 0x7f080059 to 0x7f08006b, a step of 0x12 (18) instead of 1. An ID
   * therefore cannot be found by adding an offset to a neighbour, and any lookup must use the
   * named field.
   */
  public static final int ad_bg_full_loading_dialog = 0x7f08006b;

  public static final int ad_browser_progressbar = 0x7f08006c;

  public static final int ad_consent_dialog_background = 0x7f08006d;

  public static final int ad_consent_dialog_background_dark = 0x7f08006e;

  public static final int ad_consent_dialog_btn_background = 0x7f08006f;

  public static final int ad_consent_dialog_btn_background_dark = 0x7f080070;

  public static final int ad_exit_card_dialog_bg = 0x7f080071;

  public static final int ad_mark = 0x7f080072;

  public static final int ad_native_banner_background = 0x7f080073;

  public static final int ad_native_bunner_btn_background = 0x7f080074;

  public static final int ad_native_card_btn_background = 0x7f080075;

  /**
   * Another jump, from 0x7f080075 to 0x7f08009a. Fields are ordered by ascending value across the
   * whole class, but the steps between them vary.
   */
  public static final int bgdialog_dark_normal = 0x7f08009a;

  public static final int bgdialog_light_normal = 0x7f08009b;

  public static final int btn_download_nativead = 0x7f0800a1;

  public static final int button_dark = 0x7f0800b2;

  public static final int button_light = 0x7f0800b4;

  public static final int common_full_open_on_phone = 0x7f0800bf;

  /**
   * The dark and light variants below, each with focused, normal and normal_background forms, are
   * all distinct values. A caller choosing by theme must pick the matching constant itself,
   * because no field here is derived from another.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f0800c0;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800c1;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800c2;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800c3;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0800c4;

  public static final int common_google_signin_btn_icon_light = 0x7f0800c5;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800c6;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800c7;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800c8;

  public static final int common_google_signin_btn_text_dark = 0x7f0800c9;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800ca;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800cb;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800cc;

  public static final int common_google_signin_btn_text_disabled = 0x7f0800cd;

  public static final int common_google_signin_btn_text_light = 0x7f0800ce;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0800cf;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0800d0;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800d1;

  /**
   * The value jumps again, from 0x7f0800d1 to 0x7f0800de.
   */
  public static final int funny_ad_close = 0x7f0800de;

  public static final int googleg_disabled_color_18 = 0x7f0800df;

  public static final int googleg_standard_color_18 = 0x7f0800e0;

  /**
   * From here through hiad_video_unmute_mirror the 32 constants run contiguously from 0x7f0800e1
   * to 0x7f080100.
   */
  public static final int hiad_app_down_btn_installing = 0x7f0800e1;

  public static final int hiad_app_down_btn_normal = 0x7f0800e2;

  public static final int hiad_app_down_btn_processing = 0x7f0800e3;

  public static final int hiad_banner_close_btn = 0x7f0800e4;

  public static final int hiad_banner_skip_whythisad = 0x7f0800e5;

  public static final int hiad_bg_ad_label = 0x7f0800e6;

  public static final int hiad_bg_permission_circle = 0x7f0800e7;

  public static final int hiad_bg_skip_text = 0x7f0800e8;

  public static final int hiad_btn_continue = 0x7f0800e9;

  public static final int hiad_btn_continue_pressed = 0x7f0800ea;

  public static final int hiad_choices_adchoice = 0x7f0800eb;

  public static final int hiad_choices_feedback_background = 0x7f0800ec;

  public static final int hiad_choices_feedback_close = 0x7f0800ed;

  public static final int hiad_choices_feedback_focus = 0x7f0800ee;

  public static final int hiad_choices_feedback_normal = 0x7f0800ef;

  public static final int hiad_choices_feedback_press = 0x7f0800f0;

  public static final int hiad_choices_feedback_special = 0x7f0800f1;

  public static final int hiad_choices_feedback_x = 0x7f0800f2;

  public static final int hiad_choices_whythisad_info = 0x7f0800f3;

  public static final int hiad_choices_whythisad_x = 0x7f0800f4;

  public static final int hiad_default_slogan = 0x7f0800f5;

  public static final int hiad_pause = 0x7f0800f6;

  public static final int hiad_play = 0x7f0800f7;

  public static final int hiad_play_mirror = 0x7f0800f8;

  public static final int hiad_selector_bg_btn_continue = 0x7f0800f9;

  public static final int hiad_selector_ic_sound_check = 0x7f0800fa;

  /**
   * Mirror variants sit directly after their plain forms, 0xf9 then 0xfa here, but each is still
   * its own resource and must be chosen explicitly by field.
   */
  public static final int hiad_selector_ic_sound_check_mirror = 0x7f0800fb;

  public static final int hiad_video_buffer_progress = 0x7f0800fc;

  public static final int hiad_video_mute = 0x7f0800fd;

  public static final int hiad_video_mute_mirror = 0x7f0800fe;

  public static final int hiad_video_unmute = 0x7f0800ff;

  /**
   * The entry index carries from 0xff to 0x100 here: 0x7f0800ff + 1 = 0x7f080100. The carry stays
   * inside the low 16 bits, so the 0x08 byte is unchanged and the constant belongs to the same
   * group as its neighbours.
   */
  public static final int hiad_video_unmute_mirror = 0x7f080100;

  /**
   * The value jumps from 0x7f080100 to 0x7f080125. The next three fields also skip, to 0x17d,
   * 0x17e and then 0x192.
   */
  public static final int ic_icon_delete = 0x7f080125;

  public static final int icon_googleplay = 0x7f08017d;

  public static final int icon_halfstar = 0x7f08017e;

  public static final int icon_star = 0x7f080192;

  /**
   * The notification constants run from 0x1bd to 0x1c9 but skip 0x1c4, so even within a group of
   * related names the values are not always consecutive.
   */
  public static final int notification_action_background = 0x7f0801bd;

  public static final int notification_bg = 0x7f0801be;

  public static final int notification_bg_low = 0x7f0801bf;

  public static final int notification_bg_low_normal = 0x7f0801c0;

  public static final int notification_bg_low_pressed = 0x7f0801c1;

  public static final int notification_bg_normal = 0x7f0801c2;

  public static final int notification_bg_normal_pressed = 0x7f0801c3;

  public static final int notification_icon_background = 0x7f0801c5;

  public static final int notification_template_icon_bg = 0x7f0801c6;

  public static final int notification_template_icon_low_bg = 0x7f0801c7;

  public static final int notification_tile_bg = 0x7f0801c8;

  public static final int notify_panel_notification_icon_bg = 0x7f0801c9;

  /**
   * The 22 fields drawableRes4 through drawableResP take contiguous values 0x7f0801ce to
   * 0x7f0801e3, in the same order as their suffixes appear in source. No suffix maps to a number
   * by any rule in this class, so each must be referenced by its exact field name.
   */
  public static final int drawableRes4 = 0x7f0801ce;

  public static final int drawableRes5 = 0x7f0801cf;

  public static final int drawableRes6 = 0x7f0801d0;

  public static final int drawableRes7 = 0x7f0801d1;

  public static final int drawableRes8 = 0x7f0801d2;

  public static final int drawableRes9 = 0x7f0801d3;

  public static final int drawableResA = 0x7f0801d4;

  public static final int drawableResB = 0x7f0801d5;

  public static final int drawableResC = 0x7f0801d6;

  public static final int drawableResD = 0x7f0801d7;

  public static final int drawableResE = 0x7f0801d8;

  public static final int drawableResF = 0x7f0801d9;

  /**
   * drawableResG is 0x7f0801da. It is exactly 12 above drawableRes4 because the fields between
   * them are consecutive, but that spacing is only how the values fall, not a contract callers may
   * compute with.
   */
  public static final int drawableResG = 0x7f0801da;

  public static final int drawableResH = 0x7f0801db;

  public static final int drawableResI = 0x7f0801dc;

  public static final int drawableResJ = 0x7f0801dd;

  public static final int drawableResK = 0x7f0801de;

  public static final int drawableResL = 0x7f0801df;

  public static final int drawableResM = 0x7f0801e0;

  public static final int drawableResN = 0x7f0801e1;

  public static final int drawableResO = 0x7f0801e2;

  public static final int drawableResP = 0x7f0801e3;

  /**
   * The value jumps from 0x7f0801e3 to 0x7f080261. The light variant that follows takes the next
   * value, 0x262.
   */
  public static final int tooltip_frame_dark = 0x7f080261;

  public static final int tooltip_frame_light = 0x7f080262;

  /**
   * This is the highest value in the class, with entry 0x264 (612). That is far below the 0xFFFF
   * ceiling of the 16-bit entry field, so every entry here fits without touching the 0x08 byte.
   */
  public static final int vector_ic_btn_refresh = 0x7f080264;

  /**
   * A private, empty constructor blocks instances from outside the class, and together with final
   * it leaves the static fields as the only usable members.
   */
  private R$drawable() {
  }
}
