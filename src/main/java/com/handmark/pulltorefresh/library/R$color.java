/*
 * Holds int identifiers for 37 color resources, each 0x7F080000 (2131230720) plus an entry index
 * from 0 to 36.
 */
package com.handmark.pulltorefresh.library;

/**
 * Every field is a constant variable, so Java copies its value into the classes that read it when
 * those classes compile. A changed value here reaches them only once they are rebuilt.
 */
public final class R$color {
    /**
     * Fields are sorted by name with capitals first, not by value. TextColorBlack is 2131230720
     * (entry 0), TextColorWhite is entry 1 and TextColorGray is entry 2, so neighbouring fields
     * need not hold neighbouring IDs.
     */
    public static final int TextColorBlack = 2131230720;
    public static final int TextColorGray = 2131230722;
    public static final int TextColorWhite = 2131230721;
    public static final int ToastBgColor = 2131230723;
    public static final int activity_bgcolor = 2131230752;
    public static final int background = 2131230743;
    public static final int bgColor = 2131230728;
    public static final int black = 2131230738;
    public static final int blue = 2131230742;
    public static final int btnColor = 2131230724;
    public static final int btn_style_blue_normal = 2131230748;
    public static final int btn_style_blue_pressed = 2131230749;
    public static final int btn_style_red_normal = 2131230746;
    public static final int btn_style_red_pressed = 2131230747;
    public static final int btn_style_silver_normal = 2131230750;
    public static final int btn_style_silver_pressed = 2131230751;
    public static final int button_bg_grey = 2131230741;
    public static final int chat_default_message_bg = 2131230753;
    public static final int chat_default_message_txt = 2131230754;
    public static final int dark_red = 2131230736;
    public static final int dialog_tiltle_blue = 2131230734;
    public static final int downLoadBackFocus = 2131230732;
    public static final int downLoadBackNomal = 2131230731;
    public static final int downLoadBackPressed = 2131230733;
    public static final int downLoadTextNomal = 2131230729;
    public static final int downLoadTextPressed = 2131230730;
    public static final int grey = 2131230739;
    public static final int light_grey = 2131230740;
    public static final int list_item_selector_bg_pressed = 2131230744;
    public static final int list_item_selector_border = 2131230745;
    public static final int red = 2131230735;
    public static final int secondbtntextColor = 2131230726;
    public static final int textColorforCheckBox = 2131230727;
    public static final int textColorforItemTitle = 2131230725;
    /**
     * The pressed variant below has the lower entry, 35 (2131230755). This normal variant is entry
     * 36, the highest value in the class.
     */
    public static final int umeng_fb_color_btn_normal = 2131230756;
    public static final int umeng_fb_color_btn_pressed = 2131230755;
    public static final int white = 2131230737;
    
    /**
     * The constructor sets no state; the class serves only as a holder for its constants.
     */
    public R$color() {
    }
}
