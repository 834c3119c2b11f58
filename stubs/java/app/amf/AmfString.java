// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): an AMF0 string.
package app.amf;

import com.github.faucamp.simplertmp.amf.AmfType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AmfString implements AmfValue {
    public final String value;

    public AmfString(String value) {
        this.value = value;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(AmfType.STRING.getValue());
        new DataOutputStream(out).writeUTF(value);
    }
}
