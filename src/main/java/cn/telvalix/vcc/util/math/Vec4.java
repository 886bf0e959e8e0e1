package cn.telvalix.vcc.util.math;

/**
 * Used as a rectangle: x, y, then width in z and height in w.
 */
public class Vec4 {
    public float x, y, z, w;

    /**
     * Nothing checks that the width in z and the height in w are non-negative.
     */
    public Vec4(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
