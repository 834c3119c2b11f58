/*
 * A request that carries a language, a country and a MediaMessage, rebuilt from and written back
 * to a Bundle. The constructor fills the message from flat "_wxobject_" keys and creates the media
 * object reflectively from a stored class name. checkArgs validates the message fields against
 * size limits before deferring to the media object's own check. toBundle writes the same keys,
 * renaming the class's package the other way, so a bundle from toBundle can be read back by the
 * constructor.
 */
package app.wechat.msg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.utils.Log;

public class ShowMessageReq extends BaseReq {
    public String language;
    public MediaMessage message;
    public String country;

    /**
     * Every message field is read from the same flat bundle as the request fields; missing keys
     * leave nulls, and 0 for sdkVer.
     */
    public ShowMessageReq(Bundle bundle) {
        fromBundle(bundle);
        this.language = bundle.getString("_wxapi_showmessage_req_lang");
        this.country = bundle.getString("_wxapi_showmessage_req_country");
        this.message = new MediaMessage();
        MediaMessage mediaMessage = this.message;
        mediaMessage.sdkVer = bundle.getInt("_wxobject_sdkVer");
        mediaMessage.title = bundle.getString("_wxobject_title");
        mediaMessage.description = bundle.getString("_wxobject_description");
        mediaMessage.thumbData = bundle.getByteArray("_wxobject_thumbdata");
        mediaMessage.mediaTagName = bundle.getString("_wxobject_mediatagname");
        mediaMessage.messageAction = bundle.getString("_wxobject_message_action");
        mediaMessage.messageExt = bundle.getString("_wxobject_message_ext");

        String className = bundle.getString("_wxobject_identifier_");
        // The stored name is moved from the openapi package to modelmsg; for example
        // "com.tencent.mm.sdk.openapi.X" becomes "com.tencent.mm.sdk.modelmsg.X".
        if ((className != null) && (className.length() != 0))
            className = className.replace("com.tencent.mm.sdk.openapi", "com.tencent.mm.sdk.modelmsg");
        else {
            Log.e("MicroMsg.SDK.WXMediaMessage", "pathOldToNew fail, oldPath is null");
        }
        // A null or empty name skips loading, leaving mediaObject null.
        if ((className != null) && (className.length() > 0))
            try {
                // The class is loaded without running its static initializer, and the cast to
                // MediaObject throws if it does not implement it.
                Class<? extends MediaMessage.MediaObject> objectClass = Class.forName(className, false, ShowMessageReq.class.getClassLoader())
                        .asSubclass(MediaMessage.MediaObject.class);
                // newInstance needs a public no-argument constructor; any failure here or in
                // unserialize is caught and logged, so construction still completes.
                MediaMessage.MediaObject mediaObject = objectClass.newInstance();
                mediaMessage.mediaObject = mediaObject;
                mediaObject.unserialize(bundle);
            }catch (Exception exception)
            {
                exception.printStackTrace();
                Log.e("MicroMsg.SDK.WXMediaMessage", "get media object from bundle failed: unknown ident " + className + ", ex = " + exception.getMessage());
            }
    }
    @Override
    public boolean checkArgs()
    {
        // The checks run in a fixed order and stop at the first failure, each logging its reason.
        if (this.message == null)
        {
            return false;
        }
        String errorMessage;
        MediaMessage mediaMessage = this.message;
        // A missing media object gives type 0, so the emoji rule does not apply and the null check
        // further down reports it instead.
        int type = mediaMessage.mediaObject == null ? 0 : mediaMessage.mediaObject.type();

        if ((type == WXMediaMessage.IMediaObject.TYPE_EMOJI) && ((mediaMessage.thumbData == null) || (mediaMessage.thumbData.length == 0)))
        {
            errorMessage = "checkArgs fail, thumbData should not be null when send emoji";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        // The thumbnail may hold at most 32768 bytes; a 40000-byte thumbnail fails here even when
        // every other field is valid.
        if ((mediaMessage.thumbData != null) && (mediaMessage.thumbData.length > 32768))
        {
            errorMessage = "checkArgs fail, thumbData is invalid";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        if ((mediaMessage.title != null) && (mediaMessage.title.length() > WXMediaMessage.TITLE_LENGTH_LIMIT))
        {
            errorMessage = "checkArgs fail, title is invalid";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        if ((mediaMessage.description != null) && (mediaMessage.description.length() > WXMediaMessage.DESCRIPTION_LENGTH_LIMIT))
        {
            errorMessage = "checkArgs fail, description is invalid";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        // Title and description limits are checked before this, so an overlong title is reported
        // even when the media object is also missing.
        if (mediaMessage.mediaObject == null)
        {
            errorMessage = "checkArgs fail, mediaObject is null";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        if ((mediaMessage.mediaTagName != null) && (mediaMessage.mediaTagName.length() > WXMediaMessage.MEDIA_TAG_NAME_LENGTH_LIMIT))
        {
            errorMessage = "checkArgs fail, mediaTagName is too long";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        if ((mediaMessage.messageAction != null) && (mediaMessage.messageAction.length() > WXMediaMessage.MESSAGE_ACTION_LENGTH_LIMIT))
        {
            errorMessage = "checkArgs fail, messageAction is too long";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        if ((mediaMessage.messageExt != null) && (mediaMessage.messageExt.length() > WXMediaMessage.MESSAGE_EXT_LENGTH_LIMIT))
        {
            errorMessage = "checkArgs fail, messageExt is too long";
            Log.e("MicroMsg.SDK.WXMediaMessage", errorMessage);
            return false;
        }

        // After all message-level checks pass, the media object's own check gives the result.
        return mediaMessage.mediaObject.checkArgs();
    }
    @Override
    public void toBundle(Bundle bundle) {
        // message must be non-null here, as checkArgs requires.
        MediaMessage mediaMessage = this.message;
        Bundle objectBundle = new Bundle();
        objectBundle.putInt("_wxobject_sdkVer", mediaMessage.sdkVer);
        objectBundle.putString("_wxobject_title", mediaMessage.title);
        objectBundle.putString("_wxobject_description", mediaMessage.description);
        objectBundle.putByteArray("_wxobject_thumbdata", mediaMessage.thumbData);
        if (mediaMessage.mediaObject != null) {
            String name = mediaMessage.mediaObject.getClass().getName();
            if (name.length() == 0) {
                Log.e("MicroMsg.SDK.WXMediaMessage", "pathNewToOld fail, newPath is null");
            } else {
                // Reverses the constructor's rename: "com.tencent.mm.sdk.modelmsg.X" is written as
                // "com.tencent.mm.sdk.openapi.X".
                name = name.replace("com.tencent.mm.sdk.modelmsg", "com.tencent.mm.sdk.openapi");
            }
            objectBundle.putString("_wxobject_identifier_", name);
            mediaMessage.mediaObject.serialize(objectBundle);
        }

        objectBundle.putString("_wxobject_mediatagname", mediaMessage.mediaTagName);
        objectBundle.putString("_wxobject_message_action", mediaMessage.messageAction);
        objectBundle.putString("_wxobject_message_ext", mediaMessage.messageExt);

        // The base fields go into objectBundle first, so the merge below carries them into the
        // target bundle together with the message keys.
        super.toBundle(objectBundle);
        bundle.putString("_wxapi_showmessage_req_lang", this.language);
        bundle.putString("_wxapi_showmessage_req_country", this.country);
        // putAll replaces any key already in the target bundle with the value from objectBundle.
        bundle.putAll(objectBundle);
    }

    @Override
    public int getType()
    {
        return ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX;
    }
}
