package pay;

import java.util.Map;

/**
 * An Alipay result map: resultStatus, result and memo, and the result_code that the result text
 * carries among its "&"-joined fields; removeQuotes drops the quotes around that value.
 */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;
    public String resultCode;

    public PayResult(Map<String, String> rawResult, boolean removeQuotes) {
        // A null map leaves all four fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result != null) {
            // For example, a=1&result_code="42" gives "42" with its quotes, or 42 with
            // removeQuotes. If several fields match, the last one wins.
            for (String field : result.split("&")) {
                if (field.startsWith("result_code=")) {
                    resultCode = field.substring("result_code=".length());
                    if (removeQuotes) {
                        resultCode = resultCode.replace("\"", "");
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
