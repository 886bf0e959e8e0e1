package cn.telvalix.vcc.spatialindex.object3d;

/**
 * An axis-aligned box given by its min and max corners.
 */
public class BoundingBox {
    public final float minX, minY, minZ;
    public final float maxX, maxY, maxZ;

    /**
     * Corners are stored as given; nothing checks that each min is at most its max.
     */
    public BoundingBox(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }
}
