package app.forensics;

import com.google.gson.reflect.TypeToken;
import com.renbevex.czy.yasea.ui.BaseActivity;

/**
 * The constructor argument is ignored; the token is created with no type argument.
 */
public class ActivityTypeToken extends TypeToken {
    public ActivityTypeToken(BaseActivity activity) {
    }
}
