/*
 * Holds a single int constant, main, in the 0x7f0b value range.
 */
package com.alipay.android.app.sdk;

public final class R$menu
{

    public static final int main = 0x7f0b0000;

    public R$menu()
    {
    }
}
