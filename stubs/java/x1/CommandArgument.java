// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): the AMF0 null argument (the int is the kind R8 merged it under).
package x1;

import app.amf.AmfValue;

import com.github.faucamp.simplertmp.amf.AmfType;

import java.io.IOException;
import java.io.OutputStream;

public class CommandArgument implements AmfValue {
    public CommandArgument(int kind) {
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(AmfType.NULL.getValue());
    }
}
