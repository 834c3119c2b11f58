package com.artifex.mupdf.viewer.service;

/**
 * run does nothing, and the constructor does not keep its argument.
 */
public class IdleRunnable implements Runnable {

    public IdleRunnable(SocketListener socketListener) {
    }

    @Override
    public void run() {

    }
}
