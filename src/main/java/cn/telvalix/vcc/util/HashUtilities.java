/*
 * Hashes any number of floats by content through Arrays.hashCode.
 */
package cn.telvalix.vcc.util;

import java.util.Arrays;

public class HashUtilities {
    public static int hash(float... values) {
        return Arrays.hashCode(values);
    }
}
