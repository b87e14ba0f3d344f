/*
 * Holds compile-time int IDs for nine animation resources, each packing the app package byte 0x7f,
 * the animation type byte 0x04 and a 16-bit entry index, with indices 0 through 8 and none
 * skipped.
 */
package com.alipay.android.app.sdk;

/**
 * Animation resources
 */
public final class R$anim {
    public static final int progress_round = 0x7f040000;
    public static final int slide_in_from_bottom = 0x7f040001;
    public static final int slide_in_from_top = 0x7f040002;
    public static final int slide_out_to_bottom = 0x7f040003;
    public static final int slide_out_to_top = 0x7f040004;
    public static final int umeng_fb_slide_in_from_left = 0x7f040005;
    public static final int umeng_fb_slide_in_from_right = 0x7f040006;
    public static final int umeng_fb_slide_out_from_left = 0x7f040007;
    public static final int umeng_fb_slide_out_from_right = 0x7f040008;
}
