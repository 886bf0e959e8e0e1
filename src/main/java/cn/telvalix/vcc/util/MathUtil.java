/*
 * Euclidean distance helpers and a float comparison. isEqual treats values closer than 1e-6 as
 * equal, an absolute tolerance that does not scale with magnitude.
 */
package cn.telvalix.vcc.util;

import cn.telvalix.vcc.util.math.Vec2;

public class MathUtil {
    private static final float EPSILON = 1e-6f;

    public static float distance(Vec2 v1, Vec2 v2) {
        return v1.distance(v2);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }
}
