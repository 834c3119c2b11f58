/*
 * Reads a whole character stream into one trimmed string, and tests strings for being null or
 * empty.
 */
package app.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {
    public static final String readStreamToString(InputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line, the last one too, gets a newline, so the final trim drops the
                // trailing one, along with any whitespace at either end of the whole text.
                builder.append(line).append("\n");
            }
        } catch (IOException exception) {
            // On a read failure the error is printed and the lines read so far are still returned.
            exception.printStackTrace();
        }
        return builder.toString().trim();
    }

    public static final boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
