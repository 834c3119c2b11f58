// Stand-in for a piece of Tencent MTA (the wxop stat SDK, not served): the user's id, MAC address and type.
package statutil;

public class UserInfo {
    public String userId;
    public String mac;
    public int userType;
}
