/*
 * Returns the key word of a space-separated name.
 */
package vn.lanvetra.english.flash.card.utils;

public class StringUtils {

    /**
     * Skips a leading lower-case "the": "the cat" gives "cat". A bare "the" throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String subString(String name) {
        String[] rs = name.split(" ");
        if (rs[0].equals("the")) {
            return rs[1];
        }
        return rs[0];
    }
}
