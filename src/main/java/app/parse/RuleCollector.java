/*
 * Receives class names, key-value patterns and keyed lists from a producer.
 */
package app.parse;

import java.util.ArrayList;

public interface RuleCollector {
    void addClass(String name);

    void addPattern(String key, String value);

    void addException(String key, ArrayList values);
}
