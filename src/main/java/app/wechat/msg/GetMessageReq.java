/*
 * A request read from a Bundle that carries a language and a country next to the base request
 * fields. toBundle writes both back under the same keys the constructor reads. checkArgs accepts
 * every instance.
 */
package app.wechat.msg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class GetMessageReq extends BaseReq {
    public String language;
    public String country;

    public GetMessageReq(Bundle bundle) {
        // Base fields are read first; the two extra fields use keys of their own, so they do not
        // clash with them.
        fromBundle(bundle);
        this.language = bundle.getString("_wxapi_getmessage_req_lang");
        this.country = bundle.getString("_wxapi_getmessage_req_country");
    }
    @Override
    public boolean checkArgs()
    {
        return true;
    }

    @Override
    public int getType()
    {
        return ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX;
    }

    @Override
    public void toBundle(Bundle bundle)
    {
        super.toBundle(bundle);
        bundle.putString("_wxapi_getmessage_req_lang", this.language);
        bundle.putString("_wxapi_getmessage_req_country", this.country);
    }
}
