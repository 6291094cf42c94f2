package com.valralor.srtengine.lastminute.emt;

public final class R {

    public static final class anim {
        public static final int activity_fade_in=0x7f040000;
        public static final int activity_fade_out=0x7f040001;
        public static final int fade_in=0x7f040002;
        public static final int push_left_in=0x7f040003;
        public static final int push_left_out=0x7f040004;
        public static final int screen_rotate_0_enter=0x7f040005;
        public static final int screen_rotate_0_exit=0x7f040006;
        public static final int screen_rotate_180_enter=0x7f040007;
        public static final int screen_rotate_180_exit=0x7f040008;
        public static final int slide_in_bottom=0x7f040009;
        public static final int slide_out_bottom=0x7f04000a;
    }


    public static final class array {
        public static final int about_list_values=0x7f0e0000;
    }


    public static final class attr {
        public static final int vpiCirclePageIndicatorStyle=0x7f010000;
        public static final int vpiLinePageIndicatorStyle=0x7f010001;
        public static final int vpiTitlePageIndicatorStyle=0x7f010002;
        public static final int vpiTabPageIndicatorStyle=0x7f010003;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010004;
        public static final int centered=0x7f010005;
        public static final int selectedColor=0x7f010006;
        public static final int strokeWidth=0x7f010007;
        public static final int unselectedColor=0x7f010008;
        public static final int fillColor=0x7f010009;
        public static final int pageColor=0x7f01000a;
        public static final int radius=0x7f01000b;
        public static final int snap=0x7f01000c;
        public static final int strokeColor=0x7f01000d;
        public static final int lineWidth=0x7f01000e;
        public static final int gapWidth=0x7f01000f;
        public static final int clipPadding=0x7f010010;
        public static final int footerColor=0x7f010011;
        public static final int footerLineHeight=0x7f010012;
        public static final int footerIndicatorStyle=0x7f010013;
        public static final int footerIndicatorHeight=0x7f010014;
        public static final int footerIndicatorUnderlinePadding=0x7f010015;
        public static final int footerPadding=0x7f010016;
        public static final int selectedBold=0x7f010017;
        public static final int titlePadding=0x7f010018;
        public static final int topPadding=0x7f010019;
        public static final int fades=0x7f01001a;
        public static final int fadeDelay=0x7f01001b;
        public static final int fadeLength=0x7f01001c;
    }


    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f090000;
        public static final int default_circle_indicator_snap=0x7f090001;
        public static final int default_line_indicator_centered=0x7f090002;
        public static final int default_title_indicator_selected_bold=0x7f090003;
        public static final int default_underline_indicator_fades=0x7f090004;
    }


    public static final class color {
        public static final int vpi__background_holo_dark=0x7f080000;
        public static final int vpi__background_holo_light=0x7f080001;
        public static final int vpi__bright_foreground_holo_dark=0x7f080002;
        public static final int vpi__bright_foreground_holo_light=0x7f080003;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f080004;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f080005;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f080006;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f080007;
        public static final int default_circle_indicator_fill_color=0x7f080008;
        public static final int default_circle_indicator_page_color=0x7f080009;
        public static final int default_circle_indicator_stroke_color=0x7f08000a;
        public static final int default_line_indicator_selected_color=0x7f08000b;
        public static final int default_line_indicator_unselected_color=0x7f08000c;
        public static final int default_title_indicator_footer_color=0x7f08000d;
        public static final int default_title_indicator_selected_color=0x7f08000e;
        public static final int default_title_indicator_text_color=0x7f08000f;
        public static final int default_underline_indicator_selected_color=0x7f080010;
        public static final int lc_green=0x7f080011;
        public static final int lc_blue=0x7f080013;
        public static final int lc_dk_blue=0x7f080012;
        public static final int lc_header_blue=0x7f080014;
        public static final int lc_lt_blue=0x7f080015;
        public static final int lc_menu_blue=0x7f080016;
        public static final int lc_grey=0x7f080017;
        public static final int lc_dk_grey=0x7f080018;
        public static final int lc_medium_grey=0x7f080019;
        public static final int translucent_medium_grey=0x7f08001a;
        public static final int lt_yellow=0x7f08001b;
        public static final int black=0x7f08001c;
        public static final int white=0x7f08001d;
        public static final int transparent=0x7f08001e;
        public static final int vpi__light_theme=0x7f080020;
        public static final int vpi__dark_theme=0x7f08001f;
    }


    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f0b0000;
        public static final int default_circle_indicator_stroke_width=0x7f0b0001;
        public static final int default_line_indicator_line_width=0x7f0b0002;
        public static final int default_line_indicator_gap_width=0x7f0b0003;
        public static final int default_line_indicator_stroke_width=0x7f0b0004;
        public static final int default_title_indicator_clip_padding=0x7f0b0005;
        public static final int default_title_indicator_footer_line_height=0x7f0b0006;
        public static final int default_title_indicator_footer_indicator_height=0x7f0b0007;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0b0008;
        public static final int default_title_indicator_footer_padding=0x7f0b0009;
        public static final int default_title_indicator_text_size=0x7f0b000a;
        public static final int default_title_indicator_title_padding=0x7f0b000b;
        public static final int default_title_indicator_top_padding=0x7f0b000c;
    }


    public static final class drawable {
        public static final int ab_bottom_solid_dark_holo=0x7f020000;
        public static final int ab_solid_dark_holo=0x7f020001;
        public static final int ab_stacked_solid_dark_holo=0x7f020002;
        public static final int back_summary_cell=0x7f020003;
        public static final int blue_background=0x7f020004;
        public static final int blue_border=0x7f020005;
        public static final int blue_button=0x7f020006;
        public static final int blue_button_highlighted=0x7f020007;
        public static final int btn_radio_custom=0x7f020008;
        public static final int button_blue=0x7f020009;
        public static final int button_exam=0x7f02000a;
        public static final int button_green=0x7f02000b;
        public static final int button_review=0x7f02000c;
        public static final int button_study=0x7f02000d;
        public static final int button_study_tablet=0x7f02000e;
        public static final int card=0x7f02000f;
        public static final int divider_horizontal_bright_opaque=0x7f020010;
        public static final int email=0x7f020011;
        public static final int ems_follow_online=0x7f020012;
        public static final int end_session=0x7f020013;
        public static final int entry_menu_background=0x7f020014;
        public static final int expander_group_custom=0x7f020015;
        public static final int expander_ic_maximized=0x7f020016;
        public static final int expander_ic_minimized=0x7f020017;
        public static final int follow_facebook=0x7f020018;
        public static final int follow_online=0x7f020019;
        public static final int follow_twitter=0x7f02001a;
        public static final int front_cards=0x7f02001b;
        public static final int green_background=0x7f02001c;
        public static final int green_button=0x7f02001d;
        public static final int green_button_highlighted=0x7f02001e;
        public static final int grey_background=0x7f02001f;
        public static final int grey_line=0x7f020020;
        public static final int grey_rounded=0x7f020021;
        public static final int ic_dialog_menu_generic=0x7f020022;
        public static final int ic_dialog_time=0x7f020023;
        public static final int ic_menu_back=0x7f020024;
        public static final int ic_menu_invite=0x7f020025;
        public static final int icon=0x7f020026;
        public static final int info=0x7f020027;
        public static final int left_arrow=0x7f020028;
        public static final int limmer_creative_logo=0x7f020029;
        public static final int list_selector_background=0x7f02002a;
        public static final int list_selector_background_disabled=0x7f02002b;
        public static final int list_selector_background_focus=0x7f02002c;
        public static final int list_selector_background_longpress=0x7f02002d;
        public static final int list_selector_background_pressed=0x7f02002e;
        public static final int main_menu_header=0x7f02002f;
        public static final int market_icon=0x7f020030;
        public static final int menu_background=0x7f020031;
        public static final int menu_logo=0x7f020032;
        public static final int menu_logo_tablet=0x7f020033;
        public static final int orange_background=0x7f020034;
        public static final int pyramid_bottom=0x7f020035;
        public static final int pyramid_bottom_button=0x7f020036;
        public static final int pyramid_bottom_highlighted=0x7f020037;
        public static final int pyramid_middle=0x7f020038;
        public static final int pyramid_middle_button=0x7f020039;
        public static final int pyramid_middle_highlighted=0x7f02003a;
        public static final int pyramid_top=0x7f02003b;
        public static final int pyramid_top_button=0x7f02003c;
        public static final int pyramid_top_highlighted=0x7f02003d;
        public static final int radio_button=0x7f02003e;
        public static final int radio_button_highlighted=0x7f02003f;
        public static final int radio_button_selected=0x7f020040;
        public static final int review=0x7f020041;
        public static final int review_button=0x7f020042;
        public static final int review_button_highlighted=0x7f020043;
        public static final int rhythm_check=0x7f020044;
        public static final int right_arrow=0x7f020045;
        public static final int section_menu_header_button=0x7f020046;
        public static final int share=0x7f020047;
        public static final int splash=0x7f020048;
        public static final int stacked_cards_background=0x7f020049;
        public static final int study_button=0x7f02004a;
        public static final int study_button_highlighted=0x7f02004b;
        public static final int study_button_highlighted_tablet=0x7f02004c;
        public static final int study_button_tablet=0x7f02004d;
        public static final int tab_about_button=0x7f02004e;
        public static final int tab_follow_us_button=0x7f02004f;
        public static final int tab_history_button=0x7f020050;
        public static final int tab_menu_button=0x7f020051;
        public static final int tab_settings_button=0x7f020052;
        public static final int test_button=0x7f020053;
        public static final int test_button_highlighted=0x7f020054;
        public static final int vpi__tab_indicator=0x7f020055;
        public static final int vpi__tab_selected_focused_holo=0x7f020056;
        public static final int vpi__tab_selected_holo=0x7f020057;
        public static final int vpi__tab_selected_pressed_holo=0x7f020058;
        public static final int vpi__tab_unselected_focused_holo=0x7f020059;
        public static final int vpi__tab_unselected_holo=0x7f02005a;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02005b;
        public static final int white_rounded=0x7f02005c;
        public static final int your_answer_correct=0x7f02005d;
        public static final int your_answer_empty=0x7f02005e;
        public static final int your_answer_incorrect=0x7f02005f;
        public static final int zoom_back=0x7f020060;
        public static final int zoom_image=0x7f020061;
    }


    public static final class id {
        public static final int item_title=0x7f07003c;
        public static final int list_icon=0x7f07003b;
        public static final int arrow_icon=0x01010000;
        public static final int product_grid=0x7f070038;
        public static final int product_icon=0x7f070039;
        public static final int product_name=0x7f07003a;
        public static final int none=0x7f070000;
        public static final int triangle=0x7f070001;
        public static final int underline=0x7f070002;
        public static final int main_layout=0x7f070003;
        public static final int content_view=0x7f070006;
        public static final int scrollview=0x7f070005;
        public static final int cards=0x7f070004;
        public static final int left_side=0x7f070007;
        public static final int about_image=0x7f070008;
        public static final int webview=0x7f070033;
        public static final int copyright_text=0x7f070009;
        public static final int right_side=0x7f07000a;
        public static final int version_label=0x7f07000b;
        public static final int address_text=0x7f07000c;
        public static final int contact_button=0x7f07000d;
        public static final int created_text=0x7f07000e;
        public static final int screen_background=0x7f07000f;
        public static final int scroll_view=0x7f070012;
        public static final int card_rotation_container=0x7f070010;
        public static final int card_x_title=0x7f070013;
        public static final int card_x_of_y_title=0x7f070014;
        public static final int question_answer_stub=0x7f070015;
        public static final int navigation_buttons=0x7f070016;
        public static final int button_prev_question=0x7f070017;
        public static final int button_next_question=0x7f070018;
        public static final int button_submit_answer=0x7f070019;
        public static final int button_show_answer=0x7f07001a;
        public static final int button_show_question=0x7f07001b;
        public static final int button_mastered=0x7f07001c;
        public static final int apps_button=0x7f07001d;
        public static final int about_button=0x7f07001e;
        public static final int return_button=0x7f07001f;
        public static final int web_button=0x7f070020;
        public static final int ems_web_button=0x7f070021;
        public static final int rightside=0x7f070022;
        public static final int twitter_button=0x7f070023;
        public static final int facebook_button=0x7f070024;
        public static final int ems_twitter_button=0x7f070025;
        public static final int ems_facebook_button=0x7f070026;
        public static final int logo=0x7f070027;
        public static final int contentview=0x7f070028;
        public static final int padding=0x7f070029;
        public static final int name_text=0x7f07002a;
        public static final int start_time_text=0x7f07002b;
        public static final int duration_text=0x7f07002c;
        public static final int results_text_1=0x7f07002d;
        public static final int results_text_2=0x7f07002e;
        public static final int results_text_3=0x7f07002f;
        public static final int content_layout=0x7f070031;
        public static final int image_view=0x7f070032;
        public static final int email_button=0x7f070030;
        public static final int information_text=0x7f070036;
        public static final int title_label=0x7f070037;
        public static final int cell_accessory=0x7f070035;
        public static final int about=0x7f070074;
        public static final int label=0x7f070034;
        public static final int cell_layout=0x7f07005e;
        public static final int title_results=0x7f07005d;
        public static final int button_view_questions=0x7f07005c;
        public static final int button_social_share=0x7f07005b;
        public static final int button_email_share=0x7f07005a;
        public static final int insert_details_rows_here=0x7f070059;
        public static final int count=0x7f070055;
        public static final int score_message_layout=0x7f070056;
        public static final int results_score=0x7f070057;
        public static final int results_message=0x7f070058;
        public static final int rationale_text=0x7f070054;
        public static final int selected_answer_radio_button=0x7f070051;
        public static final int selected_answer_image=0x7f070052;
        public static final int correct_answer_button=0x7f07004f;
        public static final int gallery_layout=0x7f07003d;
        public static final int pager=0x7f07003f;
        public static final int learn_label=0x7f07003e;
        public static final int page_indicator=0x7f070040;
        public static final int logo_view=0x7f070041;
        public static final int selected_answer_text=0x7f070053;
        public static final int indicator=0x7f070042;
        public static final int scrollView1=0x7f070043;
        public static final int pyramid_bottom=0x7f070044;
        public static final int pyramid_middle=0x7f070045;
        public static final int pyramid_top=0x7f070046;
        public static final int border_image=0x7f070047;
        public static final int question_section=0x7f070048;
        public static final int question_text=0x7f070049;
        public static final int question_image=0x7f07004b;
        public static final int answers_radio_group=0x7f07004c;
        public static final int answer_section=0x7f07004d;
        public static final int question_image_layout=0x7f07004a;
        public static final int question_correct_answer_title=0x7f07004e;
        public static final int question_your_answer_title=0x7f070050;
        public static final int answer_text=0x7f07006b;
        public static final int answer_image_layout=0x7f07006c;
        public static final int answer_image=0x7f07006d;
        public static final int hint_layout=0x7f070068;
        public static final int back=0x7f07006e;
        public static final int hint_text=0x7f07006a;
        public static final int button_show_hint=0x7f070069;
        public static final int loading_label=0x7f070066;
        public static final int loading_progress=0x7f070067;
        public static final int history_text=0x7f070064;
        public static final int history_button=0x7f070065;
        public static final int mastered_layout=0x7f070060;
        public static final int mastered_text=0x7f070061;
        public static final int mastered_button=0x7f070062;
        public static final int reset_layout=0x7f070063;
        public static final int settings_text=0x7f07005f;
        public static final int done=0x7f070070;
        public static final int settings=0x7f07006f;
        public static final int share=0x7f070071;
        public static final int exit=0x7f070072;
        public static final int follow=0x7f070073;
        public static final int history=0x7f070075;
        public static final int all_cards_mastered_text=0x7f070011;
    }


    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0a0000;
        public static final int default_title_indicator_footer_indicator_style=0x7f0a0001;
        public static final int default_underline_indicator_fade_delay=0x7f0a0002;
        public static final int default_underline_indicator_fade_length=0x7f0a0003;
    }


    public static final class interpolator {
        public static final int accelerate_cubic=0x7f050000;
        public static final int decelerate_cubic=0x7f050001;
        public static final int decelerate_quint=0x7f050002;
    }


    public static final class layout {
        public static final int about_view=0x7f030000;
        public static final int administer_view=0x7f030001;
        public static final int choose_about_view=0x7f030002;
        public static final int follow_us_view=0x7f030003;
        public static final int history_listview_row=0x7f030004;
        public static final int history_view=0x7f030005;
        public static final int image_viewer=0x7f030006;
        public static final int image_zoom=0x7f030007;
        public static final int information_row=0x7f030008;
        public static final int information_selection_view=0x7f030009;
        public static final int information_view=0x7f03000a;
        public static final int menu_view=0x7f03000b;
        public static final int product_grid=0x7f03000c;
        public static final int product_item=0x7f03000d;
        public static final int products_list=0x7f03000e;
        public static final int products_list_item=0x7f03000f;
        public static final int pyramid_view=0x7f030010;
        public static final int question_card=0x7f030011;
        public static final int results_details_row=0x7f030012;
        public static final int results_view=0x7f030013;
        public static final int section_menu_list_item=0x7f030014;
        public static final int settings_view=0x7f030015;
        public static final int splash_view=0x7f030016;
        public static final int study_card=0x7f030017;
    }


    public static final class menu {
        public static final int about_menu=0x7f0f0000;
        public static final int administer_menu=0x7f0f0001;
        public static final int history_menu=0x7f0f0002;
        public static final int info_menu=0x7f0f0003;
        public static final int pyramid_menu=0x7f0f0004;
        public static final int results_menu=0x7f0f0005;
        public static final int section_menu=0x7f0f0006;
        public static final int settings_menu=0x7f0f0007;
    }


    public static final class raw {
        public static final int srt=0x7f060000;
    }


    public static final class string {
        public static final int app_name=0x7f0d0000;
        public static final int blank_title=0x7f0d0001;
        public static final int about_title=0x7f0d0002;
        public static final int settings_title=0x7f0d0005;
        public static final int about_label=0x7f0d0004;
        public static final int about_shortcut=0x7f0d0003;
        public static final int settings_label=0x7f0d0007;
        public static final int settings_shortcut=0x7f0d0006;
        public static final int back_label=0x7f0d0009;
        public static final int back_shortcut=0x7f0d0008;
        public static final int follow_shortcut=0x7f0d000a;
        public static final int follow_us_label=0x7f0d000b;
        public static final int exit_shortcut=0x7f0d000c;
        public static final int history_shortcut=0x7f0d000d;
        public static final int share_label=0x7f0d000e;
        public static final int share_shortcut=0x7f0d000f;
        public static final int exit_label=0x7f0d0012;
        public static final int done_label=0x7f0d0010;
        public static final int done_shortcut=0x7f0d0011;
        public static final int loading_label=0x7f0d0013;
        public static final int address_text=0x7f0d0014;
        public static final int version_label=0x7f0d0015;
        public static final int contact_us_label=0x7f0d0016;
        public static final int copyright_label=0x7f0d0017;
        public static final int created_label=0x7f0d0018;
        public static final int exam_label=0x7f0d001a;
        public static final int history_label=0x7f0d0019;
        public static final int review_label=0x7f0d001b;
        public static final int study_label=0x7f0d001c;
        public static final int reset_label=0x7f0d001d;
        public static final int cancel_label=0x7f0d001e;
        public static final int delete_label=0x7f0d001f;
        public static final int end_label=0x7f0d0020;
        public static final int challenge_label=0x7f0d0021;
        public static final int reset_mastered_label=0x7f0d0022;
        public static final int reset_history_label=0x7f0d0023;
        public static final int email_label=0x7f0d0027;
        public static final int email_results_label=0x7f0d0024;
        public static final int share_results_label=0x7f0d0025;
        public static final int share_button_label=0x7f0d0026;
        public static final int exam_history_title=0x7f0d0028;
        public static final int study_history_title=0x7f0d0029;
        public static final int review_history_title=0x7f0d002a;
        public static final int menu_return_label=0x7f0d002b;
        public static final int web_action_label=0x7f0d002c;
        public static final int twitter_action_label=0x7f0d002d;
        public static final int facebook_action_label=0x7f0d002e;
        public static final int web_ems_action_label=0x7f0d002f;
        public static final int twitter_ems_action_label=0x7f0d0030;
        public static final int facebook_ems_action_label=0x7f0d0031;
        public static final int exam_menu_title=0x7f0d0032;
        public static final int review_menu_title=0x7f0d0033;
        public static final int study_menu_title=0x7f0d0034;
        public static final int items_unavailable_label=0x7f0d0035;
        public static final int products_title=0x7f0d0036;
        public static final int hint_prefix=0x7f0d0037;
        public static final int card_x_title=0x7f0d0039;
        public static final int question_x_title=0x7f0d0038;
        public static final int question_x_of_y_title=0x7f0d003a;
        public static final int question_correct_answer_title=0x7f0d003b;
        public static final int question_your_answer_title=0x7f0d003c;
        public static final int rationale_title=0x7f0d003d;
        public static final int results_title=0x7f0d003e;
        public static final int details_title=0x7f0d003f;
        public static final int started_label=0x7f0d0040;
        public static final int duration_label=0x7f0d0041;
        public static final int total_questions_label=0x7f0d0042;
        public static final int correct_answers_label=0x7f0d0043;
        public static final int incorrect_answers_label=0x7f0d0044;
        public static final int total_cards_label=0x7f0d0045;
        public static final int completed_label=0x7f0d0046;
        public static final int mastered_label=0x7f0d0048;
        public static final int details_label=0x7f0d0049;
        public static final int unanswered_label=0x7f0d0047;
        public static final int incomplete_text=0x7f0d004c;
        public static final int view_questions_label=0x7f0d004a;
        public static final int study_results_message=0x7f0d004b;
        public static final int all_questions_mastered_text=0x7f0d004f;
        public static final int all_study_cards_mastered_text=0x7f0d0050;
        public static final int mastered_questions_text=0x7f0d004d;
        public static final int mastered_card_text=0x7f0d004e;
        public static final int delete_button=0x7f0d005b;
        public static final int end_button=0x7f0d0059;
        public static final int exit_button=0x7f0d005a;
        public static final int cancel_button=0x7f0d0058;
        public static final int reset_button=0x7f0d005c;
        public static final int all_mastered_button=0x7f0d0051;
        public static final int show_answer_button=0x7f0d0053;
        public static final int question_button=0x7f0d0056;
        public static final int hint_button=0x7f0d0055;
        public static final int answer_button=0x7f0d0054;
        public static final int submit_answer_button=0x7f0d0052;
        public static final int mastered_button=0x7f0d0057;
        public static final int end_exam_dialog=0x7f0d005d;
        public static final int end_review_dialog=0x7f0d005e;
        public static final int end_study_dialog=0x7f0d005f;
        public static final int reset_mastered_dialog=0x7f0d0061;
        public static final int reset_history_dialog=0x7f0d0062;
        public static final int delete_history_dialog=0x7f0d0060;
        public static final int started_email=0x7f0d0069;
        public static final int duration_email=0x7f0d006a;
        public static final int total_questions_email=0x7f0d006c;
        public static final int result_score_email=0x7f0d006b;
        public static final int correct_answers_email=0x7f0d006e;
        public static final int incorrect_answers_email=0x7f0d006f;
        public static final int total_cards_email=0x7f0d0070;
        public static final int completed_cards_email=0x7f0d0071;
        public static final int completed_questions_email=0x7f0d006d;
        public static final int unanswered_email=0x7f0d0072;
        public static final int mastered_email=0x7f0d0073;
        public static final int review_results_email=0x7f0d0064;
        public static final int study_results_email=0x7f0d0065;
        public static final int test_results_email=0x7f0d0063;
        public static final int review_topic_email=0x7f0d0067;
        public static final int study_topic_email=0x7f0d0068;
        public static final int test_topic_email=0x7f0d0066;
        public static final int learn_more_label=0x7f0d007b;
        public static final int market_link=0x7f0d0079;
        public static final int market_error=0x7f0d007a;
        public static final int accessibility_background=0x7f0d007c;
        public static final int accessibility_icon=0x7f0d007d;
        public static final int accessibility_logo=0x7f0d007e;
        public static final int accessibility_image=0x7f0d007f;
        public static final int accessibility_magnifier=0x7f0d0080;
        public static final int accessibility_radio_button=0x7f0d0081;
        public static final int about_button_label=0x7f0d0074;
        public static final int products_button_label=0x7f0d0075;
        public static final int no_back_toast=0x7f0d0078;
        public static final int mastered_card_toast=0x7f0d0077;
        public static final int mastered_question_toast=0x7f0d0076;
    }


    public static final class style {
        public static final int TextAppearance_TabPageIndicator=0x7f0c0003;
        public static final int Theme_PageIndicatorDefaults=0x7f0c0000;
        public static final int Widget=0x7f0c0001;
        public static final int Widget_TabPageIndicator=0x7f0c0002;
        public static final int Dialog=0x7f0c000b;
        public static final int SRTTheme=0x7f0c0004;
        public static final int SRTTheme_Light=0x7f0c0005;
        public static final int SRTWindowTitleBackground=0x7f0c0006;
        public static final int SRTWindowTitleStyle=0x7f0c0007;
        public static final int SRTWindowTitle=0x7f0c0008;
        public static final int SRTListView=0x7f0c0009;
        public static final int SRTRadioButton=0x7f0c000a;
        public static final int SRTCardSubTitle=0x7f0c000d;
        public static final int SRTCardTitle=0x7f0c000c;
        public static final int SRTCardText=0x7f0c000e;
        public static final int SRTCardAnswerBox=0x7f0c000f;
        public static final int SRTBlueButton=0x7f0c0010;
        public static final int SRTGreenButton=0x7f0c0011;
        public static final int SRTDarkActionBar=0x7f0c0012;
        public static final int TextAppearance_Holo_Widget_ActionBar_Title_SRTTitle=0x7f0c0013;
    }


    public static final class styleable {
        public static final int[] CirclePageIndicator={android.R.attr.orientation, 0x7f010005, 0x7f010007, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d};
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=1;
        public static final int CirclePageIndicator_fillColor=3;
        public static final int CirclePageIndicator_pageColor=4;
        public static final int CirclePageIndicator_radius=5;
        public static final int CirclePageIndicator_snap=6;
        public static final int CirclePageIndicator_strokeColor=7;
        public static final int CirclePageIndicator_strokeWidth=2;
        public static final int[] LinePageIndicator={0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f01000e, 0x7f01000f};
        public static final int LinePageIndicator_centered=0;
        public static final int LinePageIndicator_gapWidth=5;
        public static final int LinePageIndicator_lineWidth=4;
        public static final int LinePageIndicator_selectedColor=1;
        public static final int LinePageIndicator_strokeWidth=2;
        public static final int LinePageIndicator_unselectedColor=3;
        public static final int[] TitlePageIndicator={android.R.attr.textSize, android.R.attr.textColor, 0x7f010006, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019};
        public static final int TitlePageIndicator_android_textColor=1;
        public static final int TitlePageIndicator_android_textSize=0;
        public static final int TitlePageIndicator_clipPadding=3;
        public static final int TitlePageIndicator_footerColor=4;
        public static final int TitlePageIndicator_footerIndicatorHeight=7;
        public static final int TitlePageIndicator_footerIndicatorStyle=6;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=8;
        public static final int TitlePageIndicator_footerLineHeight=5;
        public static final int TitlePageIndicator_footerPadding=9;
        public static final int TitlePageIndicator_selectedBold=10;
        public static final int TitlePageIndicator_selectedColor=2;
        public static final int TitlePageIndicator_titlePadding=11;
        public static final int TitlePageIndicator_topPadding=12;
        public static final int[] UnderlinePageIndicator={0x7f010006, 0x7f01001a, 0x7f01001b, 0x7f01001c};
        public static final int UnderlinePageIndicator_fadeDelay=2;
        public static final int UnderlinePageIndicator_fadeLength=3;
        public static final int UnderlinePageIndicator_fades=1;
        public static final int UnderlinePageIndicator_selectedColor=0;
        public static final int[] ViewPagerIndicator={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004};
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=1;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=2;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=4;
    }
}
