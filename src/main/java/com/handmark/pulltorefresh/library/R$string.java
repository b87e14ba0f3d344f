/*
 * Holds one compile-time int constant per string name, with no methods and no state that changes.
 * Every value has the high half 0x7f07, and the low half rises by one per declaration, from 0x0000
 * to 0x0106, so the 263 values are all distinct. Because each field is a static final int set from
 * a literal, Java copies the value into every class that reads it. Changing a value here therefore
 * has no effect on those classes until they are recompiled as well.
 */
package com.handmark.pulltorefresh.library;

/**
 * Only static fields are declared, so code reads them through the class name and never needs an
 * instance. Being final, the class cannot be subclassed to add or shadow names.
 */
public final class R$string {
 
	/**
	 * This is the start of the run, with low half 0x0000. Each later field adds one, so the next
	 * line holds 0x7f070001 and the sixth field after this one holds 0x7f070006.
	 */
	public static final int pull_to_refresh_pull_label = 0x7f070000;
	public static final int pull_to_refresh_release_label = 0x7f070001;
	public static final int pull_to_refresh_refreshing_label = 0x7f070002;
	public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
	public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
	public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
	/**
	 * The run continues unbroken across the change of name prefix: six fields come before this
	 * one, so its low half is 6.
	 */
	public static final int confirm_title = 0x7f070006;
	public static final int ensure = 0x7f070007;
	public static final int cancel = 0x7f070008;
	public static final int content_description_icon = 0x7f070009;
	public static final int refresh = 0x7f07000a;
	public static final int processing = 0x7f07000b;
	public static final int download = 0x7f07000c;
	public static final int download_fail = 0x7f07000d;
	public static final int cancel_install_msp = 0x7f07000e;
	public static final int cancel_install_alipay = 0x7f07000f;
	public static final int redo = 0x7f070010;
	public static final int install_msp = 0x7f070011;
	public static final int install_alipay = 0x7f070012;
	/**
	 * The low half here is 0x13, which is 19 in decimal and equals the number of fields declared
	 * above it.
	 */
	public static final int app_name = 0x7f070013;
	public static final int recommend = 0x7f070014;
	public static final int greeting = 0x7f070015;
	public static final int send_mail = 0x7f070016;
	public static final int search = 0x7f070017;
	public static final int mail = 0x7f070018;
	public static final int user = 0x7f070019;
	public static final int nick_name = 0x7f07001a;
	public static final int user_id = 0x7f07001b;
	public static final int age = 0x7f07001c;
	public static final int info_percentage = 0x7f07001d;
	/**
	 * The value is 0x1e, one past the 0x1d on the line before, even though the names differ only
	 * by a trailing digit.
	 */
	public static final int info_percentage2 = 0x7f07001e;
	public static final int my_privilege = 0x7f07001f;
	public static final int edit_details = 0x7f070020;
	public static final int my_criteria = 0x7f070021;
	public static final int my_intro = 0x7f070022;
	public static final int my_cares = 0x7f070023;
	public static final int who_cares_me = 0x7f070024;
	public static final int who_see_me = 0x7f070025;
	public static final int save = 0x7f070026;
	public static final int back = 0x7f070027;
	public static final int nick_name_edit = 0x7f070028;
	public static final int age_edit = 0x7f070029;
	public static final int location = 0x7f07002a;
	public static final int marriage = 0x7f07002b;
	public static final int education = 0x7f07002c;
	public static final int height_edit = 0x7f07002d;
	public static final int height = 0x7f07002e;
	public static final int income = 0x7f07002f;
	public static final int position = 0x7f070030;
	public static final int industry = 0x7f070031;
	public static final int house = 0x7f070032;
	public static final int car = 0x7f070033;
	public static final int save_ok = 0x7f070034;
	public static final int locate_now = 0x7f070035;
	public static final int network_error = 0x7f070036;
	public static final int care_ok = 0x7f070037;
	public static final int care_canceled = 0x7f070038;
	/**
	 * These two names are matched exactly as spelled, since Java identifiers must agree character
	 * for character. They hold 0x39 and 0x3a, right after 0x37 and 0x38.
	 */
	public static final int gretting_ok = 0x7f070039;
	public static final int gretting_fail = 0x7f07003a;
	public static final int miyuan_id = 0x7f07003b;
	public static final int check_reply_percentage = 0x7f07003c;
	public static final int others_privilege = 0x7f07003d;
	public static final int my_info = 0x7f07003e;
	public static final int my_favorite = 0x7f07003f;
	public static final int care = 0x7f070040;
	public static final int cancel_care = 0x7f070041;
	public static final int block = 0x7f070042;
	public static final int edit_headPhoto = 0x7f070043;
	public static final int take_photo = 0x7f070044;
	public static final int local_photo = 0x7f070045;
	public static final int register = 0x7f070046;
	public static final int register_male = 0x7f070047;
	public static final int register_female = 0x7f070048;
	public static final int select_age = 0x7f070049;
	public static final int select_age_first = 0x7f07004a;
	public static final int age_warning = 0x7f07004b;
	public static final int user_agreement = 0x7f07004c;
	public static final int agree_user_agreement = 0x7f07004d;
	public static final int select_photo = 0x7f07004e;
	public static final int expect_first_photo = 0x7f07004f;
	public static final int first_take_photo = 0x7f070050;
	/**
	 * Case is significant in identifiers, so this mixed-case name is a separate field from the
	 * lower-case names that contain the same letters, such as the one holding 0x89.
	 */
	public static final int open_VIP_trial = 0x7f070051;
	public static final int greeting_for_girls = 0x7f070052;
	public static final int start_romantic_trip = 0x7f070053;
	public static final int these_girls_can_get_your_greeting = 0x7f070054;
	/**
	 * The value is 0x55. A field further down with a similar spelling holds 0x6f, and a reference
	 * to one never reaches the other.
	 */
	public static final int login = 0x7f070055;
	public static final int account = 0x7f070056;
	public static final int password = 0x7f070057;
	public static final int auto_login = 0x7f070058;
	public static final int forget_password = 0x7f070059;
	/**
	 * Values follow declaration order and not the numeric suffix in a name: this field holds 0x5a,
	 * while its partner with suffix 2 holds 0x5e because three fields lie between them.
	 */
	public static final int reset_password_1 = 0x7f07005a;
	public static final int input_phone_number = 0x7f07005b;
	public static final int input_verify_code = 0x7f07005c;
	public static final int get_verify_code = 0x7f07005d;
	public static final int reset_password_2 = 0x7f07005e;
	public static final int confirm_password = 0x7f07005f;
	public static final int confirm_modify = 0x7f070060;
	public static final int confirm = 0x7f070061;
	public static final int input_correct_phone_number = 0x7f070062;
	public static final int input_correct_verify_code = 0x7f070063;
	public static final int password_length_must_6 = 0x7f070064;
	public static final int password_not_same = 0x7f070065;
	public static final int password_reset_sucess = 0x7f070066;
	public static final int search_criteria = 0x7f070067;
	public static final int search_result = 0x7f070068;
	public static final int reset_default_criteria = 0x7f070069;
	public static final int no_search_result = 0x7f07006a;
	public static final int notice = 0x7f07006b;
	public static final int recieved_mail = 0x7f07006c;
	public static final int sent_mail = 0x7f07006d;
	public static final int send = 0x7f07006e;
	/**
	 * The value is 0x6f. It is distinct from the 0x55 of the similarly spelled field declared
	 * above.
	 */
	public static final int loging = 0x7f07006f;
	public static final int load_head_photo_failed = 0x7f070070;
	public static final int my_head_photo = 0x7f070071;
	public static final int get_a_nice_name = 0x7f070072;
	public static final int register_ok = 0x7f070073;
	public static final int register_fail = 0x7f070074;
	public static final int homepage = 0x7f070075;
	public static final int settings = 0x7f070076;
	public static final int message_notice = 0x7f070077;
	public static final int sound_notice = 0x7f070078;
	public static final int modify_password = 0x7f070079;
	public static final int feedback = 0x7f07007a;
	public static final int aboutus = 0x7f07007b;
	public static final int phone_banding = 0x7f07007c;
	public static final int logout = 0x7f07007d;
	public static final int other_info = 0x7f07007e;
	public static final int other_criteria = 0x7f07007f;
	public static final int your_old_password = 0x7f070080;
	public static final int input_new_password = 0x7f070081;
	public static final int feedback_msg = 0x7f070082;
	public static final int thanks_feedback = 0x7f070083;
	public static final int aboutus_1 = 0x7f070084;
	public static final int aboutus_2 = 0x7f070085;
	public static final int check_update = 0x7f070086;
	public static final int company = 0x7f070087;
	public static final int mail_vip = 0x7f070088;
	public static final int vip = 0x7f070089;
	public static final int midou_recharge = 0x7f07008a;
	/**
	 * This field and the next hold the adjacent values 0x8b and 0x8c, so code that compares them
	 * sees two different ints.
	 */
	public static final int vip_on = 0x7f07008b;
	public static final int vip_off = 0x7f07008c;
	public static final int midou = 0x7f07008d;
	public static final int report = 0x7f07008e;
	public static final int sexual = 0x7f07008f;
	public static final int fake_info = 0x7f070090;
	public static final int report_ok = 0x7f070091;
	public static final int outbox_empty = 0x7f070092;
	public static final int inbox_empty = 0x7f070093;
	public static final int confirm_delete = 0x7f070094;
	public static final int save_fail_retry = 0x7f070095;
	public static final int login_fail_retry = 0x7f070096;
	public static final int mycare_empty = 0x7f070097;
	public static final int whocaresme_empty = 0x7f070098;
	public static final int vip_title_1 = 0x7f070099;
	public static final int vip_title_2 = 0x7f07009a;
	public static final int open_vip = 0x7f07009b;
	public static final int vip_notice_title = 0x7f07009c;
	public static final int vip_notice1 = 0x7f07009d;
	public static final int vip_notice2 = 0x7f07009e;
	public static final int vip_notice3 = 0x7f07009f;
	/**
	 * The low half passes 0x9f into 0xa0 here with no gap, as it does at every step.
	 */
	public static final int vip_notice4 = 0x7f0700a0;
	public static final int mailvip_notice_title = 0x7f0700a1;
	public static final int mailvip_notice1 = 0x7f0700a2;
	public static final int mailvip_notice2 = 0x7f0700a3;
	public static final int mailvip_notice3 = 0x7f0700a4;
	public static final int midou_notice_title = 0x7f0700a5;
	public static final int midou_notice1 = 0x7f0700a6;
	public static final int pay_order = 0x7f0700a7;
	public static final int order_info = 0x7f0700a8;
	public static final int choose_pay_method = 0x7f0700a9;
	public static final int pay_alipay = 0x7f0700aa;
	public static final int pay_alipay_desc = 0x7f0700ab;
	public static final int open_priviledge_success = 0x7f0700ac;
	public static final int pay_fail = 0x7f0700ad;
	public static final int new_message = 0x7f0700ae;
	public static final int reply_and_contact = 0x7f0700af;
	public static final int press_back_to_exit = 0x7f0700b0;
	public static final int search_settings = 0x7f0700b1;
	public static final int checking_update = 0x7f0700b2;
	public static final int newest_version = 0x7f0700b3;
	public static final int new_version_found = 0x7f0700b4;
	public static final int admin = 0x7f0700b5;
	public static final int modify_head_success = 0x7f0700b6;
	public static final int open_vip_2 = 0x7f0700b7;
	public static final int open_vip_to_view_users = 0x7f0700b8;
	public static final int select_all = 0x7f0700b9;
	public static final int delete = 0x7f0700ba;
	public static final int confirm_modify_userinfo = 0x7f0700bb;
	public static final int input_userid = 0x7f0700bc;
	public static final int userid_not_correct = 0x7f0700bd;
	public static final int input_password = 0x7f0700be;
	public static final int select_location = 0x7f0700bf;
	public static final int select_location_info = 0x7f0700c0;
	public static final int head_can_not_delete = 0x7f0700c1;
	public static final int who_see_me_empty = 0x7f0700c2;
	public static final int open_vip_to_see_users = 0x7f0700c3;
	public static final int upload_fail_retry = 0x7f0700c4;
	public static final int update_now = 0x7f0700c5;
	public static final int agreement = 0x7f0700c6;
	public static final int agreement_notice1 = 0x7f0700c7;
	public static final int agreement_notice2 = 0x7f0700c8;
	/**
	 * The value 0xc9 is unique to this name. Similar names elsewhere in the class hold their own
	 * values.
	 */
	public static final int agreement_agree_frist = 0x7f0700c9;
	public static final int submit_success = 0x7f0700ca;
	public static final int alipay_wap = 0x7f0700cb;
	public static final int alipay_wap_desc = 0x7f0700cc;
	public static final int mobilecard = 0x7f0700cd;
	public static final int mobilecard_desc = 0x7f0700ce;
	public static final int card_cnMobile = 0x7f0700cf;
	public static final int card_cnUnicom = 0x7f0700d0;
	public static final int card_cnTelecom = 0x7f0700d1;
	public static final int card_number = 0x7f0700d2;
	public static final int card_password = 0x7f0700d3;
	public static final int submit = 0x7f0700d4;
	public static final int select_card_money = 0x7f0700d5;
	public static final int input_card_no = 0x7f0700d6;
	public static final int input_card_pwd = 0x7f0700d7;
	public static final int card_money_notice = 0x7f0700d8;
	public static final int input_userid_number = 0x7f0700d9;
	public static final int card_money_not_enough = 0x7f0700da;
	public static final int sayhello_text = 0x7f0700db;
	/**
	 * A shared name prefix starts here, but the numbering is not restarted: this field takes 0xdc,
	 * one past 0xdb on the line above.
	 */
	public static final int umeng_common_action_info_exist = 0x7f0700dc;
	public static final int umeng_common_info_interrupt = 0x7f0700dd;
	public static final int umeng_common_action_pause = 0x7f0700de;
	public static final int umeng_common_action_continue = 0x7f0700df;
	public static final int umeng_common_action_cancel = 0x7f0700e0;
	public static final int umeng_common_download_notification_prefix = 0x7f0700e1;
	public static final int umeng_common_pause_notification_prefix = 0x7f0700e2;
	public static final int umeng_common_start_download_notification = 0x7f0700e3;
	public static final int umeng_common_start_patch_notification = 0x7f0700e4;
	public static final int umeng_common_network_break_alert = 0x7f0700e5;
	public static final int umeng_common_download_failed = 0x7f0700e6;
	public static final int umeng_common_download_finish = 0x7f0700e7;
	public static final int umeng_common_patch_finish = 0x7f0700e8;
	public static final int umeng_common_silent_download_finish = 0x7f0700e9;
	public static final int umeng_common_icon = 0x7f0700ea;
	/**
	 * This prefix block continues the same run from 0xeb. A prefix only groups names by spelling
	 * and gives them no separate numeric range.
	 */
	public static final int umeng_fb_contact_info_hint = 0x7f0700eb;
	public static final int umeng_fb_contact_update_at = 0x7f0700ec;
	public static final int umeng_fb_back = 0x7f0700ed;
	public static final int umeng_fb_title = 0x7f0700ee;
	public static final int umeng_fb_contact_title = 0x7f0700ef;
	public static final int umeng_fb_contact_info = 0x7f0700f0;
	public static final int umeng_fb_reply_content_hint = 0x7f0700f1;
	public static final int umeng_fb_send = 0x7f0700f2;
	public static final int umeng_fb_reply_content_default = 0x7f0700f3;
	public static final int umeng_fb_reply_date_default = 0x7f0700f4;
	public static final int umeng_fb_powered_by = 0x7f0700f5;
	public static final int umeng_fb_notification_ticker_text = 0x7f0700f6;
	public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0700f7;
	public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0700f8;
	/**
	 * Mixed-case names begin here at 0xf9, again one past the previous line. References must use
	 * the exact capitalisation shown.
	 */
	public static final int UMBreak_Network = 0x7f0700f9;
	public static final int UMUpdateTitle = 0x7f0700fa;
	public static final int UMNewVersion = 0x7f0700fb;
	public static final int UMUpdateContent = 0x7f0700fc;
	public static final int UMUpdateSize = 0x7f0700fd;
	public static final int UMTargetSize = 0x7f0700fe;
	public static final int UMGprsCondition = 0x7f0700ff;
	/**
	 * The low half passes one byte here: 0x7f0700ff plus one is 0x7f070100. The high half stays
	 * 0x7f07, so values keep the shared prefix beyond 255 entries, up to a low half of 0xffff.
	 */
	public static final int UMUpdateNow = 0x7f070100;
	public static final int UMAppUpdate = 0x7f070101;
	public static final int UMNotNow = 0x7f070102;
	public static final int UMIgnore = 0x7f070103;
	public static final int UMToast_IsUpdating = 0x7f070104;
	public static final int UMDialog_InstallAPK = 0x7f070105;
	/**
	 * This is the last value, with low half 0x106, which is 262. Counting from 0 that makes 263
	 * fields, and a field added after it would take 0x7f070107 to keep every value distinct.
	 */
	public static final int UMUpdateCheck = 0x7f070106;

}
