/*
 * One operation that takes a Cookie and any number of arguments and returns an untyped result.
 */
package app.ufile;

import com.artifex.mupdf.fitz.Cookie;

public interface Task {
    Object execute(Cookie cookie, Object... args);
}
