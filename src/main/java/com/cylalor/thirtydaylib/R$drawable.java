/*
 * Defines one named int constant per drawable resource, grouped by name prefix and listed with
 * strictly increasing values, so every value in the class is unique. Nothing runs at runtime: each
 * field is a compile-time constant that callers read directly, and the class holds no state and no
 * methods. The compiler copies constant values into every class that references them, so editing a
 * value here changes behaviour only in code that is recompiled against the edited class.
 */
package com.cylalor.thirtydaylib;

/**
 * The class is final and its only constructor is private, so it works purely as a namespace for
 * the static constants and cannot be subclassed or instantiated from other classes. Each field is
 * a constant variable, so it can be used as a switch case label or an annotation value. A
 * reference such as abc_ab_share_pack_mtrl_alpha compiles to the literal 2131230726 rather than to
 * a field read.
 */
public final class R$drawable {
  /**
   * Opens the abc_ group, which runs without gaps from 2131230726 here to 2131230809 at
   * abc_vector_test. That is 84 fields with one value each, so a value added inside this range
   * would collide with an existing name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  
  public static final int abc_action_bar_item_background_material = 2131230727;
  
  public static final int abc_btn_borderless_material = 2131230728;
  
  public static final int abc_btn_check_material = 2131230729;
  
  /**
   * The _000 and _015 variants sit on adjacent values (2131230730, 2131230731). The radio and
   * scrubber pairs below follow the same pattern, with the lower suffix taking the lower value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  
  public static final int abc_btn_colored_material = 2131230732;
  
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  
  public static final int abc_btn_radio_material = 2131230734;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  
  /**
   * Both switch entries continue the unbroken abc_ run, so their neighbours differ by exactly one:
   * 2131230736 before and 2131230739 after the pair.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  
  public static final int abc_cab_background_internal_bg = 2131230739;
  
  public static final int abc_cab_background_top_material = 2131230740;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  
  public static final int abc_control_background_material = 2131230742;
  
  public static final int abc_dialog_material_background = 2131230743;
  
  public static final int abc_edit_text_material = 2131230744;
  
  public static final int abc_ic_ab_back_material = 2131230745;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  
  public static final int abc_ic_clear_material = 2131230747;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  
  public static final int abc_ic_go_search_api_material = 2131230749;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_menu_overflow_material = 2131230752;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  
  public static final int abc_ic_search_api_material = 2131230756;
  
  /**
   * The star drawables take six consecutive values from 2131230757 to 2131230762. The three
   * full-star sizes come first and the three half-star sizes follow in the same size order.
   */
  public static final int abc_ic_star_black_16dp = 2131230757;
  
  public static final int abc_ic_star_black_36dp = 2131230758;
  
  public static final int abc_ic_star_black_48dp = 2131230759;
  
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  
  public static final int abc_ic_voice_search_api_material = 2131230763;
  
  public static final int abc_item_background_holo_dark = 2131230764;
  
  public static final int abc_item_background_holo_light = 2131230765;
  
  public static final int abc_list_divider_material = 2131230766;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  
  public static final int abc_list_focused_holo = 2131230768;
  
  public static final int abc_list_longpressed_holo = 2131230769;
  
  public static final int abc_list_pressed_holo_dark = 2131230770;
  
  public static final int abc_list_pressed_holo_light = 2131230771;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  
  public static final int abc_list_selector_holo_dark = 2131230776;
  
  public static final int abc_list_selector_holo_light = 2131230777;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  
  public static final int abc_ratingbar_indicator_material = 2131230780;
  
  public static final int abc_ratingbar_material = 2131230781;
  
  public static final int abc_ratingbar_small_material = 2131230782;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  
  public static final int abc_seekbar_thumb_material = 2131230788;
  
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  
  public static final int abc_seekbar_track_material = 2131230790;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  
  public static final int abc_spinner_textfield_background_material = 2131230792;
  
  public static final int abc_switch_thumb_material = 2131230793;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  
  public static final int abc_tab_indicator_material = 2131230795;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  
  public static final int abc_text_cursor_material = 2131230797;
  
  /**
   * Each handle position has its dark variant one below its light variant. For example, left is
   * 2131230798 and 2131230799, and middle is 2131230800 and 2131230801.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_search_material = 2131230808;
  
  /**
   * Last abc_ value. The next field, ad_bg_full_loading_dialog, is 18 higher (2131230827 −
   * 2131230809), so the numbers in between belong to no field of this class.
   */
  public static final int abc_vector_test = 2131230809;
  
  /**
   * The ad_ group is consecutive from 2131230827 to 2131230837, eleven fields. It is followed by a
   * gap of 15 before avd_hide_password at 2131230853.
   */
  public static final int ad_bg_full_loading_dialog = 2131230827;
  
  public static final int ad_browser_progressbar = 2131230828;
  
  public static final int ad_consent_dialog_background = 2131230829;
  
  public static final int ad_consent_dialog_background_dark = 2131230830;
  
  public static final int ad_consent_dialog_btn_background = 2131230831;
  
  public static final int ad_consent_dialog_btn_background_dark = 2131230832;
  
  public static final int ad_exit_card_dialog_bg = 2131230833;
  
  public static final int ad_mark = 2131230834;
  
  public static final int ad_native_banner_background = 2131230835;
  
  public static final int ad_native_bunner_btn_background = 2131230836;
  
  public static final int ad_native_card_btn_background = 2131230837;
  
  /**
   * The avd_ pair sits on adjacent values, 2131230853 and 2131230854. The values skip ahead again
   * to 2131230874 for the bgdialog_ pair.
   */
  public static final int avd_hide_password = 2131230853;
  
  public static final int avd_show_password = 2131230854;
  
  public static final int bgdialog_dark_normal = 2131230874;
  
  public static final int bgdialog_light_normal = 2131230875;
  
  public static final int btn_download_nativead = 2131230881;
  
  /**
   * button_dark (2131230898) and button_light (2131230900) are two apart rather than adjacent. No
   * field in this class holds 2131230899.
   */
  public static final int button_dark = 2131230898;
  
  public static final int button_light = 2131230900;
  
  /**
   * From here the common_ and design_ fields form one unbroken run from 2131230911 to 2131230935.
   * The light/dark variants of the common_ group interleave by state (focused, normal,
   * normal_background) rather than being split into two blocks.
   */
  public static final int common_full_open_on_phone = 2131230911;
  
  public static final int common_google_signin_btn_icon_dark = 2131230912;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131230913;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131230914;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230915;
  
  public static final int common_google_signin_btn_icon_disabled = 2131230916;
  
  public static final int common_google_signin_btn_icon_light = 2131230917;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131230918;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131230919;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230920;
  
  public static final int common_google_signin_btn_text_dark = 2131230921;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131230922;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131230923;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230924;
  
  public static final int common_google_signin_btn_text_disabled = 2131230925;
  
  public static final int common_google_signin_btn_text_light = 2131230926;
  
  public static final int common_google_signin_btn_text_light_focused = 2131230927;
  
  public static final int common_google_signin_btn_text_light_normal = 2131230928;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131230929;
  
  public static final int design_bottom_navigation_item_background = 2131230930;
  
  public static final int design_fab_background = 2131230931;
  
  public static final int design_ic_visibility = 2131230932;
  
  public static final int design_ic_visibility_off = 2131230933;
  
  public static final int design_password_eye = 2131230934;
  
  public static final int design_snackbar_background = 2131230935;
  
  /**
   * fadedge_end and fadedge_top are adjacent (2131230939, 2131230940). funny_ad_close then takes
   * 2131230942, leaving 2131230941 unassigned here.
   */
  public static final int fadedge_end = 2131230939;
  
  public static final int fadedge_top = 2131230940;
  
  public static final int funny_ad_close = 2131230942;
  
  public static final int googleg_disabled_color_18 = 2131230943;
  
  public static final int googleg_standard_color_18 = 2131230944;
  
  /**
   * The hiad_ group is consecutive from 2131230945 to 2131230976, 32 fields. Each _mirror entry
   * sits exactly one above its base entry; for example, hiad_play is 2131230967 and
   * hiad_play_mirror is 2131230968.
   */
  public static final int hiad_app_down_btn_installing = 2131230945;
  
  public static final int hiad_app_down_btn_normal = 2131230946;
  
  public static final int hiad_app_down_btn_processing = 2131230947;
  
  public static final int hiad_banner_close_btn = 2131230948;
  
  public static final int hiad_banner_skip_whythisad = 2131230949;
  
  public static final int hiad_bg_ad_label = 2131230950;
  
  public static final int hiad_bg_permission_circle = 2131230951;
  
  public static final int hiad_bg_skip_text = 2131230952;
  
  public static final int hiad_btn_continue = 2131230953;
  
  public static final int hiad_btn_continue_pressed = 2131230954;
  
  public static final int hiad_choices_adchoice = 2131230955;
  
  public static final int hiad_choices_feedback_background = 2131230956;
  
  public static final int hiad_choices_feedback_close = 2131230957;
  
  public static final int hiad_choices_feedback_focus = 2131230958;
  
  public static final int hiad_choices_feedback_normal = 2131230959;
  
  public static final int hiad_choices_feedback_press = 2131230960;
  
  public static final int hiad_choices_feedback_special = 2131230961;
  
  public static final int hiad_choices_feedback_x = 2131230962;
  
  public static final int hiad_choices_whythisad_info = 2131230963;
  
  public static final int hiad_choices_whythisad_x = 2131230964;
  
  public static final int hiad_default_slogan = 2131230965;
  
  public static final int hiad_pause = 2131230966;
  
  public static final int hiad_play = 2131230967;
  
  public static final int hiad_play_mirror = 2131230968;
  
  public static final int hiad_selector_bg_btn_continue = 2131230969;
  
  public static final int hiad_selector_ic_sound_check = 2131230970;
  
  public static final int hiad_selector_ic_sound_check_mirror = 2131230971;
  
  public static final int hiad_video_buffer_progress = 2131230972;
  
  public static final int hiad_video_mute = 2131230973;
  
  public static final int hiad_video_mute_mirror = 2131230974;
  
  public static final int hiad_video_unmute = 2131230975;
  
  public static final int hiad_video_unmute_mirror = 2131230976;
  
  /**
   * The values jump by 26 from the last hiad_ entry (2131230976) to 2131231002. The ic_ entries
   * that follow are scattered: ic_help is 2131231011 and ic_icon_delete is 2131231013.
   */
  public static final int ic_coach_tip = 2131231002;
  
  public static final int ic_help = 2131231011;
  
  public static final int ic_icon_delete = 2131231013;
  
  public static final int ic_mtrl_chip_checked_black = 2131231027;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231028;
  
  public static final int ic_mtrl_chip_close_circle = 2131231029;
  
  /**
   * ic_tip_0, ic_tip_1, ic_tip_2 and ic_tip_stop occupy the four consecutive values 2131231047 to
   * 2131231050, in suffix order.
   */
  public static final int ic_tip_0 = 2131231047;
  
  public static final int ic_tip_1 = 2131231048;
  
  public static final int ic_tip_2 = 2131231049;
  
  public static final int ic_tip_stop = 2131231050;
  
  /**
   * The icon_ entries are widely spaced (2131231083, 2131231101, 2131231102, 2131231122). Only
   * icon_googleplay and icon_halfstar are adjacent.
   */
  public static final int icon_ad_button = 2131231083;
  
  public static final int icon_googleplay = 2131231101;
  
  public static final int icon_halfstar = 2131231102;
  
  public static final int icon_star = 2131231122;
  
  public static final int image_coach_tip_bg = 2131231132;
  
  public static final int mtrl_snackbar_background = 2131231158;
  
  public static final int mtrl_tabs_default_indicator = 2131231159;
  
  public static final int navigation_empty_icon = 2131231164;
  
  public static final int notification_action_background = 2131231165;
  
  public static final int notification_bg = 2131231166;
  
  public static final int notification_bg_low = 2131231167;
  
  public static final int notification_bg_low_normal = 2131231168;
  
  public static final int notification_bg_low_pressed = 2131231169;
  
  public static final int notification_bg_normal = 2131231170;
  
  public static final int notification_bg_normal_pressed = 2131231171;
  
  /**
   * notification_icon_background is 2131231173, two above notification_bg_normal_pressed
   * (2131231171). No field holds 2131231172, so the notification_ run has one hole.
   */
  public static final int notification_icon_background = 2131231173;
  
  public static final int notification_template_icon_bg = 2131231174;
  
  public static final int notification_template_icon_low_bg = 2131231175;
  
  public static final int notification_tile_bg = 2131231176;
  
  public static final int notify_panel_notification_icon_bg = 2131231177;
  
  /**
   * The drawable_0x group breaks the alphabetical pattern of the surrounding prefixes, which
   * confirms that the list is ordered by value and not by name. Its 22 fields run consecutively
   * from 2131231182 to 2131231203, and their names are used exactly as they stand.
   */
  public static final int drawable_0x7f0801ce = 2131231182;
  
  public static final int drawable_0x7f0801cf = 2131231183;
  
  public static final int drawable_0x7f0801d0 = 2131231184;
  
  public static final int drawable_0x7f0801d1 = 2131231185;
  
  public static final int drawable_0x7f0801d2 = 2131231186;
  
  public static final int drawable_0x7f0801d3 = 2131231187;
  
  public static final int drawable_0x7f0801d4 = 2131231188;
  
  public static final int drawable_0x7f0801d5 = 2131231189;
  
  public static final int drawable_0x7f0801d6 = 2131231190;
  
  public static final int drawable_0x7f0801d7 = 2131231191;
  
  public static final int drawable_0x7f0801d8 = 2131231192;
  
  public static final int drawable_0x7f0801d9 = 2131231193;
  
  public static final int drawable_0x7f0801da = 2131231194;
  
  public static final int drawable_0x7f0801db = 2131231195;
  
  public static final int drawable_0x7f0801dc = 2131231196;
  
  public static final int drawable_0x7f0801dd = 2131231197;
  
  public static final int drawable_0x7f0801de = 2131231198;
  
  public static final int drawable_0x7f0801df = 2131231199;
  
  public static final int drawable_0x7f0801e0 = 2131231200;
  
  public static final int drawable_0x7f0801e1 = 2131231201;
  
  public static final int drawable_0x7f0801e2 = 2131231202;
  
  public static final int drawable_0x7f0801e3 = 2131231203;
  
  /**
   * The rp_ group runs without gaps from 2131231206 to 2131231220, fifteen fields. It starts two
   * above the last drawable_0x value.
   */
  public static final int rp_bg_blue_btn = 2131231206;
  
  public static final int rp_bg_unit = 2131231207;
  
  public static final int rp_bg_unit_on = 2131231208;
  
  public static final int rp_bg_unit_selected = 2131231209;
  
  public static final int rp_bg_unit_un_selected = 2131231210;
  
  public static final int rp_dialog_material_background_light = 2131231211;
  
  public static final int rp_feel_level_checkbox = 2131231212;
  
  public static final int rp_feel_level_checked = 2131231213;
  
  public static final int rp_feel_level_unchecked = 2131231214;
  
  public static final int rp_ic_congratulations = 2131231215;
  
  /**
   * The gender pair lists off before on, so the off state takes the lower value (2131231216) and
   * on takes 2131231217.
   */
  public static final int rp_icon_gender_off = 2131231216;
  
  public static final int rp_icon_gender_on = 2131231217;
  
  public static final int rp_icon_google_fit = 2131231218;
  
  public static final int rp_pic_exercise_complete = 2131231219;
  
  public static final int rp_time_picker_divider = 2131231220;
  
  /**
   * The td_ group is the largest block: 92 fields running consecutively from 2131231232 here to
   * 2131231323 at td_time_picker_divider.
   */
  public static final int td_action_test = 2131231232;
  
  public static final int td_anim_coach_tip = 2131231233;
  
  public static final int td_bg_ad_button = 2131231234;
  
  public static final int td_bg_btn_empty = 2131231235;
  
  public static final int td_bg_item_grid = 2131231236;
  
  public static final int td_bg_native_action = 2131231237;
  
  public static final int td_bg_round_btn_blue = 2131231238;
  
  public static final int td_bg_round_btn_red = 2131231239;
  
  public static final int td_btn_download_nativead = 2131231240;
  
  public static final int td_btn_nextdate = 2131231241;
  
  public static final int td_btn_predate = 2131231242;
  
  public static final int td_day_rip_bg = 2131231243;
  
  public static final int td_ic_abs = 2131231244;
  
  public static final int td_ic_action_discard = 2131231245;
  
  public static final int td_ic_action_new = 2131231246;
  
  public static final int td_ic_add = 2131231247;
  
  public static final int td_ic_arm = 2131231248;
  
  public static final int td_ic_body = 2131231249;
  
  public static final int td_ic_butt = 2131231250;
  
  public static final int td_ic_check = 2131231251;
  
  public static final int td_ic_congratulations = 2131231252;
  
  public static final int td_ic_fab_check = 2131231253;
  
  public static final int td_ic_fab_next = 2131231254;
  
  public static final int td_ic_fab_pause = 2131231255;
  
  public static final int td_ic_folder_white_24dp = 2131231256;
  
  public static final int td_ic_help = 2131231257;
  
  public static final int td_ic_info = 2131231258;
  
  public static final int td_ic_info_outline_white_36dp = 2131231259;
  
  public static final int td_ic_insert_chart_black = 2131231260;
  
  public static final int td_ic_left = 2131231261;
  
  public static final int td_ic_leg = 2131231262;
  
  /**
   * The level icons are ordered by their names as strings, not by their numbers. So 2131231263 + 1
   * is td_ic_level_10, and td_ic_level_2 sits at 2131231267, four above td_ic_level_1. Offset
   * arithmetic from td_ic_level_1 therefore does not follow the numeric suffix.
   */
  public static final int td_ic_level_1 = 2131231263;
  
  public static final int td_ic_level_10 = 2131231264;
  
  public static final int td_ic_level_11 = 2131231265;
  
  public static final int td_ic_level_12 = 2131231266;
  
  public static final int td_ic_level_2 = 2131231267;
  
  public static final int td_ic_level_3 = 2131231268;
  
  public static final int td_ic_level_4 = 2131231269;
  
  public static final int td_ic_level_5 = 2131231270;
  
  public static final int td_ic_level_6 = 2131231271;
  
  public static final int td_ic_level_7 = 2131231272;
  
  public static final int td_ic_level_8 = 2131231273;
  
  public static final int td_ic_level_9 = 2131231274;
  
  public static final int td_ic_nofitication = 2131231275;
  
  public static final int td_ic_oval_big_green = 2131231276;
  
  public static final int td_ic_oval_big_white = 2131231277;
  
  public static final int td_ic_oval_green = 2131231278;
  
  public static final int td_ic_oval_snall_green = 2131231279;
  
  public static final int td_ic_pause = 2131231280;
  
  public static final int td_ic_pause_oval = 2131231281;
  
  public static final int td_ic_play = 2131231282;
  
  public static final int td_ic_rate_finger = 2131231283;
  
  /**
   * The rate, voice and volume pairs list off before on, so each on value is one above its off
   * value. For example, td_ic_rate_off is 2131231284 and td_ic_rate_on is 2131231285.
   */
  public static final int td_ic_rate_off = 2131231284;
  
  public static final int td_ic_rate_on = 2131231285;
  
  public static final int td_ic_red_play = 2131231286;
  
  public static final int td_ic_rest = 2131231287;
  
  public static final int td_ic_rest_time_clock = 2131231288;
  
  public static final int td_ic_right = 2131231289;
  
  public static final int td_ic_right_arrow = 2131231290;
  
  public static final int td_ic_save = 2131231291;
  
  public static final int td_ic_shape = 2131231292;
  
  public static final int td_ic_share = 2131231293;
  
  public static final int td_ic_star = 2131231294;
  
  public static final int td_ic_tip_rest_time = 2131231295;
  
  public static final int td_ic_video = 2131231296;
  
  public static final int td_ic_voice_off = 2131231297;
  
  public static final int td_ic_voice_on = 2131231298;
  
  public static final int td_ic_volume_off = 2131231299;
  
  public static final int td_ic_volume_on = 2131231300;
  
  public static final int td_icon_adchoice = 2131231301;
  
  /**
   * Unlike td_ic_level_*, these three level icons have single-digit suffixes. Their values
   * 2131231302, 2131231303 and 2131231304 therefore do follow the suffix order.
   */
  public static final int td_icon_level_1 = 2131231302;
  
  public static final int td_icon_level_2 = 2131231303;
  
  public static final int td_icon_level_3 = 2131231304;
  
  public static final int td_icon_policy = 2131231305;
  
  public static final int td_mask_category = 2131231306;
  
  public static final int td_no_color = 2131231307;
  
  public static final int td_oval_bg = 2131231308;
  
  public static final int td_progressbar = 2131231309;
  
  public static final int td_progressbar_orange = 2131231310;
  
  public static final int td_progressbarpage = 2131231311;
  
  public static final int td_progresspage = 2131231312;
  
  public static final int td_rate_hand_1 = 2131231313;
  
  public static final int td_rate_hand_2 = 2131231314;
  
  public static final int td_rate_tip = 2131231315;
  
  public static final int td_rect_orange = 2131231316;
  
  public static final int td_rect_purple = 2131231317;
  
  public static final int td_setting_selector = 2131231318;
  
  public static final int td_shadow_bottom = 2131231319;
  
  public static final int td_shadow_top = 2131231320;
  
  public static final int td_shape_oval_gray = 2131231321;
  
  public static final int td_sign_ad_green = 2131231322;
  
  public static final int td_time_picker_divider = 2131231323;
  
  /**
   * tooltip_frame_dark starts six above the last td_ value (2131231329 − 2131231323). From here
   * the entries are consecutive to the end of the class at 2131231333.
   */
  public static final int tooltip_frame_dark = 2131231329;
  
  public static final int tooltip_frame_light = 2131231330;
  
  public static final int ttslib_dialog_material_background_light = 2131231331;
  
  public static final int vector_ic_btn_refresh = 2131231332;
  
  public static final int white_round_rectangle = 2131231333;
  
  /**
   * The private constructor blocks instantiation from other classes and replaces the implicit
   * public default constructor. The constants are reached through the class name only.
   */
  private R$drawable() {}
}
