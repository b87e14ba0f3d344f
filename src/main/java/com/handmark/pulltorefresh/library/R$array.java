/*
 * Holds int identifiers for six array resources based at 0x7F0A0000. Education is entry 0 and car
 * entry 4, so field order is not entry order.
 */
package com.handmark.pulltorefresh.library;

public final class R$array {
    public static final int car = 2131361796;
    public static final int default_message = 2131361797;
    public static final int education = 2131361792;
    public static final int house = 2131361795;
    public static final int income = 2131361794;
    public static final int marriage = 2131361793;
    
    public R$array() {
    }
}
