/*
 * Checks DBSCAN.process on 2D points with radius 1.05, which reaches grid neighbours 1 apart but
 * not diagonals about 1.41 apart, and a minimum of 4. The tests expect clusters in discovery
 * order, with the second cluster numbered 2. A noise point is flagged and keeps cluster -1, and a
 * point first marked as noise joins a cluster once when reached again.
 */
package cn.telvalix.vcc.algorithm.cluster;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DBSCANTest {

    /** The caller's part: a 2D point with Euclidean distance. */
    static class Point extends AbstractClusterItem {
        final double x, y;

        Point(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public double getDistance(AbstractClusterItem item) {
            Point p = (Point) item;
            return Math.hypot(x - p.x, y - p.y);
        }
    }

    /** A 3x3 grid of points 1 apart, from (x0, 0). */
    static void grid(List<AbstractClusterItem> points, double x0) {
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) points.add(new Point(x0 + i, j));
    }

    @Test
    void clustersTwoGridsAndMarksTheLonePointAsNoise() {
        List<AbstractClusterItem> points = new ArrayList<>();
        grid(points, 0);
        // At (50,50) this point is far from both grids.
        Point lone = new Point(50, 50);
        points.add(lone);
        grid(points, 10);

        List<List<AbstractClusterItem>> clusters = DBSCAN.process(points, 1.05f, 4);

        assertEquals(2, clusters.size());
        assertEquals(9, clusters.get(0).size());
        // The grid added first becomes the first cluster in the result list.
        assertEquals(new HashSet<>(points.subList(0, 9)), new HashSet<>(clusters.get(0)));
        assertEquals(9, clusters.get(1).size());
        assertTrue(clusters.get(1).stream().allMatch(p -> p.getCluster() == 2));
        assertTrue(lone.getNoised());
        assertEquals(-1, lone.getCluster());
    }

    @Test
    void aNoisePointReachedAgainJoinsOnce() {
        List<AbstractClusterItem> points = new ArrayList<>();
        // This point lies exactly 1 from (2,0) and (2,1) and farther from every other grid point.
        // Since it comes first in the list, it is visited before the grid's cluster can reach it.
        points.add(new Point(2 + Math.sqrt(3) / 2, 0.5));
        grid(points, 0);

        List<List<AbstractClusterItem>> clusters = DBSCAN.process(points, 1.05f, 4);

        assertEquals(1, clusters.size());
        assertEquals(10, clusters.get(0).size());
        // Size 10 with all ten points present means the former noise point joined once, with no
        // duplicate.
        assertEquals(new HashSet<>(points), new HashSet<>(clusters.get(0)));
    }
}
