/*
 * Stand-in for the diewald_shapeFile reader library, which no reachable registry serves. Written
 * from the calls in cn.telvalix.vcc.util.ShpReader only; see README.md.
 */
package diewald_shapeFile.files.shp.shapeTypes;

/**
 * A PolyLine record: the index of each part's first point, and every point as {x, y}.
 */
public class ShpPolyLine {
    protected final int[] parts;
    protected final double[][] points;

    public ShpPolyLine(int[] parts, double[][] points) {
        this.parts = parts;
        this.points = points;
    }

    public double[][] getPoints() {
        return points;
    }
}
