/*
 * Maps each layout name to an integer resource identifier with the 0x7f03 prefix, as plain static
 * constants with no methods or state. Unlike the id constants, these values rise by exactly one
 * per field in name order, from activity_aboutus at 0x7f030000 to userinfo at 0x7f03004e. The 79
 * fields therefore cover entry indices 0 through 78 with no gap or repeat.
 */
package kankan.wheel;

/**
 * Each field is a compile-time constant copied into referencing code, so changed values reach
 * callers only after those callers are rebuilt. Android methods such as Activity.setContentView
 * and LayoutInflater.inflate take layout ids of this form.
 */
public final class R$layout {
    public static final int activity_aboutus = 0x7f030000;
    public static final int activity_agreement = 0x7f030001;
    public static final int activity_alipaywap = 0x7f030002;
    public static final int activity_buy_mailvip = 0x7f030003;
    public static final int activity_buy_midou = 0x7f030004;
    public static final int activity_buy_vip = 0x7f030005;
    public static final int activity_chat = 0x7f030006;
    public static final int activity_editmyinfo = 0x7f030007;
    public static final int activity_feedback = 0x7f030008;
    public static final int activity_gallery = 0x7f030009;
    public static final int activity_gallery_item = 0x7f03000a;
    public static final int activity_login = 0x7f03000b;
    public static final int activity_main = 0x7f03000c;
    public static final int activity_mobilecardpay = 0x7f03000d;
    public static final int activity_modify_password = 0x7f03000e;
    public static final int activity_mycares = 0x7f03000f;
    public static final int activity_mycriteria = 0x7f030010;
    public static final int activity_myintro = 0x7f030011;
    public static final int activity_myprivilege = 0x7f030012;
    public static final int activity_othersinfo = 0x7f030013;
    public static final int activity_pay = 0x7f030014;
    public static final int activity_register_entry = 0x7f030015;
    public static final int activity_register_info = 0x7f030016;
    public static final int activity_register_photo = 0x7f030017;
    public static final int activity_register_recommend = 0x7f030018;
    public static final int activity_settings = 0x7f030019;
    public static final int activity_splash = 0x7f03001a;
    public static final int activity_verify_phone = 0x7f03001b;
    public static final int activity_welcome = 0x7f03001c;
    public static final int activity_whocaresme = 0x7f03001d;
    public static final int activity_whoseeme = 0x7f03001e;
    public static final int alipay = 0x7f03001f;
    public static final int alipay_title = 0x7f030020;
    public static final int chat_me = 0x7f030021;
    public static final int chat_other = 0x7f030022;
    public static final int criteria = 0x7f030023;
    public static final int deletebar = 0x7f030024;
    /**
     * Digits sort before letters, so dialog_2wheel (0x25) precedes dialog_alert (0x26). The eight
     * dialog_ layouts occupy 0x25 through 0x2c.
     */
    public static final int dialog_2wheel = 0x7f030025;
    public static final int dialog_alert = 0x7f030026;
    public static final int dialog_button = 0x7f030027;
    public static final int dialog_progress = 0x7f030028;
    public static final int dialog_report = 0x7f030029;
    public static final int dialog_update_confirm = 0x7f03002a;
    public static final int dialog_username = 0x7f03002b;
    public static final int dialog_wheel = 0x7f03002c;
    public static final int fragment_homepage = 0x7f03002d;
    public static final int fragment_inbox = 0x7f03002e;
    public static final int fragment_mail = 0x7f03002f;
    public static final int fragment_recommend = 0x7f030030;
    public static final int fragment_search = 0x7f030031;
    public static final int fragment_search_empty = 0x7f030032;
    public static final int fragment_search_result = 0x7f030033;
    public static final int fragment_sent = 0x7f030034;
    public static final int fragment_system = 0x7f030035;
    public static final int list_item = 0x7f030036;
    public static final int mail_inbox = 0x7f030037;
    public static final int mail_outbox = 0x7f030038;
    public static final int mail_system = 0x7f030039;
    public static final int mydialog = 0x7f03003a;
    public static final int mydialog_alert = 0x7f03003b;
    public static final int mydialog_confirm = 0x7f03003c;
    public static final int mydialog_photo = 0x7f03003d;
    public static final int pull_to_refresh_header_horizontal = 0x7f03003e;
    public static final int pull_to_refresh_header_vertical = 0x7f03003f;
    public static final int recommend_user = 0x7f030040;
    public static final int reload = 0x7f030041;
    public static final int search_userinfo = 0x7f030042;
    /**
     * This titlebar (0x7f030043) shares its name with an id constant but not its value. The four
     * titlebar variants here run from 0x43 to 0x46.
     */
    public static final int titlebar = 0x7f030043;
    public static final int titlebar_no_back = 0x7f030044;
    public static final int titlebar_no_confirm = 0x7f030045;
    public static final int titlebar_title_only = 0x7f030046;
    public static final int umeng_common_download_notification = 0x7f030047;
    public static final int umeng_fb_activity_contact = 0x7f030048;
    public static final int umeng_fb_activity_conversation = 0x7f030049;
    public static final int umeng_fb_list_header = 0x7f03004a;
    public static final int umeng_fb_list_item = 0x7f03004b;
    public static final int umeng_fb_new_reply_alert_dialog = 0x7f03004c;
    public static final int umeng_update_dialog = 0x7f03004d;
    /**
     * Index 0x4e is 78 in decimal, one less than the field count, which matches a run starting at
     * index 0.
     */
    public static final int userinfo = 0x7f03004e;
}
