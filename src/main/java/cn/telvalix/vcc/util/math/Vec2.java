/*
 * A mutable 2D float vector whose equality and hash go by value through Float.compare and
 * Float.hashCode, so 0.0 and -0.0 differ and NaN equals NaN. The double constructor narrows both
 * values to float. Because x and y are public, a vector used as a hash key must not be changed
 * after insertion.
 */
package cn.telvalix.vcc.util.math;

import cn.telvalix.vcc.util.MathUtil;

public class Vec2 {
    public float x, y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2(double x, double y) {
        this((float) x, (float) y);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float distance(Vec2 v) {
        return MathUtil.distance(x, y, v.x, v.y);
    }

    public Vec2 subtract(Vec2 v) {
        return new Vec2(x - v.x, y - v.y);
    }

    /**
     * Equality and hash go by value, so equal positions key the same graph node.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec2)) return false;
        Vec2 v = (Vec2) o;
        return Float.compare(x, v.x) == 0 && Float.compare(y, v.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
