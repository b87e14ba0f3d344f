package com.valnevo.miyuan;

/**
 * Numbered by resource order, not listing order: education is entry 0.
 */
public final class R$array {
    public static final int car=0x7f0a0004;
    public static final int default_message=0x7f0a0005;
    public static final int education=0x7f0a0000;
    public static final int house=0x7f0a0003;
    public static final int income=0x7f0a0002;
    public static final int marriage=0x7f0a0001;
}
