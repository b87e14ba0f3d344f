/*
 * Holds int identifiers for nine animation resources, each packing Android's package byte 0x7F,
 * type byte 0x04 and an entry index into one int.
 */
package com.handmark.pulltorefresh.library;

public final class R$anim {
    /**
     * Values rise by one in field order, from 2130968576 (0x7F040000, entry 0) here to 2130968584
     * (entry 8) on the last field.
     */
    public static final int progress_round = 2130968576;
    public static final int slide_in_from_bottom = 2130968577;
    public static final int slide_in_from_top = 2130968578;
    public static final int slide_out_to_bottom = 2130968579;
    public static final int slide_out_to_top = 2130968580;
    public static final int umeng_fb_slide_in_from_left = 2130968581;
    public static final int umeng_fb_slide_in_from_right = 2130968582;
    public static final int umeng_fb_slide_out_from_left = 2130968583;
    public static final int umeng_fb_slide_out_from_right = 2130968584;
    
    public R$anim() {
    }
}
