/*
 * Base for RTMP packets whose body is a sequence of AMF values. Callers append strings or other
 * AmfValue objects, and writeValues serializes them in insertion order. The list is created only
 * on the first add.
 */
package app.rtmp;

import com.github.faucamp.simplertmp.amf.AmfType;
import com.github.faucamp.simplertmp.packets.RtmpHeader;
import com.github.faucamp.simplertmp.packets.f_2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.amf.AmfValue;
import app.amf.AmfString;

public abstract class AmfDataPacket extends f_2 {
    /**
     * Stays null until the first addValue call, and writeValues treats null as "no values".
     */
    public List<AmfValue> values;

    public AmfDataPacket(final RtmpHeader header) {
        super(header);
    }

    public void addString(String str) {
        addValue(new AmfString(str));
    }

    public void addValue(AmfValue value) {
        if (values == null)
            values = new ArrayList<AmfValue>();
        values.add(value);
    }

    /** Writes all added values, or a single AMF null when none were added. */
    public void writeValues(OutputStream out) throws IOException {
        if (values != null) {
            for (AmfValue value : values) {
                value.writeTo(out);
            }
        } else {
            // Only a null list reaches this branch; because the field is public, a list set to
            // empty writes nothing at all.
            out.write(AmfType.NULL.getValue());
        }
    }
}
