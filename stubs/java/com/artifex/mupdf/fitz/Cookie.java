package com.artifex.mupdf.fitz;

/**
 * Stand-in for MuPDF's Cookie (a renderer, not rebuilt): the token a running task is given, which
 * can ask it to stop.
 */
public class Cookie {
    public volatile boolean aborted;

    public void abort() {
        aborted = true;
    }
}
