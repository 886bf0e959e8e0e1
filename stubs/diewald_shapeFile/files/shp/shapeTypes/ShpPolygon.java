/*
 * Stand-in for the diewald_shapeFile reader library, which no reachable registry serves. Written
 * from the calls in cn.telvalix.vcc.util.ShpReader only; see README.md.
 */
package diewald_shapeFile.files.shp.shapeTypes;

import java.util.Arrays;

/**
 * A Polygon record has the PolyLine layout; its parts are rings.
 */
public class ShpPolygon extends ShpPolyLine {

    public ShpPolygon(int[] parts, double[][] points) {
        super(parts, points);
    }

    public int getNumberOfParts() {
        return parts.length;
    }

    /**
     * The points split by part: [part][point][x or y].
     */
    public double[][][] getPointsAs3DArray() {
        double[][][] result = new double[parts.length][][];
        for (int i = 0; i < parts.length; i++) {
            int end = i + 1 < parts.length ? parts[i + 1] : points.length;
            result[i] = Arrays.copyOfRange(points, parts[i], end);
        }
        return result;
    }
}
