package cn.telvalix.vcc.util;

public class StringUtil {
    /**
     * Prints the message only when print is true.
     */
    public static void debug(String message, boolean print) {
        // The caller still builds the message string even when print is false.
        if (print) System.out.println(message);
    }
}
