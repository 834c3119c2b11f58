package app.forensics;

import com.google.gson.reflect.TypeToken;
import com.renbevex.czy.entity.NotarizationFormBean;
import com.renbevex.czy.yasea.ui.BaseActivity;

import java.util.List;

/**
 * The constructor argument is ignored; the token is the type of a template's field list.
 */
public class FormBeanListToken extends TypeToken<List<NotarizationFormBean>> {
    public FormBeanListToken(BaseActivity activity) {
    }
}
