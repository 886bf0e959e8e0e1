/*
 * An immutable 2D point with public float coordinates.
 */
package cn.telvalix.vcc.spatialindex.object2d;

public class Point2D {
    public final float x, y;

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
