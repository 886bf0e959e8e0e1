/*
 * Exercises the library end to end and prints each result: it builds a five-road graph, asks for
 * the shortest route from (1,0) to (-2,3) and the betweenness of every road, clusters seven points
 * with DBSCAN, measures an L-shaped polygon and lays out a squarified tree map. With exactly two
 * arguments it also reads a shapefile's polylines. All graph steps share one Graph. Roads join
 * only where graph.node is given equal positions, which GraphTest checks returns the same node.
 */
import cn.telvalix.vcc.algorithm.cluster.AbstractClusterItem;
import cn.telvalix.vcc.algorithm.cluster.DBSCAN;
import cn.telvalix.vcc.algorithm.shortest_path.Graph;
import cn.telvalix.vcc.algorithm.shortest_path.GraphEdge;
import cn.telvalix.vcc.algorithm.shortest_path.GraphPath;
import cn.telvalix.vcc.algorithm.shortest_path.ShortestPath;
import cn.telvalix.vcc.algorithm.space_syntax.SpaceSyntax;
import cn.telvalix.vcc.algorithm.tree.TreeMap;
import cn.telvalix.vcc.util.ShapeUtil;
import cn.telvalix.vcc.util.ShpReader;
import cn.telvalix.vcc.util.math.Vec2;
import cn.telvalix.vcc.util.math.Vec4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses the library as a caller would. Arguments: a shapefile's folder and base name, for example
 * src/test/resources lines.
 */
public class Example {

    /** The caller's cluster item: a point with Euclidean distance. */
    static class Point extends AbstractClusterItem {
        final Vec2 pos;

        Point(float x, float y) {
            pos = new Vec2(x, y);
        }

        @Override
        public double getDistance(AbstractClusterItem item) {
            // The cast expects every item in the list to be a Point; mixing in another
            // AbstractClusterItem subclass throws ClassCastException.
            return pos.distance(((Point) item).pos);
        }

        @Override
        public String toString() {
            return pos.toString();
        }
    }

    /**
     * Each call creates a separate GraphPath holding one straight edge between the two positions'
     * nodes.
     */
    static void road(Graph graph, float x1, float y1, float x2, float y2) {
        GraphPath path = new GraphPath(graph);
        path.addEdge(new GraphEdge(path, graph.node(new Vec2(x1, y1)), graph.node(new Vec2(x2, y2))));
    }

    public static void main(String[] args) {
        Graph graph = new Graph();
        // Roads 0 and 1 give (0,0)-(1,0)-(0,3), roads 2 and 3 give (0,0)-(0,2)-(0,3), and road 4
        // runs on to (-2,3).
        road(graph, 0, 0, 1, 0);
        road(graph, 1, 0, 0, 3);
        road(graph, 0, 0, 0, 2);
        road(graph, 0, 2, 0, 3);
        road(graph, 0, 3, -2, 3);
        // From (1,0), road 1 reaches (0,3) in sqrt(10) ≈ 3.16, while going back through (0,0) and
        // (0,2) costs 1 + 3 = 4. Adding road 4's 2 gives about 5.16 against 6.
        ShortestPath path = graph.getShortestPath(graph.node(new Vec2(1, 0)), graph.node(new Vec2(-2, 3)));
        System.out.println("shortest path: length " + path.length() + " over roads " + path.getAllPaths().stream().map(GraphPath::index).toList());
        // GraphTest treats the argument 0 as no distance cutoff.
        System.out.println("betweenness: " + Arrays.toString(new SpaceSyntax(graph).calBetweenness(0)));

        List<AbstractClusterItem> points = new ArrayList<>();
        // Two tight groups of three points at (0,0) and (5,5), and a lone point at (9,0).
        for (float[] xy : new float[][]{{0, 0}, {0.5f, 0}, {0, 0.5f}, {5, 5}, {5.5f, 5}, {5, 5.5f}, {9, 0}}) {
            points.add(new Point(xy[0], xy[1]));
        }
        // (0.5,0) and (0,0.5) are 0.71 apart, so within eps 0.6 only each group's corner point
        // reaches both others.
        System.out.println("clusters: " + DBSCAN.process(points, 0.6f, 3));

        // A 2 by 2 square with its top-right unit square cut out, so the area is 3, as
        // ShapeUtilTest expects.
        Vec2[] l_shape = {new Vec2(0, 0), new Vec2(2, 0), new Vec2(2, 1), new Vec2(1, 1), new Vec2(1, 2), new Vec2(0, 2)};
        System.out.println("L-shape area: " + ShapeUtil.polygonArea(l_shape));
        // The weights total 24, matching the 6 by 4 area. Each Vec4 holds x, y, width and height.
        for (Vec4 r : TreeMap.squarify(new float[]{6, 6, 4, 3, 2, 2, 1}, new Vec4(0, 0, 6, 4))) {
            System.out.println("tree map rect: x " + r.x + " y " + r.y + " w " + r.z + " h " + r.w);
        }

        if (args.length == 2) {
            List<Vec2[]> lines = new ArrayList<>();
            // readAsPolyLine appends one Vec2 array per polyline to the given list.
            ShpReader.readAsPolyLine(args[0], args[1], lines);
            for (Vec2[] line : lines) System.out.println(args[1] + ": " + Arrays.toString(line));
        }
    }
}
