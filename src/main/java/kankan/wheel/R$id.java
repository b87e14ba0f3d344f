/*
 * Holds integer identifiers for views and other id-type entries as public static final constants,
 * one per name, with no methods or state. Every value starts with 0x7f05: in the Android
 * resource-ID layout 0xPPTTEEEE the top byte 0x7f marks the application package and the next byte
 * the resource type, so only the low 16 bits, the entry index, vary here. Callers read the
 * constants directly, so no call order applies; Android APIs such as View.findViewById take values
 * of this form.
 */
package kankan.wheel;

/**
 * Each field is a compile-time constant expression, so Java copies its value into every class that
 * references it. A value edited here does not reach already-built callers until they are
 * recompiled. The same property lets these constants serve as case labels in a switch over a view
 * id.
 */
public final class R$id {
    /**
     * Fields appear in name order by character code, so this capitalised name sorts ahead of all
     * lowercase ones. Value order does not follow name order: AlipayTitle is 0x7f0500d8 while
     * arrowCapture just below is 0x7f050036, so a neighbour's value predicts nothing.
     */
    public static final int AlipayTitle = 0x7f0500d8;
    public static final int arrowCapture = 0x7f050036;
    /**
     * Worked example of the ID layout: 0x7f050003 splits into package byte 0x7f, type byte 0x05
     * and entry index 0x0003, that is, entry 3 of this type.
     */
    public static final int both = 0x7f050003;
    public static final int btn100 = 0x7f05005a;
    /**
     * btn100 (0x7f05005a) and btn100_2 (0x7f050060) are independent constants six entries apart;
     * the shared stem implies no link between their values.
     */
    public static final int btn100_2 = 0x7f050060;
    public static final int btn30 = 0x7f050058;
    public static final int btn300 = 0x7f05005c;
    public static final int btn50 = 0x7f050059;
    public static final int btn500 = 0x7f05005d;
    public static final int btn50_2 = 0x7f05005f;
    public static final int btnAboutUs = 0x7f0500c5;
    /**
     * btnAge sits at index 0x15c, just past the umeng_ run ending at 0x15b, and far from
     * btnAgeRange at 0xdd, so similarly named ids need not be numerically close.
     */
    public static final int btnAge = 0x7f05015c;
    public static final int btnAgeRange = 0x7f0500dd;
    public static final int btnBack = 0x7f050039;
    public static final int btnCancel = 0x7f0500e2;
    public static final int btnCar = 0x7f05008c;
    public static final int btnCheckUpdate = 0x7f05000e;
    public static final int btnChinaMobile = 0x7f050054;
    public static final int btnChinaTelecom = 0x7f050056;
    public static final int btnChinaUnicome = 0x7f050055;
    public static final int btnClearPwd = 0x7f050046;
    public static final int btnConfirm = 0x7f05013d;
    public static final int btnDelete = 0x7f05003b;
    public static final int btnEditDetails = 0x7f0500fb;
    public static final int btnEducation = 0x7f050080;
    public static final int btnFeedback = 0x7f0500c4;
    public static final int btnGetVerifyCode = 0x7f0500cd;
    public static final int btnGreeting = 0x7f050093;
    public static final int btnHeight = 0x7f050084;
    public static final int btnHeightRange = 0x7f0500df;
    public static final int btnHouse = 0x7f05008a;
    public static final int btnIncome = 0x7f050082;
    public static final int btnIndustry = 0x7f050086;
    public static final int btnLike = 0x7f050095;
    public static final int btnLocalPhoto = 0x7f0500b2;
    public static final int btnLocation = 0x7f0500de;
    public static final int btnLogin = 0x7f050049;
    public static final int btnLogout = 0x7f0500c7;
    public static final int btnMail = 0x7f050094;
    public static final int btnMailVip = 0x7f05006c;
    public static final int btnMarriage = 0x7f05007e;
    public static final int btnMessageNotice = 0x7f0500bf;
    public static final int btnMidouVIP = 0x7f050071;
    public static final int btnModifyPassword = 0x7f0500c3;
    public static final int btnMyCares = 0x7f050101;
    public static final int btnMyCriteria = 0x7f0500fd;
    public static final int btnMyIntro = 0x7f0500ff;
    public static final int btnMyPrivilege = 0x7f05007b;
    public static final int btnNickName = 0x7f0500a6;
    public static final int btnOK = 0x7f0500c9;
    public static final int btnOpenVip = 0x7f0500d5;
    public static final int btnPhoneBanding = 0x7f0500c6;
    public static final int btnPosition = 0x7f050088;
    public static final int btnRegister = 0x7f050048;
    public static final int btnRegisterFemale = 0x7f0500a5;
    public static final int btnRegisterMale = 0x7f0500a4;
    public static final int btnReload = 0x7f05013a;
    public static final int btnReplyContact = 0x7f05002f;
    public static final int btnReport = 0x7f050074;
    public static final int btnResetCriteria = 0x7f05011c;
    public static final int btnSearch = 0x7f050119;
    public static final int btnSearchSettings = 0x7f05011d;
    public static final int btnSelectAge = 0x7f05009d;
    public static final int btnSelectLocation = 0x7f05009e;
    public static final int btnSend = 0x7f050032;
    public static final int btnSendEmail = 0x7f050132;
    public static final int btnSettings = 0x7f0500f7;
    public static final int btnShowAccount = 0x7f050042;
    public static final int btnShowDefaultMsg = 0x7f050030;
    public static final int btnSoundNotice = 0x7f0500c1;
    public static final int btnStartTrips = 0x7f0500be;
    public static final int btnSubmit = 0x7f050064;
    public static final int btnTakePhoto = 0x7f0500b1;
    public static final int btnUnReadEmails = 0x7f050125;
    public static final int btnViewReplayRate = 0x7f05007d;
    public static final int btnVip = 0x7f05006f;
    public static final int btnWhoCaresMe = 0x7f050103;
    public static final int btnWhoLooksMe = 0x7f050108;
    public static final int btn_refresh = 0x7f0500d9;
    public static final int card_container = 0x7f050033;
    public static final int cbAgree = 0x7f0500a0;
    public static final int cbAutoLogin = 0x7f05004a;
    public static final int cbMsgNotice = 0x7f0500c0;
    public static final int cbSelect = 0x7f050122;
    public static final int cbSelectAll = 0x7f0500e1;
    public static final int cbSoundNotice = 0x7f0500c2;
    public static final int content = 0x7f05004c;
    public static final int deleteBar = 0x7f050112;
    /**
     * The dialog_ ids, together with left_button (0xeb) and right_button (0xed), fill the run 0xe6
     * to 0xef: title e6, divider e7, message e8, content_view e9, group ea, left eb, split_v ec,
     * right ed, cancel ee, ok ef.
     */
    public static final int dialog_button_cancel = 0x7f0500ee;
    public static final int dialog_button_group = 0x7f0500ea;
    public static final int dialog_button_ok = 0x7f0500ef;
    public static final int dialog_content_view = 0x7f0500e9;
    public static final int dialog_divider = 0x7f0500e7;
    public static final int dialog_message = 0x7f0500e8;
    public static final int dialog_split_v = 0x7f0500ec;
    public static final int dialog_title = 0x7f0500e6;
    /**
     * disabled holds entry index 0, the lowest value this 0x7f05 prefix allows. pullFromStart,
     * pullFromEnd, both, manualOnly, pullDownFromTop, pullUpFromBottom, rotate and flip follow at
     * indices 1 through 8 in that order, although the alphabetical listing scatters them.
     */
    public static final int disabled = 0x7f050000;
    public static final int editCardNO = 0x7f050062;
    public static final int editCardPass = 0x7f050063;
    public static final int editFeedback = 0x7f050037;
    public static final int editMessage = 0x7f050031;
    public static final int editNewPassword = 0x7f050069;
    public static final int editOldPassword = 0x7f050067;
    public static final int editPassword = 0x7f050045;
    public static final int editPhoneNumber = 0x7f0500cb;
    public static final int editUserId = 0x7f050041;
    public static final int editUserName = 0x7f0500f6;
    public static final int editVerifyCode = 0x7f0500cc;
    public static final int fl_inner = 0x7f05012a;
    public static final int flip = 0x7f050008;
    public static final int gridview = 0x7f050009;
    public static final int imageView = 0x7f05003e;
    public static final int img1 = 0x7f0500b6;
    public static final int img2 = 0x7f0500b7;
    public static final int img3 = 0x7f0500b8;
    public static final int img4 = 0x7f0500ba;
    public static final int img5 = 0x7f0500bb;
    public static final int img6 = 0x7f0500bc;
    public static final int imgAgeRange = 0x7f050115;
    public static final int imgAlipay = 0x7f050098;
    public static final int imgAlipayWap = 0x7f05009a;
    public static final int imgCellPhone = 0x7f05007c;
    public static final int imgCriteria = 0x7f0500fe;
    public static final int imgEducation = 0x7f0500aa;
    public static final int imgHead = 0x7f050077;
    public static final int imgHeight = 0x7f0500a9;
    public static final int imgHeightRange = 0x7f050118;
    public static final int imgIncome = 0x7f0500ad;
    public static final int imgIndustry = 0x7f0500ab;
    public static final int imgIntro = 0x7f050100;
    public static final int imgLike = 0x7f05013b;
    public static final int imgLocation = 0x7f050116;
    public static final int imgMail = 0x7f050121;
    public static final int imgMailVIP = 0x7f05006d;
    public static final int imgMidouVip = 0x7f050072;
    public static final int imgMobileCard = 0x7f05009c;
    public static final int imgModifyInfo = 0x7f0500fc;
    public static final int imgMycares = 0x7f050102;
    public static final int imgNoResult = 0x7f05011b;
    public static final int imgOpenVip = 0x7f0500d4;
    public static final int imgPhoto = 0x7f0500b0;
    public static final int imgPosition = 0x7f0500ac;
    public static final int imgSayHi = 0x7f05013c;
    public static final int imgSplashLogo = 0x7f0500c8;
    public static final int imgTxtName = 0x7f0500a8;
    public static final int imgVIP = 0x7f050029;
    public static final int imgVIPMark = 0x7f050131;
    public static final int imgWhoCaresMeArrow = 0x7f050106;
    public static final int imgWhoLooksMe = 0x7f050109;
    public static final int imgWhoSeeMeArrow = 0x7f05010b;
    public static final int imgWhocaresme = 0x7f050104;
    /**
     * lay1, lay2 and lay3 sit five indices apart (0x14, 0x19, 0x1e). The coupon and price ids fill
     * each gap, for example 0x13 txtCoupon1, 0x14 lay1, 0x15 txt1Name, 0x16 txt1UnitPrice, 0x17
     * txt1CurPrice, then 0x18 txtCoupon2 begins the next group of five.
     */
    public static final int lay1 = 0x7f050014;
    public static final int lay2 = 0x7f050019;
    public static final int lay3 = 0x7f05001e;
    public static final int layAccount = 0x7f050040;
    public static final int layAgreement = 0x7f05009f;
    public static final int layAlipay = 0x7f050097;
    public static final int layAlipayWap = 0x7f050099;
    public static final int layBasicInfo = 0x7f050076;
    public static final int layBoxes = 0x7f050065;
    public static final int layBtnArea = 0x7f050047;
    public static final int layCardInfo = 0x7f050061;
    public static final int layChoose = 0x7f050052;
    public static final int layChooseCard = 0x7f050053;
    public static final int layChooseCardMoney = 0x7f050057;
    public static final int layChooseCardMoney2 = 0x7f05005b;
    public static final int layChooseCardMoney3 = 0x7f05005e;
    public static final int layContent = 0x7f050012;
    public static final int layCriteria = 0x7f050113;
    public static final int layEmpty = 0x7f05006a;
    public static final int layGenInfo = 0x7f050134;
    public static final int layInputArea = 0x7f05003f;
    public static final int layLocationInfo = 0x7f050137;
    public static final int layMobileCard = 0x7f05009b;
    public static final int layNickName = 0x7f050133;
    public static final int layPassword = 0x7f050044;
    public static final int layPhoneNumber = 0x7f0500ca;
    public static final int layPhoto = 0x7f050130;
    public static final int layPhoto1 = 0x7f0500b5;
    public static final int layPhoto2 = 0x7f0500b9;
    public static final int layPhotoContainer = 0x7f050035;
    public static final int layPhotoGallery = 0x7f050034;
    public static final int layRecommend = 0x7f05012f;
    public static final int layReload = 0x7f050139;
    public static final int layTextbox = 0x7f05002e;
    public static final int layTitle = 0x7f05011a;
    public static final int layUserButtons = 0x7f050075;
    public static final int layUserCount = 0x7f0500d2;
    public static final int layUserImgs = 0x7f0500d0;
    public static final int layUsers = 0x7f0500d1;
    public static final int layVIPTitle = 0x7f050028;
    public static final int lay_criteria = 0x7f0500dc;
    public static final int lay_email_userInfo = 0x7f05011f;
    public static final int lay_userInfo = 0x7f050123;
    public static final int lay_userSelect = 0x7f050120;
    public static final int layfirstUploadMsg = 0x7f0500b3;
    public static final int left_button = 0x7f0500eb;
    public static final int loadingImageView = 0x7f0500f0;
    public static final int mail_main_content = 0x7f050111;
    public static final int mainView = 0x7f0500d6;
    public static final int manualOnly = 0x7f050004;
    public static final int pullDownFromTop = 0x7f050005;
    public static final int pullFromEnd = 0x7f050002;
    public static final int pullFromStart = 0x7f050001;
    public static final int pullUpFromBottom = 0x7f050006;
    public static final int pull_refresh_list = 0x7f05002d;
    public static final int pull_to_refresh_image = 0x7f05012b;
    public static final int pull_to_refresh_progress = 0x7f05012c;
    public static final int pull_to_refresh_sub_text = 0x7f05012e;
    public static final int pull_to_refresh_text = 0x7f05012d;
    public static final int rg_tab = 0x7f05004d;
    public static final int right_button = 0x7f0500ed;
    public static final int rotate = 0x7f050007;
    public static final int scrollview = 0x7f05000b;
    public static final int spAccount = 0x7f050043;
    public static final int spHeight = 0x7f050135;
    public static final int spIncome = 0x7f050136;
    public static final int tabEmail = 0x7f050050;
    public static final int tabInbox = 0x7f05010f;
    public static final int tabRecommend = 0x7f05004e;
    public static final int tabSearch = 0x7f05004f;
    public static final int tabSentMail = 0x7f050110;
    public static final int tabSystemMail = 0x7f05010e;
    public static final int tabUser = 0x7f050051;
    public static final int tab_mail = 0x7f05010d;
    public static final int takePhoto = 0x7f0500af;
    public static final int text1 = 0x7f05011e;
    /**
     * This titlebar is 0x7f05000c, while the layout constant of the same name is 0x7f030043. Only
     * the type byte (0x05 versus 0x03) tells them apart. Both are plain int, so using one where
     * the other belongs compiles without complaint and refers to a different resource.
     */
    public static final int titlebar = 0x7f05000c;
    public static final int txt1CurPrice = 0x7f050017;
    public static final int txt1Name = 0x7f050015;
    public static final int txt1UnitPrice = 0x7f050016;
    public static final int txt2CurPrice = 0x7f05001c;
    public static final int txt2Name = 0x7f05001a;
    public static final int txt2UnitPrice = 0x7f05001b;
    public static final int txt3CurPrice = 0x7f050021;
    public static final int txt3Name = 0x7f05001f;
    public static final int txt3UnitPrice = 0x7f050020;
    public static final int txtAge = 0x7f050079;
    public static final int txtAgeRange = 0x7f050114;
    public static final int txtAgree1 = 0x7f0500a1;
    public static final int txtAgree2 = 0x7f0500a2;
    public static final int txtAgreement = 0x7f05000f;
    public static final int txtAlertTitle = 0x7f050126;
    public static final int txtCamera = 0x7f050128;
    public static final int txtCancel = 0x7f0500f3;
    public static final int txtCar = 0x7f05008d;
    public static final int txtCharCount = 0x7f050038;
    public static final int txtChatContent = 0x7f0500db;
    public static final int txtChatTime = 0x7f0500da;
    public static final int txtChoosePayMethod = 0x7f050096;
    public static final int txtConfirmTitle = 0x7f050127;
    public static final int txtCoupon1 = 0x7f050013;
    public static final int txtCoupon2 = 0x7f050018;
    public static final int txtCoupon3 = 0x7f05001d;
    public static final int txtCurVersion = 0x7f05000d;
    public static final int txtDate = 0x7f0500b4;
    public static final int txtDialogTitle = 0x7f0500e3;
    public static final int txtEducation = 0x7f050081;
    public static final int txtEmailTime = 0x7f050124;
    public static final int txtExpectedAgeRange = 0x7f05008e;
    public static final int txtExpectedEducation = 0x7f050090;
    public static final int txtExpectedHeightRange = 0x7f050092;
    public static final int txtExpectedIncome = 0x7f0500e0;
    public static final int txtExpectedLocation = 0x7f05008f;
    public static final int txtExpectedMarriage = 0x7f050091;
    public static final int txtFake = 0x7f0500f2;
    public static final int txtFirstPhoto = 0x7f0500ae;
    public static final int txtForgetPassword = 0x7f05004b;
    public static final int txtHeight = 0x7f050085;
    public static final int txtHeightRange = 0x7f050117;
    public static final int txtHouse = 0x7f05008b;
    public static final int txtIncome = 0x7f050083;
    public static final int txtIndustry = 0x7f050087;
    public static final int txtInfoPercent = 0x7f0500f9;
    public static final int txtInfoPercent1 = 0x7f0500f8;
    public static final int txtLocalPhoto = 0x7f050129;
    public static final int txtLocation = 0x7f05007a;
    public static final int txtMarriage = 0x7f05007f;
    public static final int txtMidouNotice = 0x7f050027;
    public static final int txtMidouNoticeTitle = 0x7f050026;
    public static final int txtMidouStatus = 0x7f050073;
    public static final int txtMonthStatus = 0x7f05006e;
    public static final int txtMyIntro = 0x7f05006b;
    public static final int txtMyPrivilege = 0x7f0500fa;
    public static final int txtNewPassword = 0x7f050068;
    public static final int txtNickName = 0x7f0500a7;
    public static final int txtOldPassword = 0x7f050066;
    public static final int txtOrderInfo = 0x7f050010;
    public static final int txtPhotoCount = 0x7f050138;
    public static final int txtPosition = 0x7f050089;
    public static final int txtRegisterButtons = 0x7f0500a3;
    public static final int txtSexual = 0x7f0500f1;
    public static final int txtTips = 0x7f0500bd;
    public static final int txtTitle = 0x7f05003a;
    public static final int txtUpdateNotes = 0x7f0500f5;
    public static final int txtUpdateTitle = 0x7f0500f4;
    public static final int txtUserCount = 0x7f0500d3;
    public static final int txtUserId = 0x7f050078;
    public static final int txtVIP1 = 0x7f05002a;
    public static final int txtVIPStatus = 0x7f050070;
    public static final int txtVIPTitle3 = 0x7f05002b;
    /**
     * txtVipNotice1 to txtVipNotice3 are consecutive (0x23 to 0x25), but txtVipNotice4 is 0x2c.
     * The gap is taken by txtMidouNoticeTitle, txtMidouNotice, layVIPTitle, imgVIP, txtVIP1 and
     * txtVIPTitle3 at 0x26 to 0x2b, so a numbered series need not have consecutive values.
     */
    public static final int txtVipNotice1 = 0x7f050023;
    public static final int txtVipNotice2 = 0x7f050024;
    public static final int txtVipNotice3 = 0x7f050025;
    public static final int txtVipNotice4 = 0x7f05002c;
    public static final int txtVipNoticeTitle = 0x7f050022;
    public static final int txtWhoCaresMeCount = 0x7f050107;
    public static final int txtWhoSeeMe = 0x7f05010a;
    public static final int txtWhoSeeMeCount = 0x7f05010c;
    public static final int txtWhocaresme = 0x7f050105;
    /**
     * The umeng_common_ constants use indices 0x13e to 0x145 without gaps. The umeng_fb_ ones
     * continue at 0x146 to 0x154, and the umeng_update_ ones at 0x155 to 0x15b, so the whole
     * prefix group forms one unbroken block of values, shuffled relative to name order inside it.
     */
    public static final int umeng_common_icon_view = 0x7f05013e;
    public static final int umeng_common_notification = 0x7f050142;
    public static final int umeng_common_notification_controller = 0x7f05013f;
    public static final int umeng_common_progress_bar = 0x7f050145;
    public static final int umeng_common_progress_text = 0x7f050144;
    public static final int umeng_common_rich_notification_cancel = 0x7f050141;
    public static final int umeng_common_rich_notification_continue = 0x7f050140;
    public static final int umeng_common_title = 0x7f050143;
    public static final int umeng_fb_back = 0x7f050147;
    public static final int umeng_fb_contact_header = 0x7f050146;
    public static final int umeng_fb_contact_info = 0x7f050149;
    public static final int umeng_fb_contact_update_at = 0x7f05014a;
    public static final int umeng_fb_conversation_contact_entry = 0x7f05014c;
    public static final int umeng_fb_conversation_header = 0x7f05014b;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f05014d;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f050152;
    public static final int umeng_fb_list_reply_header = 0x7f050153;
    public static final int umeng_fb_reply_content = 0x7f050151;
    public static final int umeng_fb_reply_content_wrapper = 0x7f05014f;
    public static final int umeng_fb_reply_date = 0x7f050154;
    public static final int umeng_fb_reply_list = 0x7f05014e;
    public static final int umeng_fb_save = 0x7f050148;
    public static final int umeng_fb_send = 0x7f050150;
    public static final int umeng_update_content = 0x7f050157;
    public static final int umeng_update_id_cancel = 0x7f05015a;
    public static final int umeng_update_id_check = 0x7f050158;
    public static final int umeng_update_id_close = 0x7f050156;
    public static final int umeng_update_id_ignore = 0x7f05015b;
    public static final int umeng_update_id_ok = 0x7f050159;
    public static final int umeng_update_wifi_indicator = 0x7f050155;
    public static final int viewGroup = 0x7f0500cf;
    /**
     * view_pager (0x7f05003d), view_pager_container (0x7f05003c) and viewpager (0x7f0500ce) are
     * three separate ids. The underscore is part of the name, and picking the wrong spelling
     * resolves to a different view.
     */
    public static final int view_pager = 0x7f05003d;
    public static final int view_pager_container = 0x7f05003c;
    public static final int viewpager = 0x7f0500ce;
    public static final int webAliPayWap = 0x7f050011;
    /**
     * webView (0x7f0500d7) and webview (0x7f05000a) differ only in letter case, yet they are
     * distinct constants with distinct values because Java names are case-sensitive.
     */
    public static final int webView = 0x7f0500d7;
    public static final int webview = 0x7f05000a;
    /**
     * wheel and wheel2 take adjacent indices 0xe4 and 0xe5, directly before the dialog_ block at
     * 0xe6. The suffix 2 does not mean the value is derived from wheel; each is an independent
     * literal.
     */
    public static final int wheel = 0x7f0500e4;
    public static final int wheel2 = 0x7f0500e5;
}
