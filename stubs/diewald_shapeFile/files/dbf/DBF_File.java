/*
 * Stand-in for the diewald_shapeFile reader library, which no reachable registry serves. Written
 * from the calls in cn.telvalix.vcc.util.ShpReader only; see README.md.
 */
package diewald_shapeFile.files.dbf;

/**
 * Logging switches set by the caller; this stand-in logs nothing.
 */
public class DBF_File {
    public static boolean LOG_INFO = true;
    public static boolean LOG_ONLOAD_HEADER = true;
    public static boolean LOG_ONLOAD_CONTENT = true;
}
