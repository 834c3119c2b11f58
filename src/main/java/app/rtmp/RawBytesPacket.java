/*
 * Base for RTMP packets whose body is kept as raw bytes. b reads exactly a.d bytes into payload, a
 * returns that array, c returns payloadSize, and d writes nothing.
 */
package app.rtmp;

import com.github.faucamp.simplertmp.packets.RtmpHeader;
import com.github.faucamp.simplertmp.packets.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.SdkUtils;

public abstract class RawBytesPacket extends f_2 {
    public byte[] payload;
    public int payloadSize;

    public RawBytesPacket(final RtmpHeader header) {
        super(header);
    }

    @Override
    public byte[] a() {
        return payload;
    }

    @Override
    public void b(final InputStream in) throws IOException {
        // A fresh array is allocated on every read, replacing any earlier payload.
        payload = new byte[a.d];
        SdkUtils.readFully(in, payload);
    }

    @Override
    public int c() {
        // payloadSize is separate from payload.length; b does not update it.
        return payloadSize;
    }

    @Override
    public void d(final OutputStream out) {
    }
}
