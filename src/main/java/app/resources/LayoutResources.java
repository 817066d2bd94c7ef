/*
 * Holds a second table of named int identifiers, mixing inlined constant variables with blank
 * finals set in the static block. Across both groups the values rise with declaration order from
 * 2131492864 to 2131493049.
 */
package app.resources;

public final class LayoutResources {
  /**
   * Set to 2131492864 in the static block, the lowest value here. As a blank final it is read from
   * this class at run time rather than copied into callers.
   */
  public static final int abc_action_bar_title_item;

  public static final int abc_action_bar_up_container = 2131492865;

  public static final int abc_action_menu_item_layout;

  public static final int abc_action_menu_layout;

  public static final int abc_action_mode_bar = 2131492868;

  public static final int abc_action_mode_close_item_material;

  public static final int abc_activity_chooser_view = 2131492870;

  public static final int abc_activity_chooser_view_list_item = 2131492871;

  /**
   * Values 2131492870 through 2131492874 form an unbroken inlined run between the blank finals at
   * 2131492869 and 2131492875.
   */
  public static final int abc_alert_dialog_button_bar_material = 2131492872;

  public static final int abc_alert_dialog_material = 2131492873;

  public static final int abc_alert_dialog_title_material = 2131492874;

  public static final int abc_cascading_menu_item_layout;

  public static final int abc_dialog_title_material;

  public static final int abc_expanded_menu_layout;

  public static final int abc_list_menu_item_checkbox;

  public static final int abc_list_menu_item_icon;

  public static final int abc_list_menu_item_layout;

  public static final int abc_list_menu_item_radio;

  public static final int abc_popup_menu_header_item_layout;

  public static final int abc_popup_menu_item_layout;

  public static final int abc_screen_content_include = 2131492884;

  public static final int abc_screen_simple;

  public static final int abc_screen_simple_overlay_action_mode;

  public static final int abc_screen_toolbar;

  public static final int abc_search_dropdown_item_icons_2line;

  public static final int abc_search_view;

  public static final int abc_select_dialog_material = 2131492890;

  public static final int abc_tooltip;

  /**
   * The value jumps from 2131492891 to 2131492939 here and then to 2131493029 on the next field,
   * leaving the numbers between unnamed in this class.
   */
  public static final int custom_dialog = 2131492939;

  public static final int notification_action = 2131493029;

  public static final int notification_action_tombstone = 2131493030;

  public static final int notification_template_custom_big = 2131493037;

  public static final int notification_template_icon_group = 2131493038;

  public static final int notification_template_part_chronometer = 2131493042;

  public static final int notification_template_part_time = 2131493043;

  public static final int select_dialog_item_material = 2131493046;

  public static final int select_dialog_multichoice_material = 2131493047;

  public static final int select_dialog_singlechoice_material = 2131493048;

  /**
   * The only blank final after the jump. Its value, 2131493049, is set at the end of the static
   * block and directly follows select_dialog_singlechoice_material.
   */
  public static final int support_simple_spinner_dropdown_item;

  static {
    // Assigns each blank final exactly once when the class initializes. A field added without a
    // value must get one here, or compilation fails.
    abc_action_bar_title_item = 2131492864;

    abc_action_menu_item_layout = 2131492866;

    abc_action_menu_layout = 2131492867;

    abc_action_mode_close_item_material = 2131492869;

    abc_cascading_menu_item_layout = 2131492875;

    abc_dialog_title_material = 2131492876;

    abc_expanded_menu_layout = 2131492877;

    abc_list_menu_item_checkbox = 2131492878;

    abc_list_menu_item_icon = 2131492879;

    abc_list_menu_item_layout = 2131492880;

    abc_list_menu_item_radio = 2131492881;

    abc_popup_menu_header_item_layout = 2131492882;

    abc_popup_menu_item_layout = 2131492883;

    abc_screen_simple = 2131492885;

    abc_screen_simple_overlay_action_mode = 2131492886;

    abc_screen_toolbar = 2131492887;

    abc_search_dropdown_item_icons_2line = 2131492888;

    abc_search_view = 2131492889;

    abc_tooltip = 2131492891;

    support_simple_spinner_dropdown_item = 2131493049;
  }
}
