/*
 * A plain holder for message text, thumbnail and extra strings, plus the MediaObject contract,
 * whose implementations check themselves and copy their state to and from a Bundle.
 */
package app.wechat.msg;

import android.os.Bundle;

public final class MediaMessage
{
    public int sdkVer;
    public String title;
    public String description;
    public byte[] thumbData;
    public MediaObject mediaObject = null;
    public String mediaTagName;
    public String messageAction;
    public String messageExt;
    static public interface MediaObject {
        public boolean checkArgs();
        public int type();
        public void serialize( Bundle bundle );
        public void unserialize( Bundle bundle );
    }
}
