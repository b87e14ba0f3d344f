package unnamed;

/**
 * 易宝充值卡支付结果: key=value lines, r1_Code=1 为提交成功
 */
public class YeepayResult {
    private String code;
    private String message;

    public YeepayResult(String content) {
        if (content != null) {
            for (String line : content.split("\r?\n")) {
                int index = line.indexOf('=');
                if (index > 0) {
                    String key = line.substring(0, index).trim();
                    String value = line.substring(index + 1).trim();
                    if (key.equals("r1_Code")) {
                        code = value;
                    } else if (key.equals("rq_ReturnMsg")) {
                        message = value;
                    }
                }
            }
        }
    }

    public boolean isSuccess() {
        return "1".equals(code);
    }

    public String getErrorMessage() {
        return message;
    }
}
