/*
 * Turns a JSON string into a T, reporting failure as a FaceException.
 */
package com.renbevex.czy.util;

public interface Parser<T> {
    T parse(String json) throws FaceException;
}
