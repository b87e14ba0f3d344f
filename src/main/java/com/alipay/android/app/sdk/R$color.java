/*
 * Holds IDs for 37 color resources under type byte 0x08, covering entries 0x00 through 0x24 with
 * no gaps. Each field is a lookup key, not a color; an ARGB value comes from resolving it through
 * the platform Resources, for example with getColor.
 */
package com.alipay.android.app.sdk;

/**
 * Color resources
 */
public final class R$color {
    /**
     * Uppercase names come first because field order is by character code, where 'T' precedes 'a';
     * the IDs themselves follow a separate order, so TextColorGray (0x02) sits after
     * TextColorWhite (0x01) in value but before it here.
     */
    public static final int TextColorBlack = 0x7f080000;
    public static final int TextColorGray = 0x7f080002;
    public static final int TextColorWhite = 0x7f080001;
    public static final int ToastBgColor = 0x7f080003;
    public static final int activity_bgcolor = 0x7f080020;
    public static final int background = 0x7f080017;
    public static final int bgColor = 0x7f080008;
    public static final int black = 0x7f080012;
    public static final int blue = 0x7f080016;
    public static final int btnColor = 0x7f080004;
    public static final int btn_style_blue_normal = 0x7f08001c;
    public static final int btn_style_blue_pressed = 0x7f08001d;
    public static final int btn_style_red_normal = 0x7f08001a;
    public static final int btn_style_red_pressed = 0x7f08001b;
    public static final int btn_style_silver_normal = 0x7f08001e;
    public static final int btn_style_silver_pressed = 0x7f08001f;
    public static final int button_bg_grey = 0x7f080015;
    public static final int chat_default_message_bg = 0x7f080021;
    public static final int chat_default_message_txt = 0x7f080022;
    public static final int dark_red = 0x7f080010;
    public static final int dialog_tiltle_blue = 0x7f08000e;
    public static final int downLoadBackFocus = 0x7f08000c;
    public static final int downLoadBackNomal = 0x7f08000b;
    public static final int downLoadBackPressed = 0x7f08000d;
    public static final int downLoadTextNomal = 0x7f080009;
    public static final int downLoadTextPressed = 0x7f08000a;
    public static final int grey = 0x7f080013;
    public static final int light_grey = 0x7f080014;
    public static final int list_item_selector_bg_pressed = 0x7f080018;
    public static final int list_item_selector_border = 0x7f080019;
    public static final int red = 0x7f08000f;
    public static final int secondbtntextColor = 0x7f080006;
    public static final int textColorforCheckBox = 0x7f080007;
    public static final int textColorforItemTitle = 0x7f080005;
    /**
     * The pressed variant holds the lower index (0x23) and the normal one 0x24, so nothing can
     * rely on a normal ID plus one giving its pressed partner.
     */
    public static final int umeng_fb_color_btn_normal = 0x7f080024;
    public static final int umeng_fb_color_btn_pressed = 0x7f080023;
    public static final int white = 0x7f080011;
}
