/*
 * Holds int identifiers for 197 drawable resources, each 0x7F020000 (2130837504) plus an entry
 * index. Unlike the color and dimen holders, field order here matches value order: each field is
 * exactly one above the field before it, from entry 0 on the first field to entry 196 (0x7F0200C4)
 * on the last.
 */
package com.handmark.pulltorefresh.library;

/**
 * All fields are compile-time constants that Java inlines into the classes reading them, so a
 * changed value takes effect there only after those classes recompile.
 */
public final class R$drawable {
    /**
     * Equals the base, so a field's entry index is its value minus 2130837504.
     */
    public static final int ab_add = 2130837504;
    public static final int alipay = 2130837505;
    public static final int alipay_refresh = 2130837506;
    public static final int alipay_wap = 2130837507;
    public static final int arrow_back = 2130837508;
    public static final int arrow_right = 2130837509;
    public static final int badge_ifaux = 2130837510;
    public static final int boarder = 2130837511;
    public static final int boarder_bottom = 2130837512;
    public static final int boarder_corner_darkred = 2130837513;
    public static final int boarder_corner_grey = 2130837514;
    public static final int boarder_corner_white = 2130837515;
    public static final int boarder_none = 2130837516;
    public static final int button_blue = 2130837517;
    public static final int button_cancel = 2130837518;
    public static final int button_confirm = 2130837519;
    public static final int button_corner_grey = 2130837520;
    public static final int button_darkred = 2130837521;
    public static final int button_grey = 2130837522;
    public static final int button_white = 2130837523;
    public static final int cellphone = 2130837524;
    public static final int cellphone_off = 2130837525;
    public static final int chat_me_normal = 2130837526;
    public static final int chat_other_normal = 2130837527;
    /**
     * Checked is entry 24, while unchecked sits far below at entry 180. Name sorting keeps such
     * paired states apart, so their IDs are not neighbours.
     */
    public static final int checked = 2130837528;
    public static final int confirm = 2130837529;
    public static final int coupon_l = 2130837530;
    public static final int coupon_s = 2130837531;
    public static final int criteria = 2130837532;
    /**
     * These two are entries 29 (2130837533) and 30 (2130837534).
     */
    public static final int default_ptr_flip = 2130837533;
    public static final int default_ptr_rotate = 2130837534;
    public static final int delete = 2130837535;
    public static final int dialog_bg_click = 2130837536;
    public static final int dialog_bg_normal = 2130837537;
    public static final int dialog_button_colorlist = 2130837538;
    public static final int dialog_button_submit = 2130837539;
    public static final int dialog_cut_line = 2130837540;
    public static final int dialog_line = 2130837541;
    public static final int dialog_split_h = 2130837542;
    public static final int dialog_split_v = 2130837543;
    public static final int female = 2130837544;
    public static final int first_upload = 2130837545;
    /**
     * The three head fields hold consecutive entries 42, 43 and 44.
     */
    public static final int head_admin = 2130837546;
    public static final int head_female = 2130837547;
    public static final int head_male = 2130837548;
    public static final int homepage_bg = 2130837549;
    public static final int hot_sell = 2130837550;
    /**
     * Entry 47, followed by the three download icons at entries 48, 49 and 50.
     */
    public static final int ic_launcher = 2130837551;
    public static final int icon_download_downloading = 2130837552;
    public static final int icon_download_error = 2130837553;
    public static final int icon_download_finished = 2130837554;
    public static final int indicator_arrow = 2130837555;
    public static final int indicator_bg_bottom = 2130837556;
    public static final int indicator_bg_top = 2130837557;
    public static final int intro = 2130837558;
    public static final int item_delete = 2130837559;
    public static final int item_down = 2130837560;
    public static final int item_up = 2130837561;
    public static final int like = 2130837562;
    public static final int like2 = 2130837563;
    public static final int like_small = 2130837564;
    public static final int line = 2130837565;
    public static final int line_gray = 2130837566;
    public static final int line_red = 2130837567;
    public static final int list_item_selector = 2130837568;
    public static final int list_item_selector_no_divider = 2130837569;
    public static final int list_item_submenu = 2130837570;
    /**
     * The twelve loading fields form an unbroken run, entries 67 to 78, so loading_01 + (i - 1)
     * equals the ID of frame i for i from 1 to 12. For i = 5, that gives 2130837571 + 4 =
     * 2130837575, the value of loading_05.
     */
    public static final int loading_01 = 2130837571;
    public static final int loading_02 = 2130837572;
    public static final int loading_03 = 2130837573;
    public static final int loading_04 = 2130837574;
    public static final int loading_05 = 2130837575;
    public static final int loading_06 = 2130837576;
    public static final int loading_07 = 2130837577;
    public static final int loading_08 = 2130837578;
    public static final int loading_09 = 2130837579;
    public static final int loading_10 = 2130837580;
    public static final int loading_11 = 2130837581;
    public static final int loading_12 = 2130837582;
    public static final int location = 2130837583;
    public static final int logo_aboutus = 2130837584;
    public static final int mail = 2130837585;
    public static final int mail2 = 2130837586;
    public static final int mail_grey = 2130837587;
    public static final int mail_grey_read = 2130837588;
    public static final int mail_mailbox = 2130837589;
    public static final int mail_vip = 2130837590;
    public static final int mail_vip_off = 2130837591;
    public static final int male = 2130837592;
    public static final int midou = 2130837593;
    public static final int mobile_card = 2130837594;
    public static final int modify_info = 2130837595;
    public static final int mycares = 2130837596;
    /**
     * Off is entry 93 and on is entry 94, one apart because their names sort next to each other.
     */
    public static final int off = 2130837597;
    public static final int on = 2130837598;
    /**
     * Entries 95 (2130837599) and 96 (2130837600).
     */
    public static final int page_indicator = 2130837599;
    public static final int page_indicator_focused = 2130837600;
    public static final int person = 2130837601;
    public static final int pic_loading = 2130837602;
    public static final int popup_bg = 2130837603;
    public static final int recommend = 2130837604;
    public static final int recommend_miss = 2130837605;
    public static final int refresh_button = 2130837606;
    public static final int refresh_push = 2130837607;
    public static final int reload = 2130837608;
    public static final int report = 2130837609;
    public static final int report2 = 2130837610;
    public static final int result_empty = 2130837611;
    public static final int result_smile = 2130837612;
    public static final int royal = 2130837613;
    public static final int royal2 = 2130837614;
    public static final int sayhi = 2130837615;
    public static final int sayhi2 = 2130837616;
    public static final int sayhi_small = 2130837617;
    public static final int search = 2130837618;
    public static final int sendmail = 2130837619;
    public static final int settings = 2130837620;
    public static final int splash_bg = 2130837621;
    public static final int splash_logo = 2130837622;
    public static final int switch_bg = 2130837623;
    public static final int title = 2130837624;
    public static final int title_background = 2130837625;
    public static final int titlebar_bg = 2130837626;
    public static final int toolbar = 2130837627;
    public static final int toolbar_pressed = 2130837628;
    /**
     * This field and the 54 after it share one name prefix and fill entries 125 to 179, a run of
     * 55 consecutive values ending at 2130837683.
     */
    public static final int umeng_common_gradient_green = 2130837629;
    public static final int umeng_common_gradient_orange = 2130837630;
    public static final int umeng_common_gradient_red = 2130837631;
    public static final int umeng_fb_arrow_right = 2130837632;
    public static final int umeng_fb_back_normal = 2130837633;
    public static final int umeng_fb_back_selected = 2130837634;
    public static final int umeng_fb_back_selector = 2130837635;
    public static final int umeng_fb_bar_bg = 2130837636;
    public static final int umeng_fb_btn_bg_selector = 2130837637;
    public static final int umeng_fb_conversation_bg = 2130837638;
    public static final int umeng_fb_gradient_green = 2130837639;
    public static final int umeng_fb_gradient_orange = 2130837640;
    public static final int umeng_fb_gray_frame = 2130837641;
    public static final int umeng_fb_list_item = 2130837642;
    public static final int umeng_fb_list_item_pressed = 2130837643;
    public static final int umeng_fb_list_item_selector = 2130837644;
    public static final int umeng_fb_logo = 2130837645;
    public static final int umeng_fb_point_new = 2130837646;
    public static final int umeng_fb_point_normal = 2130837647;
    public static final int umeng_fb_reply_left_bg = 2130837648;
    public static final int umeng_fb_reply_right_bg = 2130837649;
    public static final int umeng_fb_see_list_normal = 2130837650;
    public static final int umeng_fb_see_list_pressed = 2130837651;
    public static final int umeng_fb_see_list_selector = 2130837652;
    public static final int umeng_fb_statusbar_icon = 2130837653;
    public static final int umeng_fb_submit_selector = 2130837654;
    public static final int umeng_fb_tick_normal = 2130837655;
    public static final int umeng_fb_tick_selected = 2130837656;
    public static final int umeng_fb_tick_selector = 2130837657;
    public static final int umeng_fb_top_banner = 2130837658;
    public static final int umeng_fb_user_bubble = 2130837659;
    public static final int umeng_fb_write_normal = 2130837660;
    public static final int umeng_fb_write_pressed = 2130837661;
    public static final int umeng_fb_write_selector = 2130837662;
    /**
     * The six check-box state fields hold entries 159 to 164, with the three off states before the
     * three on states.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837663;
    public static final int umeng_update_btn_check_off_holo_light = 2130837664;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837665;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837666;
    public static final int umeng_update_btn_check_on_holo_light = 2130837667;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837668;
    public static final int umeng_update_button_cancel_bg_focused = 2130837669;
    public static final int umeng_update_button_cancel_bg_normal = 2130837670;
    public static final int umeng_update_button_cancel_bg_selector = 2130837671;
    public static final int umeng_update_button_cancel_bg_tap = 2130837672;
    public static final int umeng_update_button_check_selector = 2130837673;
    public static final int umeng_update_button_close_bg_selector = 2130837674;
    public static final int umeng_update_button_ok_bg_focused = 2130837675;
    public static final int umeng_update_button_ok_bg_normal = 2130837676;
    public static final int umeng_update_button_ok_bg_selector = 2130837677;
    public static final int umeng_update_button_ok_bg_tap = 2130837678;
    public static final int umeng_update_close_bg_normal = 2130837679;
    public static final int umeng_update_close_bg_tap = 2130837680;
    public static final int umeng_update_dialog_bg = 2130837681;
    public static final int umeng_update_title_bg = 2130837682;
    public static final int umeng_update_wifi_disable = 2130837683;
    /**
     * Entry 180 (2130837684), the first value after the prefixed run ends at 179.
     */
    public static final int unchecked = 2130837684;
    public static final int unlike = 2130837685;
    public static final int unlike2 = 2130837686;
    public static final int unlike_small = 2130837687;
    public static final int vip = 2130837688;
    public static final int vip_mark = 2130837689;
    public static final int vip_off = 2130837690;
    /**
     * The five welcome fields are entries 187 to 191, so welcome1 + 4 equals welcome5, that is
     * 2130837691 + 4 = 2130837695.
     */
    public static final int welcome1 = 2130837691;
    public static final int welcome2 = 2130837692;
    public static final int welcome3 = 2130837693;
    public static final int welcome4 = 2130837694;
    public static final int welcome5 = 2130837695;
    /**
     * The wheel fields hold entries 192, 193 and 194.
     */
    public static final int wheel_bg = 2130837696;
    public static final int wheel_val = 2130837697;
    public static final int wheel_val_bak = 2130837698;
    public static final int who_looks_me = 2130837699;
    /**
     * Entry 196 is the last and highest value, 2130837700, which makes the total count 197.
     */
    public static final int whocaresme = 2130837700;
    
    /**
     * The constructor keeps no state; the class only holds its constants.
     */
    public R$drawable() {
    }
}
