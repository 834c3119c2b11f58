// Stand-in for a piece of yasea's simplertmp (RTMP client, not served): a chunk header with its chunk stream id a_5, message stream id f and body length d.
package com.github.faucamp.simplertmp.packets;

public class RtmpHeader {
    public int a_5;
    public int f;
    public int d;
}
