// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): a command (name, transaction id, then its AMF values).
package com.github.faucamp.simplertmp.packets;

import app.amf.AmfString;
import app.rtmp.AmfDataPacket;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class d_2 extends AmfDataPacket {
    public final String name;
    public final int transactionId;

    public d_2(String name, int transactionId) {
        super(new RtmpHeader());
        this.name = name;
        this.transactionId = transactionId;
    }

    @Override
    public byte[] a() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            d(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return body.toByteArray();
    }

    @Override
    public void b(InputStream in) throws IOException {
        throw new IOException("command bodies are only written");
    }

    @Override
    public int c() {
        return a().length;
    }

    @Override
    public void d(OutputStream out) throws IOException {
        new AmfString(name).writeTo(out);
        DataOutputStream data = new DataOutputStream(out);
        data.writeByte(0);
        data.writeDouble(transactionId);
        writeValues(out);
    }
}
