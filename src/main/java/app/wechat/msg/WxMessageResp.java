package app.wechat.msg;

import android.os.Bundle;

import wxresponse.WxResponse;

/**
 * Response of type 2 with no extra fields beyond the base response.
 */
public class WxMessageResp extends WxResponse
{

    public WxMessageResp( Bundle bundle )
    {
        fromBundle(bundle);
    }
    @Override
    public int getType()
    {
        return 2;
    }
}
