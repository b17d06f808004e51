/*
 * Small string helpers that turn LaTeX math delimiters into markdown ones and join a list or a
 * map's values with a separator.
 */
package com.gardario.haofangfa.utils;

import java.util.List;
import java.util.Map;

public class StringUtils {

    /** Turns the LaTeX delimiters \( \) \[ \] of an answer into the $$ that the markdown view renders. */
    public static String formatText(String text) {
        // The replacements are literal, so \(x\) becomes $$x$$ and inline math ends up in the same
        // form as display math.
        return text.replace("\\[", "$$").replace("\\]", "$$").replace("\\(", "$$").replace("\\)", "$$");
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String join(List<String> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            // A separator goes before each item except the first, judged by the buffer's length,
            // so an empty first item leaves the next one unseparated: ["", "a"] with "," gives
            // "a".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String joinValues(Map<Integer, Integer> map, String separator) {
        StringBuilder sb = new StringBuilder();
        // Values are joined in the map's own iteration order, and a null value is written as
        // "null".
        for (Integer value : map.values()) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
