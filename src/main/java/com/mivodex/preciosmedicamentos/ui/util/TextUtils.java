/*
 * Title-cases a string: it lowercases everything, then uppercases the first letter after the
 * start, whitespace, a period or an apostrophe, so "JUAN o'brien.sa" becomes "Juan O'Brien.Sa".
 */
package com.mivodex.preciosmedicamentos.ui.util;

public class TextUtils {

    public static String capitalizeString(String str) {
        boolean capitalize = false;
        // break string into char
        char[] chars = str.toLowerCase().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (!capitalize && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                capitalize = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' ||
                    chars[i] == '\'') {
                capitalize = false;
            }
        }
        return String.valueOf(chars);
    }
}
