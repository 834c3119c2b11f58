package calibrate;

import org.json.JSONArray;

/**
 * What the evidence file list's request hands its reply to.
 */
public class CalibrateHelper {

    /**
     * It has one method, so a lambda can implement it.
     */
    public interface CalibrateCallback {
        /**
         * The reply's records, on the main thread.
         */
        void onRecords(JSONArray records);
    }
}
