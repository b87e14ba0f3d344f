package com.valnevo.miyuan;

/**
 * Drawable IDs use type byte 0x02 and are numbered in alphabetical name order with no gaps, so
 * entry n is 0x7f020000 + n: ic_launcher at index 47 is 0x7f02002f. A new drawable whose name
 * sorts earlier shifts every later ID by one. Treat these numbers as valid only for the build that
 * packaged them, and store or send resource names, not IDs.
 */
public final class R$drawable {
    public static final int ab_add=0x7f020000;
    public static final int alipay=0x7f020001;
    public static final int alipay_refresh=0x7f020002;
    public static final int alipay_wap=0x7f020003;
    public static final int arrow_back=0x7f020004;
    public static final int arrow_right=0x7f020005;
    public static final int badge_ifaux=0x7f020006;
    public static final int boarder=0x7f020007;
    public static final int boarder_bottom=0x7f020008;
    public static final int boarder_corner_darkred=0x7f020009;
    public static final int boarder_corner_grey=0x7f02000a;
    public static final int boarder_corner_white=0x7f02000b;
    public static final int boarder_none=0x7f02000c;
    public static final int button_blue=0x7f02000d;
    public static final int button_cancel=0x7f02000e;
    public static final int button_confirm=0x7f02000f;
    public static final int button_corner_grey=0x7f020010;
    public static final int button_darkred=0x7f020011;
    public static final int button_grey=0x7f020012;
    public static final int button_white=0x7f020013;
    public static final int cellphone=0x7f020014;
    public static final int cellphone_off=0x7f020015;
    public static final int chat_me_normal=0x7f020016;
    public static final int chat_other_normal=0x7f020017;
    public static final int checked=0x7f020018;
    public static final int confirm=0x7f020019;
    public static final int coupon_l=0x7f02001a;
    public static final int coupon_s=0x7f02001b;
    public static final int criteria=0x7f02001c;
    public static final int default_ptr_flip=0x7f02001d;
    public static final int default_ptr_rotate=0x7f02001e;
    public static final int delete=0x7f02001f;
    public static final int dialog_bg_click=0x7f020020;
    public static final int dialog_bg_normal=0x7f020021;
    public static final int dialog_button_colorlist=0x7f020022;
    public static final int dialog_button_submit=0x7f020023;
    public static final int dialog_cut_line=0x7f020024;
    public static final int dialog_line=0x7f020025;
    public static final int dialog_split_h=0x7f020026;
    public static final int dialog_split_v=0x7f020027;
    public static final int female=0x7f020028;
    public static final int first_upload=0x7f020029;
    public static final int head_admin=0x7f02002a;
    public static final int head_female=0x7f02002b;
    public static final int head_male=0x7f02002c;
    public static final int homepage_bg=0x7f02002d;
    public static final int hot_sell=0x7f02002e;
    public static final int ic_launcher=0x7f02002f;
    public static final int icon_download_downloading=0x7f020030;
    public static final int icon_download_error=0x7f020031;
    public static final int icon_download_finished=0x7f020032;
    public static final int indicator_arrow=0x7f020033;
    public static final int indicator_bg_bottom=0x7f020034;
    public static final int indicator_bg_top=0x7f020035;
    public static final int intro=0x7f020036;
    public static final int item_delete=0x7f020037;
    public static final int item_down=0x7f020038;
    public static final int item_up=0x7f020039;
    public static final int like=0x7f02003a;
    public static final int like2=0x7f02003b;
    public static final int like_small=0x7f02003c;
    public static final int line=0x7f02003d;
    public static final int line_gray=0x7f02003e;
    public static final int line_red=0x7f02003f;
    public static final int list_item_selector=0x7f020040;
    public static final int list_item_selector_no_divider=0x7f020041;
    public static final int list_item_submenu=0x7f020042;
    /**
     * The twelve loading frames hold consecutive IDs, 0x7f020043 through 0x7f02004e. Frame k is
     * loading_01 + (k - 1), so loading_05 = 0x7f020043 + 4 = 0x7f020047. That arithmetic holds
     * only while no other drawable name sorts between loading_01 and loading_12.
     */
    public static final int loading_01=0x7f020043;
    public static final int loading_02=0x7f020044;
    public static final int loading_03=0x7f020045;
    public static final int loading_04=0x7f020046;
    public static final int loading_05=0x7f020047;
    public static final int loading_06=0x7f020048;
    public static final int loading_07=0x7f020049;
    public static final int loading_08=0x7f02004a;
    public static final int loading_09=0x7f02004b;
    public static final int loading_10=0x7f02004c;
    public static final int loading_11=0x7f02004d;
    public static final int loading_12=0x7f02004e;
    public static final int location=0x7f02004f;
    public static final int logo_aboutus=0x7f020050;
    public static final int mail=0x7f020051;
    public static final int mail2=0x7f020052;
    public static final int mail_grey=0x7f020053;
    public static final int mail_grey_read=0x7f020054;
    public static final int mail_mailbox=0x7f020055;
    public static final int mail_vip=0x7f020056;
    public static final int mail_vip_off=0x7f020057;
    public static final int male=0x7f020058;
    public static final int midou=0x7f020059;
    public static final int mobile_card=0x7f02005a;
    public static final int modify_info=0x7f02005b;
    public static final int mycares=0x7f02005c;
    /**
     * off (0x7f02005d) and on (0x7f02005e) differ by one only through name order; a new name
     * sorting between them would separate them.
     */
    public static final int off=0x7f02005d;
    public static final int on=0x7f02005e;
    public static final int page_indicator=0x7f02005f;
    public static final int page_indicator_focused=0x7f020060;
    public static final int person=0x7f020061;
    public static final int pic_loading=0x7f020062;
    public static final int popup_bg=0x7f020063;
    public static final int recommend=0x7f020064;
    public static final int recommend_miss=0x7f020065;
    public static final int refresh_button=0x7f020066;
    public static final int refresh_push=0x7f020067;
    public static final int reload=0x7f020068;
    public static final int report=0x7f020069;
    public static final int report2=0x7f02006a;
    public static final int result_empty=0x7f02006b;
    public static final int result_smile=0x7f02006c;
    public static final int royal=0x7f02006d;
    public static final int royal2=0x7f02006e;
    public static final int sayhi=0x7f02006f;
    public static final int sayhi2=0x7f020070;
    public static final int sayhi_small=0x7f020071;
    public static final int search=0x7f020072;
    public static final int sendmail=0x7f020073;
    public static final int settings=0x7f020074;
    public static final int splash_bg=0x7f020075;
    public static final int splash_logo=0x7f020076;
    public static final int switch_bg=0x7f020077;
    public static final int title=0x7f020078;
    public static final int title_background=0x7f020079;
    public static final int titlebar_bg=0x7f02007a;
    public static final int toolbar=0x7f02007b;
    public static final int toolbar_pressed=0x7f02007c;
    /**
     * The umeng_ resources share the same alphabetical run as the app's own drawables, so adding
     * or removing one shifts later IDs such as unchecked and vip like any other drawable.
     */
    public static final int umeng_common_gradient_green=0x7f02007d;
    public static final int umeng_common_gradient_orange=0x7f02007e;
    public static final int umeng_common_gradient_red=0x7f02007f;
    public static final int umeng_fb_arrow_right=0x7f020080;
    public static final int umeng_fb_back_normal=0x7f020081;
    public static final int umeng_fb_back_selected=0x7f020082;
    public static final int umeng_fb_back_selector=0x7f020083;
    public static final int umeng_fb_bar_bg=0x7f020084;
    public static final int umeng_fb_btn_bg_selector=0x7f020085;
    public static final int umeng_fb_conversation_bg=0x7f020086;
    public static final int umeng_fb_gradient_green=0x7f020087;
    public static final int umeng_fb_gradient_orange=0x7f020088;
    public static final int umeng_fb_gray_frame=0x7f020089;
    public static final int umeng_fb_list_item=0x7f02008a;
    public static final int umeng_fb_list_item_pressed=0x7f02008b;
    public static final int umeng_fb_list_item_selector=0x7f02008c;
    public static final int umeng_fb_logo=0x7f02008d;
    public static final int umeng_fb_point_new=0x7f02008e;
    public static final int umeng_fb_point_normal=0x7f02008f;
    public static final int umeng_fb_reply_left_bg=0x7f020090;
    public static final int umeng_fb_reply_right_bg=0x7f020091;
    public static final int umeng_fb_see_list_normal=0x7f020092;
    public static final int umeng_fb_see_list_pressed=0x7f020093;
    public static final int umeng_fb_see_list_selector=0x7f020094;
    public static final int umeng_fb_statusbar_icon=0x7f020095;
    public static final int umeng_fb_submit_selector=0x7f020096;
    public static final int umeng_fb_tick_normal=0x7f020097;
    public static final int umeng_fb_tick_selected=0x7f020098;
    public static final int umeng_fb_tick_selector=0x7f020099;
    public static final int umeng_fb_top_banner=0x7f02009a;
    public static final int umeng_fb_user_bubble=0x7f02009b;
    public static final int umeng_fb_write_normal=0x7f02009c;
    public static final int umeng_fb_write_pressed=0x7f02009d;
    public static final int umeng_fb_write_selector=0x7f02009e;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02009f;
    public static final int umeng_update_btn_check_off_holo_light=0x7f0200a0;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200a1;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200a2;
    public static final int umeng_update_btn_check_on_holo_light=0x7f0200a3;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200a4;
    public static final int umeng_update_button_cancel_bg_focused=0x7f0200a5;
    public static final int umeng_update_button_cancel_bg_normal=0x7f0200a6;
    public static final int umeng_update_button_cancel_bg_selector=0x7f0200a7;
    public static final int umeng_update_button_cancel_bg_tap=0x7f0200a8;
    public static final int umeng_update_button_check_selector=0x7f0200a9;
    public static final int umeng_update_button_close_bg_selector=0x7f0200aa;
    public static final int umeng_update_button_ok_bg_focused=0x7f0200ab;
    public static final int umeng_update_button_ok_bg_normal=0x7f0200ac;
    public static final int umeng_update_button_ok_bg_selector=0x7f0200ad;
    public static final int umeng_update_button_ok_bg_tap=0x7f0200ae;
    public static final int umeng_update_close_bg_normal=0x7f0200af;
    public static final int umeng_update_close_bg_tap=0x7f0200b0;
    public static final int umeng_update_dialog_bg=0x7f0200b1;
    public static final int umeng_update_title_bg=0x7f0200b2;
    public static final int umeng_update_wifi_disable=0x7f0200b3;
    public static final int unchecked=0x7f0200b4;
    public static final int unlike=0x7f0200b5;
    public static final int unlike2=0x7f0200b6;
    public static final int unlike_small=0x7f0200b7;
    public static final int vip=0x7f0200b8;
    public static final int vip_mark=0x7f0200b9;
    public static final int vip_off=0x7f0200ba;
    /**
     * welcome1 to welcome5 are likewise consecutive, 0x7f0200bb to 0x7f0200bf, so welcome3 is
     * welcome1 + 2. A name sorting between them would break index arithmetic over this run.
     */
    public static final int welcome1=0x7f0200bb;
    public static final int welcome2=0x7f0200bc;
    public static final int welcome3=0x7f0200bd;
    public static final int welcome4=0x7f0200be;
    public static final int welcome5=0x7f0200bf;
    public static final int wheel_bg=0x7f0200c0;
    public static final int wheel_val=0x7f0200c1;
    public static final int wheel_val_bak=0x7f0200c2;
    public static final int who_looks_me=0x7f0200c3;
    /**
     * whocaresme is the last drawable, at index 0xc4 = 196, so this type holds 197 entries. A new
     * drawable takes 0x7f0200c5 only if its name sorts after whocaresme.
     */
    public static final int whocaresme=0x7f0200c4;
}
