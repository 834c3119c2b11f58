/*
 * Lets an HttpCookie, which doesn't implement Serializable, pass through Java serialization. Both
 * cookie fields are transient. writeObject and readObject instead write and read eleven cookie
 * properties one by one, in a fixed order. readObject rebuilds a new HttpCookie into clientCookie.
 * On a deserialized instance the final cookie field stays null, so getCookie returns the rebuilt
 * cookie.
 */
package com.renbevex.czy.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableHttpCookie implements Serializable {

    /**
     * Streams written earlier carry this id; changing it makes reading them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6374381323722046732L;
    private transient HttpCookie clientCookie;
    private final transient HttpCookie cookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    // Prefers the cookie restored by deserialization over the original one
    public HttpCookie getCookie() {
        return this.clientCookie != null ? this.clientCookie : this.cookie;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Fields must be read in exactly writeObject's order and types: Strings, then a long, a
        // String pair, an int and two booleans. Reordering either side shifts every later field.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        // HttpCookie's constructor throws IllegalArgumentException for an invalid name, which
        // aborts deserialization.
        this.clientCookie = new HttpCookie(name, value);
        this.clientCookie.setComment((String) in.readObject());
        this.clientCookie.setCommentURL((String) in.readObject());
        this.clientCookie.setDomain((String) in.readObject());
        this.clientCookie.setMaxAge(in.readLong());
        this.clientCookie.setPath((String) in.readObject());
        this.clientCookie.setPortlist((String) in.readObject());
        this.clientCookie.setVersion(in.readInt());
        this.clientCookie.setSecure(in.readBoolean());
        this.clientCookie.setDiscard(in.readBoolean());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes the cookie getCookie gives, so a wrapper built by deserialization can be written
        // again.
        HttpCookie cookie = getCookie();
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }
}
