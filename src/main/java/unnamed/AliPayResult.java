package unnamed;

/**
 * 支付宝客户端支付结果: resultStatus={...};memo={...};result={...}, resultStatus 9000 为支付成功
 */
public class AliPayResult {
    private String resultStatus;
    private String memo;

    public AliPayResult(String raw) {
        this.resultStatus = getValue(raw, "resultStatus");
        this.memo = getValue(raw, "memo");
    }

    private static String getValue(String raw, String key) {
        if (raw != null) {
            int start = raw.indexOf(key + "={");
            if (start >= 0) {
                // Skips the key and "={", so for "memo={ok}" the value starts at "ok".
                start += key.length() + 2;
                int end = raw.indexOf("}", start);
                if (end >= 0) {
                    return raw.substring(start, end);
                }
            }
        }
        // A missing key or closing brace gives null, and isSuccess is then false.
        return null;
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    /**
     * Never null: the memo, or the status when the memo is empty.
     */
    public String getErrorMessage() {
        if (memo != null && memo.length() > 0) {
            return memo;
        }
        return "resultStatus=" + resultStatus;
    }
}
