/*
 * Holds int identifiers for 24 dimension resources, each 0x7F060000 (2131099648) plus an entry
 * index from 0 to 23.
 */
package com.handmark.pulltorefresh.library;

public final class R$dimen {
    /**
     * Entry order differs from field order. For example, 2131099657 minus the base 2131099648
     * gives BasicTextSize entry 9, while the padding and radius fields near the end hold entries 0
     * to 4.
     */
    public static final int BasicTextSize = 2131099657;
    public static final int ContentPadding = 2131099668;
    public static final int LargeTextSize = 2131099653;
    public static final int LargerTextSize = 2131099654;
    public static final int LargestTextSize = 2131099656;
    public static final int ListItemMarginTop = 2131099670;
    public static final int ListItemMinHeight = 2131099669;
    public static final int NormalBtnMinHeight = 2131099666;
    public static final int NormalBtnMinWidth = 2131099667;
    public static final int SmallTextSize = 2131099658;
    public static final int SmallerTextSize = 2131099659;
    public static final int SmallestTextSize = 2131099660;
    public static final int TopBarHeight = 2131099662;
    public static final int TopBtnMinHeight = 2131099664;
    public static final int TopBtnMinWidth = 2131099665;
    public static final int TopBtnTextSize = 2131099663;
    public static final int TopTitleTextSize = 2131099661;
    public static final int XLargeTextSize = 2131099655;
    /**
     * At 2131099671 this is entry 23, the largest value here.
     */
    public static final int activity_horizontal_margin = 2131099671;
    public static final int header_footer_left_right_padding = 2131099651;
    public static final int header_footer_top_bottom_padding = 2131099652;
    public static final int indicator_corner_radius = 2131099649;
    public static final int indicator_internal_padding = 2131099650;
    /**
     * This value equals the base itself, so it is entry 0.
     */
    public static final int indicator_right_padding = 2131099648;
    
    public R$dimen() {
    }
}
