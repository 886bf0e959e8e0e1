/*
 * Static 2D geometry helpers on Vec2: point-in-polygon by ray crossing, point-in-rectangle,
 * point-to-segment distance, vertex mean and areas. polygonArea on a vertex array packs it for
 * Triangulation and then sums the returned triangles with triangleArea; main only prints a sample
 * centre.
 */
package cn.telvalix.vcc.util;

import cn.telvalix.vcc.util.math.Vec2;
import cn.telvalix.vcc.util.math.Vec4;
import cn.telvalix.vcc.util.math.tessellator.Triangulation;

import java.util.ArrayList;
import java.util.List;

public class ShapeUtil {
    // Returns true if the point (x, y) lies inside the polygon
    public static boolean inPolygon(List<Vec2> polygon, float x, float y) {
        // Counts crossings of a ray from (x, y) toward +x: the loop covers edges i to i+1 and the
        // block after it covers the closing edge from the last point back to the first, so the
        // list need not repeat its first point. A repeated first point only adds a zero-length
        // edge that never counts. At least one point is needed because get(0) is used.
        int crossings = 0;

        for (int i = 0; i < polygon.size() - 1; i++) {
            double slope = (polygon.get(i + 1).x - polygon.get(i).x) /
                    (polygon.get(i + 1).y - polygon.get(i).y);
            // Half-open y test: an edge counts only when y lies from its lower end up to, but not
            // including, its upper end, so horizontal edges never count and a vertex exactly at
            // height y belongs only to the edge whose lower end it is.
            boolean cond1 = (polygon.get(i).y <= y) && (y < polygon.get(i + 1).y);
            boolean cond2 = (polygon.get(i + 1).y <= y) && (y < polygon.get(i).y);
            // Compares x with where the edge crosses height y; e.g. edge (0,0)-(2,4) at y = 2
            // crosses at x = 1, so a point with x = 0.5 counts a crossing.
            boolean cond3 = (x < slope * (y - polygon.get(i).y) + polygon.get(i).x);

            if ((cond1 || cond2) && cond3) {
                crossings++;
            }
        }
        double slope = (polygon.get(0).x - polygon.get(polygon.size() - 1).x) /
                (polygon.get(0).y - polygon.get(polygon.size() - 1).y);
        boolean cond1 = (polygon.get(polygon.size() - 1).y <= y) && (y < polygon.get(0).y);
        boolean cond2 = (polygon.get(0).y <= y) && (y < polygon.get(polygon.size() - 1).y);
        boolean cond3 = (x < slope * (y - polygon.get(polygon.size() - 1).y) + polygon.get(polygon.size() - 1).x);

        if ((cond1 || cond2) && cond3) {
            crossings++;
        }

        // If the number of crossings was odd, the point is in the polygon
        if (crossings % 2 != 0) return true;
        else return false;
    }

    // polygon 多边形点数组
    public static boolean inPolygon(Vec2[] polygon, float x, float y) {
        List<Vec2> pp = new ArrayList<>();
        for (Vec2 p : polygon) pp.add(p);
        return inPolygon(pp, x, y);
    }

    // polygon 多边形点数组
    public static boolean inPolygon(List<Vec2> polygon, Vec2 p) {
        return inPolygon(polygon, p.x, p.y);
    }

    public static boolean inRect(Vec4 bb, Vec2 p) {
        // bb holds x, y, width (z) and height (w); edges are inclusive, so with bb (0,0,2,1) the
        // point (2,1) is inside and (2.1,1) is not.
        if (p.x < bb.x || p.x > bb.x + bb.z || p.y < bb.y || p.y > bb.y + bb.w) return false;
        else return true;
    }

    /**
     * Calculate the distance between
     * point p and the segment lp1 --> lp2.
     */
    public static float pointLineDist(Vec2 p, Vec2 lp1, Vec2 lp2) {
        float A = p.x - lp1.x; // position of point rel one end of line
        float B = p.y - lp1.y;
        float C = lp2.x - lp1.x; // vector along line
        float D = lp2.y - lp1.y;

        float dot = A * C + B * D;
        float len_sq = C * C + D * D;
        // param is p's projection onto the line as a fraction from lp1 to lp2, clamped to the
        // nearer end outside 0..1; a zero-length segment keeps -1, giving the distance to lp1.
        // Example: p (2,1), lp1 (0,0), lp2 (4,0) give dot 8, len_sq 16, param 0.5, closest point
        // (2,0), distance 1.
        float param = -1;
        if (len_sq != 0) //in case of 0 length line
            param = dot / len_sq;

        float xx, yy;

        if (param < 0) {
            xx = lp1.x;
            yy = lp1.y;
        } else if (param > 1) {
            xx = lp2.x;
            yy = lp2.y;
        } else {
            xx = lp1.x + param * C;
            yy = lp1.y + param * D;
        }

        float dx = p.x - xx;
        float dy = p.y - yy;

        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float pointDistance(Vec2 v1, Vec2 v2) {
        return MathUtil.distance(v1, v2);
    }

    public static Vec2 center(Vec2... polygon) {
        // Returns the mean of the vertices, dividing each coordinate before summing; an empty
        // argument list yields (0,0).
        float cx = 0, cy = 0;
        for (Vec2 p : polygon) {
            cx += p.x / polygon.length;
            cy += p.y / polygon.length;
        }
        return new Vec2(cx, cy);
    }

    public static float triangleArea(Vec2[] tri) {
        // Returns -1 for any array not of length 3. Example: (0,0), (2,0), (0,3) give a cross
        // product of 6 and an area of 3.
        if (tri.length != 3) return -1;
        Vec2 v1 = tri[1].subtract(tri[0]);
        Vec2 v2 = tri[2].subtract(tri[0]);
        // The cross product is twice the triangle area, so it is halved.
        return Math.abs(v1.x * v2.y - v2.x * v1.y) / 2;
    }

    public static float polygonArea(Vec2[] polygon) {
        // Packs the vertices as x,y,0 triples for Triangulation; the result is the summed area of
        // the triangles it returns.
        float[] xyz = new float[polygon.length * 3];
        for (int i = 0; i < polygon.length; i++) {
            xyz[i * 3] = polygon[i].x();
            xyz[i * 3 + 1] = polygon[i].y();
            xyz[i * 3 + 2] = 0.f;
        }
        float[] tri_xyz = Triangulation.triangulate(xyz);
        return polygonArea(tri_xyz);
    }

    public static float polygonArea(float[] tri_xyz) {
        // Expects 9 floats per triangle, three x,y,z vertices, and returns -1 otherwise; z is
        // ignored, so 18 floats give the sum of two triangle areas and an empty array gives 0.
        if (tri_xyz.length % 9 != 0) return -1;
        float area = 0;
        for (int i = 0; i < tri_xyz.length / 9; i++) {
            Vec2 v0 = new Vec2(tri_xyz[i * 9], tri_xyz[i * 9 + 1]);
            Vec2 v1 = new Vec2(tri_xyz[i * 9 + 3], tri_xyz[i * 9 + 4]);
            Vec2 v2 = new Vec2(tri_xyz[i * 9 + 6], tri_xyz[i * 9 + 7]);
            area += ShapeUtil.triangleArea(new Vec2[]{v0, v1, v2});
        }
        return area;
    }

    public static void main(String[] args) {
        // Prints the vertex mean of five points, (0.5, 0.5): the x values and the y values each
        // sum to 2.5, divided by 5.
        Vec2[] pp = {new Vec2(0.f, 0.f), new Vec2(0.f, 1), new Vec2(1, 1), new Vec2(0.5f, 0.5f), new Vec2(1f, 0f)};
        System.out.println(ShapeUtil.center(pp).toString());
    }

}
