/*
 * Holds a fixed table of named int constants in one class that cannot be instantiated, so other
 * code can use each value by name instead of the raw number. Every field is public static final
 * with a literal initializer, so each is a compile-time constant that javac copies into any class
 * that reads it. There are no methods, no shared state and no required call order; using the table
 * is a plain field read. The values rise through the table with gaps, and each name maps to a
 * different number.
 */
package com.obrobex.config;

/**
 * Declared final so no subclass can add members or hide fields. Together with the private
 * constructor, this makes the class a pure namespace for its constants.
 */
public final class R$string
{
    /**
     * Private and empty, so no code outside the class can create an instance; since every member
     * is static, an instance would hold no data anyway.
     */
    private R$string() {
    }
    
    /**
     * The seven s-numbered constants run consecutively from 2131820994 to 2131821000, a span of 6.
     * They come first in the source, but their values fall between roboto_regular at 2131820938
     * and search_menu_title at 2131821003. Because these are constant variables, a changed value
     * here does not reach classes that were already compiled until those classes are rebuilt.
     */
    public static final int s1 = 2131820994;
    public static final int s2 = 2131820995;
    public static final int s3 = 2131820996;
    public static final int s4 = 2131820997;
    public static final int s5 = 2131820998;
    public static final int s6 = 2131820999;
    public static final int s7 = 2131821000;
    /**
     * EXIT and the lowercase exit further down are separate fields because Java identifiers are
     * case-sensitive. Their values differ, 2131820545 versus 2131820695, so callers must use the
     * exact spelling they intend.
     */
    public static final int EXIT = 2131820545;
    /**
     * From here on, apart from the s-numbered fields above, names follow alphabetical order and
     * values rise with them, mostly by one at a time. Sorting this run by name or by value gives
     * the same order.
     */
    public static final int abc_action_bar_home_description = 2131820549;
    public static final int abc_action_bar_up_description = 2131820550;
    public static final int abc_action_menu_overflow_description = 2131820551;
    public static final int abc_action_mode_done = 2131820552;
    public static final int abc_activity_chooser_view_see_all = 2131820553;
    public static final int abc_activitychooserview_choose_application = 2131820554;
    public static final int abc_capital_off = 2131820555;
    public static final int abc_capital_on = 2131820556;
    public static final int abc_font_family_body_1_material = 2131820557;
    public static final int abc_font_family_body_2_material = 2131820558;
    public static final int abc_font_family_button_material = 2131820559;
    public static final int abc_font_family_caption_material = 2131820560;
    public static final int abc_font_family_display_1_material = 2131820561;
    public static final int abc_font_family_display_2_material = 2131820562;
    public static final int abc_font_family_display_3_material = 2131820563;
    public static final int abc_font_family_display_4_material = 2131820564;
    public static final int abc_font_family_headline_material = 2131820565;
    public static final int abc_font_family_menu_material = 2131820566;
    public static final int abc_font_family_subhead_material = 2131820567;
    public static final int abc_font_family_title_material = 2131820568;
    public static final int abc_menu_alt_shortcut_label = 2131820569;
    public static final int abc_menu_ctrl_shortcut_label = 2131820570;
    public static final int abc_menu_delete_shortcut_label = 2131820571;
    public static final int abc_menu_enter_shortcut_label = 2131820572;
    public static final int abc_menu_function_shortcut_label = 2131820573;
    public static final int abc_menu_meta_shortcut_label = 2131820574;
    public static final int abc_menu_shift_shortcut_label = 2131820575;
    public static final int abc_menu_space_shortcut_label = 2131820576;
    public static final int abc_menu_sym_shortcut_label = 2131820577;
    public static final int abc_prepend_shortcut_label = 2131820578;
    public static final int abc_search_hint = 2131820579;
    public static final int abc_searchview_description_clear = 2131820580;
    public static final int abc_searchview_description_query = 2131820581;
    public static final int abc_searchview_description_search = 2131820582;
    public static final int abc_searchview_description_submit = 2131820583;
    public static final int abc_searchview_description_voice = 2131820584;
    public static final int abc_shareactionprovider_share_with = 2131820585;
    public static final int abc_shareactionprovider_share_with_application = 2131820586;
    public static final int abc_toolbar_collapse_description = 2131820587;
    /**
     * The jump from 2131820587 on the line above to 2131820593 leaves five values that no field in
     * this class uses. Gaps like this recur throughout the table, so names that sit next to each
     * other do not always have consecutive numbers.
     */
    public static final int ad_consent_dialog_title = 2131820593;
    public static final int ad_consent_tip = 2131820594;
    public static final int ad_continue = 2131820595;
    public static final int ad_privacy_policy = 2131820596;
    public static final int ad_showing_ads = 2131820597;
    /**
     * app_name is 2131820601, four above ad_showing_ads at 2131820597; no other field in this
     * class takes a value in that gap.
     */
    public static final int app_name = 2131820601;
    /**
     * The common_google_play_services group runs without gaps from 2131820636 to 2131820650,
     * fifteen constants. It is followed directly by common_open_on_phone and the two sign-in
     * names, which end at 2131820653.
     */
    public static final int common_google_play_services_enable_button = 2131820636;
    public static final int common_google_play_services_enable_text = 2131820637;
    public static final int common_google_play_services_enable_title = 2131820638;
    public static final int common_google_play_services_install_button = 2131820639;
    public static final int common_google_play_services_install_text = 2131820640;
    public static final int common_google_play_services_install_title = 2131820641;
    public static final int common_google_play_services_notification_channel_name = 2131820642;
    public static final int common_google_play_services_notification_ticker = 2131820643;
    public static final int common_google_play_services_unknown_issue = 2131820644;
    public static final int common_google_play_services_unsupported_text = 2131820645;
    public static final int common_google_play_services_update_button = 2131820646;
    public static final int common_google_play_services_update_text = 2131820647;
    public static final int common_google_play_services_update_title = 2131820648;
    public static final int common_google_play_services_updating_text = 2131820649;
    public static final int common_google_play_services_wear_update_text = 2131820650;
    public static final int common_open_on_phone = 2131820651;
    public static final int common_signin_button_text = 2131820652;
    public static final int common_signin_button_text_long = 2131820653;
    /**
     * download at 2131820677 and exit at 2131820695 are eighteen apart, even though no other name
     * in this class falls between them alphabetically.
     */
    public static final int download = 2131820677;
    public static final int exit = 2131820695;
    public static final int files_path_core_ad = 2131820707;
    public static final int get_app = 2131820714;
    /**
     * The hiad-prefixed block spans 2131820726 to 2131820797, which is 72 consecutive values for
     * its 72 fields. Variants ending in _new or _zh sit right after their base names and are one
     * higher, for example hiad_ad_label at 2131820726 and hiad_ad_label_new at 2131820727.
     */
    public static final int hiad_ad_label = 2131820726;
    public static final int hiad_ad_label_new = 2131820727;
    public static final int hiad_app_installed = 2131820728;
    public static final int hiad_app_open_notification = 2131820729;
    public static final int hiad_app_permission = 2131820730;
    public static final int hiad_choices_ad_closed = 2131820731;
    public static final int hiad_choices_ad_no_interest = 2131820732;
    public static final int hiad_choices_hide = 2131820733;
    public static final int hiad_choices_whythisad = 2131820734;
    public static final int hiad_consume_data_to_play_video = 2131820735;
    public static final int hiad_consume_data_to_play_video_no_data_size = 2131820736;
    public static final int hiad_continue_download = 2131820737;
    public static final int hiad_continue_download_new = 2131820738;
    public static final int hiad_continue_to_play = 2131820739;
    public static final int hiad_copy_link = 2131820740;
    public static final int hiad_data_size_prompt = 2131820741;
    public static final int hiad_default_app_name = 2131820742;
    public static final int hiad_default_skip_text = 2131820743;
    public static final int hiad_default_skip_text_time = 2131820744;
    public static final int hiad_detail = 2131820745;
    public static final int hiad_detail_download_now = 2131820746;
    public static final int hiad_dialog_accept = 2131820747;
    public static final int hiad_dialog_allow = 2131820748;
    public static final int hiad_dialog_cancel = 2131820749;
    public static final int hiad_dialog_close = 2131820750;
    public static final int hiad_dialog_continue = 2131820751;
    public static final int hiad_dialog_dismiss = 2131820752;
    public static final int hiad_dialog_install_desc = 2131820753;
    public static final int hiad_dialog_install_source = 2131820754;
    public static final int hiad_dialog_ok = 2131820755;
    public static final int hiad_dialog_open = 2131820756;
    public static final int hiad_dialog_reject = 2131820757;
    public static final int hiad_dialog_title = 2131820758;
    public static final int hiad_dialog_title_tip = 2131820759;
    public static final int hiad_download_app_via_mobile_data = 2131820760;
    public static final int hiad_download_download = 2131820761;
    public static final int hiad_download_download_with_size = 2131820762;
    public static final int hiad_download_failed_toast_content = 2131820763;
    public static final int hiad_download_file_corrupted = 2131820764;
    public static final int hiad_download_file_not_exist = 2131820765;
    public static final int hiad_download_install = 2131820766;
    public static final int hiad_download_installing = 2131820767;
    public static final int hiad_download_no_space = 2131820768;
    public static final int hiad_download_open = 2131820769;
    public static final int hiad_download_resume = 2131820770;
    public static final int hiad_download_retry_toast_content = 2131820771;
    public static final int hiad_download_use_mobile_network = 2131820772;
    public static final int hiad_download_use_mobile_network_zh = 2131820773;
    public static final int hiad_install_completed = 2131820774;
    public static final int hiad_landing_page_open_app = 2131820775;
    public static final int hiad_link_already_copied = 2131820776;
    public static final int hiad_mobile_download_prompt = 2131820777;
    public static final int hiad_network_error = 2131820778;
    public static final int hiad_network_no_available = 2131820779;
    public static final int hiad_no_more_remind = 2131820780;
    public static final int hiad_non_wifi_download_prompt = 2131820781;
    public static final int hiad_non_wifi_download_prompt_zh = 2131820782;
    public static final int hiad_open_in_browser = 2131820783;
    public static final int hiad_page_load_failed = 2131820784;
    public static final int hiad_permission_dialog_title = 2131820785;
    public static final int hiad_prepare_download = 2131820786;
    public static final int hiad_prepare_download_title = 2131820787;
    public static final int hiad_prepare_download_zh = 2131820788;
    public static final int hiad_privacy_policy = 2131820789;
    public static final int hiad_refresh = 2131820790;
    public static final int hiad_reminder_app_over_size = 2131820791;
    public static final int hiad_reward_close_dialog_close = 2131820792;
    public static final int hiad_reward_close_dialog_continue = 2131820793;
    public static final int hiad_reward_close_dialog_message = 2131820794;
    public static final int hiad_whether_download = 2131820795;
    public static final int hiad_wifi_loaded_already = 2131820796;
    public static final int hiad_wifi_loaded_already_zh = 2131820797;
    /**
     * install, at 2131820808, is eleven above hiad_wifi_loaded_already_zh, the last value of the
     * hiad block.
     */
    public static final int install = 2131820808;
    public static final int recommended_for_you = 2131820919;
    /**
     * The four roboto constants are consecutive, from 2131820935 to 2131820938. Like every field
     * here, they are constant expressions, so they can serve as case labels in a switch statement.
     */
    public static final int roboto_condensed = 2131820935;
    public static final int roboto_light = 2131820936;
    public static final int roboto_medium = 2131820937;
    public static final int roboto_regular = 2131820938;
    /**
     * search_menu_title sits three above s7, at 2131821003, so the s-numbered run and this name do
     * not overlap.
     */
    public static final int search_menu_title = 2131821003;
    public static final int status_bar_notification_info_overflow = 2131821051;
    /**
     * tap_again_to_exit holds the largest value in the table, 2131821060, nine above
     * status_bar_notification_info_overflow. It is a separate constant from both EXIT and exit.
     */
    public static final int tap_again_to_exit = 2131821060;
}
