// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): a packet with its header a; a() body array, b() reads, c() size, d() writes the body.
package com.github.faucamp.simplertmp.packets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class f_2 {
    public RtmpHeader a;

    public f_2(RtmpHeader header) {
        this.a = header;
    }

    public abstract byte[] a();

    public abstract void b(InputStream in) throws IOException;

    public abstract int c();

    public abstract void d(OutputStream out) throws IOException;
}
