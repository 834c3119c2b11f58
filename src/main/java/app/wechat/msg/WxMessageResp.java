/*
 * A response rebuilt from a Bundle by the base class; it accepts every instance and reports itself
 * as a send-message-to-WeChat command.
 */
package app.wechat.msg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxMessageResp extends BaseResp
{

    public WxMessageResp( Bundle bundle )
    {
        fromBundle(bundle);
    }
    @Override
    public boolean checkArgs()
    {
        return true;
    }
    @Override
    public int getType()
    {
        return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
    }
}
