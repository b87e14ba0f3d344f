/*
 * Holds 15 compile-time int constants, one per style name, all with the high half 0x7f09 and low
 * halves 0x0 to 0xe, each used once. Fields are listed alphabetically by name, so their values
 * appear out of order.
 */
package com.handmark.pulltorefresh.library;

public final class R$style {
    /**
     * This field holds 0x2 and AppBaseTheme holds 0x0, so alphabetical order does not follow
     * numeric order.
     */
    public static final int AlertDialog=0x7f090002;
	 public static final int AppBaseTheme=0x7f090000;
	 public static final int AppTheme=0x7f090001;
	 public static final int CustomDialog=0x7f09000d;
	 public static final int CustomProgressDialog=0x7f09000e;
	 public static final int MyDialog=0x7f09000c;
	 public static final int NavigatorBar=0x7f090003;
	 public static final int NavigatorBar_Button=0x7f090004;
	 public static final int NavigatorBar_Reg=0x7f09000b;
	 public static final int NavigatorBar_SmallText=0x7f090005;
	 public static final int SelectItem=0x7f090008;
	 public static final int Tab=0x7f090009;
	 public static final int Tab_Mail=0x7f09000a;
	 public static final int Title=0x7f090006;
	 public static final int TitleBar=0x7f090007;

}
