/*
 * Holds the single menu resource id, main, at 0x7f0b0000.
 */
package kankan.wheel;

public final class R$menu {
    public static final int main = 0x7f0b0000;
}
