package com.melnetro.radiofm;

/**
 * Layout resource IDs, type 0x03. They run consecutively in name order, from
 * abc_action_bar_title_item = 2130903040 (0x7F030000, entry 0) to toolbar = 2130903110 (entry 70),
 * for 71 entries. These are inputs for inflating or setContentView, not for findViewById. Because
 * they are compile-time constants, callers keep the old value until they are recompiled.
 */
public final class R$layout {

    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    public static final int activity_media_player = 2130903065;
    public static final int activity_settings = 2130903066;
    public static final int add_custom_url = 2130903067;
    public static final int dialog_geridonus = 2130903068;
    public static final int dialog_hakkinda = 2130903069;
    public static final int dialog_menu_exit = 2130903070;
    public static final int dialog_sonuc = 2130903071;
    public static final int drawer_list_item = 2130903072;
    public static final int exo_playback_control_view = 2130903073;
    public static final int exo_simple_player_view = 2130903074;
    public static final int fragment_kanallar_favoriler_layout = 2130903075;
    public static final int fragment_kanallar_layout = 2130903076;
    public static final int fragment_kanallar_row = 2130903077;
    public static final int fragment_kanallar_sehir_tur_layout = 2130903078;
    public static final int fragment_mini_controller = 2130903079;
    public static final int fragment_sehirler_row = 2130903080;
    public static final int fragment_sondinlenen_row = 2130903081;
    public static final int istasyon_oner_layout = 2130903082;
    public static final int list_divider = 2130903083;
    public static final int menu_giris_layout = 2130903084;
    public static final int menu_giristab = 2130903085;
    public static final int notification = 2130903086;
    public static final int notification_expanded = 2130903087;
    public static final int notification_media_action = 2130903088;
    public static final int notification_media_cancel_action = 2130903089;
    public static final int notification_template_big_media = 2130903090;
    public static final int notification_template_big_media_narrow = 2130903091;
    public static final int notification_template_lines = 2130903092;
    public static final int notification_template_media = 2130903093;
    public static final int notification_template_part_chronometer = 2130903094;
    public static final int notification_template_part_time = 2130903095;
    public static final int place_autocomplete_fragment = 2130903096;
    public static final int place_autocomplete_item_powered_by_google = 2130903097;
    public static final int place_autocomplete_item_prediction = 2130903098;
    public static final int place_autocomplete_progress = 2130903099;
    public static final int player_activity = 2130903100;
    public static final int preference_list_content = 2130903101;
    public static final int progress_dialog = 2130903102;
    public static final int psts_tab = 2130903103;
    public static final int select_dialog_item_material = 2130903104;
    public static final int select_dialog_multichoice_material = 2130903105;
    public static final int select_dialog_singlechoice_material = 2130903106;
    public static final int separator_line = 2130903107;
    public static final int splash = 2130903108;
    public static final int support_simple_spinner_dropdown_item = 2130903109;
    /**
     * Same name as R$id.toolbar but a different type and value. Using this one as a view id finds
     * nothing.
     */
    public static final int toolbar = 2130903110;
}
