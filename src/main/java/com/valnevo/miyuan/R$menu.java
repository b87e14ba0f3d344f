package com.valnevo.miyuan;

/**
 * Generated index of menu resources, with type byte 0x0b; main comes from the menu file named
 * main.
 */
public final class R$menu {
  public static final int main=0x7f0b0000;
}
