package unnamed;

/**
 * Local prices, used only when the server's price list has no plan for the chosen slot.
 */
public class PriceCalculator {
    private static final double VIP_MONTH_PRICE = 30; // 元/月
    private static final double MAIL_VIP_MONTH_PRICE = 20; // 元/月
    private static final int MIDOU_PER_YUAN = 10; // 个/元

    public static double getVipPrice(int months) {
        return months * VIP_MONTH_PRICE;
    }

    public static double getMailVipPrice(int months) {
        return months * MAIL_VIP_MONTH_PRICE;
    }

    public static double getMidouPrice(int count) {
        return count / (double) MIDOU_PER_YUAN;
    }
}
