package com.valnevo.miyuan;

/**
 * Dimension IDs use type byte 0x06 and cover 0x7f060000 to 0x7f060017 with no gaps. Numbering
 * follows resource order, not the listing: indicator_right_padding is entry 0 though it is listed
 * last.
 */
public final class R$dimen {
    public static final int BasicTextSize=0x7f060009;
    public static final int ContentPadding=0x7f060014;
    public static final int LargeTextSize=0x7f060005;
    public static final int LargerTextSize=0x7f060006;
    public static final int LargestTextSize=0x7f060008;
    public static final int ListItemMarginTop=0x7f060016;
    public static final int ListItemMinHeight=0x7f060015;
    public static final int NormalBtnMinHeight=0x7f060012;
    public static final int NormalBtnMinWidth=0x7f060013;
    public static final int SmallTextSize=0x7f06000a;
    public static final int SmallerTextSize=0x7f06000b;
    public static final int SmallestTextSize=0x7f06000c;
    public static final int TopBarHeight=0x7f06000e;
    public static final int TopBtnMinHeight=0x7f060010;
    public static final int TopBtnMinWidth=0x7f060011;
    public static final int TopBtnTextSize=0x7f06000f;
    public static final int TopTitleTextSize=0x7f06000d;
    public static final int XLargeTextSize=0x7f060007;
    public static final int activity_horizontal_margin=0x7f060017;
    public static final int header_footer_left_right_padding=0x7f060003;
    public static final int header_footer_top_bottom_padding=0x7f060004;
    public static final int indicator_corner_radius=0x7f060001;
    public static final int indicator_internal_padding=0x7f060002;
    public static final int indicator_right_padding=0x7f060000;
}
