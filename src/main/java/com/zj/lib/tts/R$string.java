/*
 * Maps string resource names to the integer IDs that Android lookups such as Context.getString and
 * Resources.getString accept. Callers pass a field such as ttslib_select_tts to one of those
 * methods to get the localized text. The class holds only constants and has no state or behaviour
 * of its own.
 */
package com.zj.lib.tts;

/**
 * Each field is a constant variable, so javac copies its value into every calling class at compile
 * time. A changed number here reaches already-compiled callers only after they are rebuilt.
 */
public final class R$string {
   /**
    * Each value must equal the ID of the same name in the packaged resource table. A mismatched
    * value makes a lookup return a different string or throw Resources.NotFoundException.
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
   /**
    * Within a run of names the IDs rise by one. For example, the nine entries from abc_search_hint
    * to abc_toolbar_collapse_description take 2131820579 through 2131820587.
    */
   public static final int abc_search_hint = 2131820579;
   public static final int abc_searchview_description_clear = 2131820580;
   public static final int abc_searchview_description_query = 2131820581;
   public static final int abc_searchview_description_search = 2131820582;
   public static final int abc_searchview_description_submit = 2131820583;
   public static final int abc_searchview_description_voice = 2131820584;
   public static final int abc_shareactionprovider_share_with = 2131820585;
   public static final int abc_shareactionprovider_share_with_application = 2131820586;
   public static final int abc_toolbar_collapse_description = 2131820587;
   public static final int roboto_condensed = 2131820935;
   public static final int roboto_light = 2131820936;
   public static final int roboto_medium = 2131820937;
   public static final int roboto_regular = 2131820938;
   public static final int search_menu_title = 2131821003;
   public static final int status_bar_notification_info_overflow = 2131821051;
   /**
    * The sixteen ttslib_ fields take the consecutive IDs 2131821141 to 2131821156 in ASCII name
    * order, so the uppercase OK sorts before cancel.
    */
   public static final int ttslib_OK = 2131821141;
   public static final int ttslib_cancel = 2131821142;
   public static final int ttslib_download = 2131821143;
   public static final int ttslib_download_audio_file = 2131821144;
   public static final int ttslib_download_tts = 2131821145;
   public static final int ttslib_initialize_tts = 2131821146;
   public static final int ttslib_loading = 2131821147;
   public static final int ttslib_no = 2131821148;
   public static final int ttslib_no_tts_engine = 2131821149;
   public static final int ttslib_select_tts = 2131821150;
   public static final int ttslib_setting = 2131821151;
   public static final int ttslib_test_result_tip = 2131821152;
   public static final int ttslib_tip = 2131821153;
   public static final int ttslib_tts_engine_list_title = 2131821154;
   public static final int ttslib_tts_not_hear_tip = 2131821155;
   public static final int ttslib_yes = 2131821156;

   /**
    * Being private, this constructor blocks instantiation, so the fields are read only through the
    * class name.
    */
   private R$string() {
   }
}
