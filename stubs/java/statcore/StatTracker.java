// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): the properties tracked for each custom event key.
package statcore;

import java.util.HashMap;
import java.util.Map;

public class StatTracker {
    public static Map<String, Object> eventProperties = new HashMap<>();
}
