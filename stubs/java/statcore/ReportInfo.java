// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): the app key an event is reported under.
package statcore;

public class ReportInfo {
    public String appKey;
}
