/*
 * Ignores the consumed value and only calls NetworkUtil.isNetworkAvailable with null, dropping its
 * result.
 */
package com.renbevex.czy.ui.base;

import androidx.core.util.Consumer;

import network.NetworkUtil;

public class NoPromptConsumer implements Consumer<Object> {
    @Override
    public void accept(Object o) {
        NetworkUtil.isNetworkAvailable(null);
    }
}
