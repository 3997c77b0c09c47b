/*
 * Static string helpers: a check for null or empty strings, and a hash that matches
 * String.hashCode.
 */
package app.text;

import java.util.regex.Pattern;

public abstract class StringUtils {
    private final static Pattern REG_MULTI_SPACE = Pattern.compile("([\t\r\n])+");

    public static final boolean isEmpty(String value) {
        return value == null || value.length() <= 0;
    }

    public static final int hashCode(String instance) {
        // Adds up each char times a power of 31, so "ab" gives 97*31+98 = 3105, "" gives 0 and
        // null throws NullPointerException.
        int h = 0;
        if (instance.length() > 0) {
            char val[] = instance.toCharArray();

            for (char aVal : val) {
                h = 31 * h + aVal;
            }
        }
        return h;
    }
}
