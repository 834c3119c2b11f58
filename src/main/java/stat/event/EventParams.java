package stat.event;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

//holds the key and the parameters of a custom event
public class EventParams {

    //event key eg. id  for button_id
    public String key;

    // k-v json array for example :"ar":[true]
    public JSONArray jsonArray;

    // k-v json object
    public JSONObject jsonObject;

    /**
     * @param key  - refer to event key.
     * @param kvs  - not used.
     * @param properties - initial k-v properties, may be null.
     */
    public EventParams(String key, String[] kvs, Properties properties) {
        this.key = key;
        // When properties is null the object starts empty instead of null, so "kv" is always
        // present for this constructor.
        jsonObject = null;
        if (properties != null) {
            jsonObject = new JSONObject(properties);
        } else {
            jsonObject = new JSONObject();
        }
    }

    public EventParams() {
        jsonObject = null;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof EventParams) {
            EventParams stat = (EventParams) obj;
            // Equality and hashCode both rest on toString, so two params are equal exactly when
            // key, array and object serialize alike; mutating fields changes the hash.
            return toString().equals(stat.toString());
        }

        return false;
    }

    @Override
    public int hashCode() {

        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        // A null key prints as "null", so a null key and the literal key "null" compare equal.
        sb.append(key);
        sb.append(",");
        if (null != jsonArray)
            sb.append(jsonArray.toString());
        if (null != jsonObject)
            sb.append(jsonObject.toString());
        return sb.toString();

    }


}
