// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): an AMF0 value.
package app.amf;

import java.io.IOException;
import java.io.OutputStream;

public interface AmfValue {
    void writeTo(OutputStream out) throws IOException;
}
