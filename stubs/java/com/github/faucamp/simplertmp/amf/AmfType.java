// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): AMF0 type markers.
package com.github.faucamp.simplertmp.amf;

public enum AmfType {
    STRING(0x02), NULL(0x05);

    private final byte value;

    AmfType(int value) {
        this.value = (byte) value;
    }

    public byte getValue() {
        return value;
    }
}
