/*
 * Checks Graph building and search on small road layouts. It covers node lookup by position,
 * shortest paths with their road indices, one-to-all search with a distance cutoff, node kinds,
 * and region selection. It also checks space-syntax betweenness, including repeated runs over many
 * spokes to check counting under parallel work.
 */
package cn.telvalix.vcc.algorithm.shortest_path;

import cn.telvalix.vcc.algorithm.space_syntax.SpaceSyntax;
import cn.telvalix.vcc.util.math.Vec2;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class GraphTest {

    /** Builds one straight path a-b per pair of points, in order. */
    static Graph graph(float[]... ab) {
        Graph graph = new Graph();
        for (float[] p : ab) {
            // Each pair becomes its own one-edge GraphPath, so road indices follow argument order.
            // Shared end points merge through graph.node.
            GraphPath path = new GraphPath(graph);
            path.addEdge(new GraphEdge(path, graph.node(new Vec2(p[0], p[1])), graph.node(new Vec2(p[2], p[3]))));
        }
        return graph;
    }

    static List<Integer> indices(ShortestPath p) {
        return p.getAllPaths().stream().map(GraphPath::index).toList();
    }

    @Test
    void buildsAndSearchesARoadGraph() {
        // A(0,0)-B(1,0)-C(2,0), B-D(1,1), and E(5,0) on its own path to C
        Graph graph = graph(new float[]{0, 0, 1, 0}, new float[]{1, 0, 2, 0}, new float[]{1, 0, 1, 1}, new float[]{2, 0, 5, 0});
        GraphNode a = graph.node(new Vec2(0, 0));
        // A position built from floats and equal to (0,0) must return the same node object.
        assertSame(a, graph.node(new Vec2(0f, 0f)));

        ShortestPath ad = graph.getShortestPath(a, graph.node(new Vec2(1, 1)));
        // A to D runs A-B then B-D, 1 each, over roads 0 and 2.
        assertEquals(2.0f, ad.length(), 1e-6);
        assertEquals(List.of(0, 2), indices(ad));

        // Threshold 0 keeps every reachable node. The start is left out, so B, C, D and E make 4.
        Map<GraphNode, ShortestPath> all = graph.oneToAllShortestPath(a, 0);
        assertEquals(4, all.size());
        // E is reached through C: 2 to C plus 3 on to E.
        assertEquals(5.0f, all.get(graph.node(new Vec2(5, 0))).length(), 1e-6);
        // the threshold is a straight-line distance from the start
        assertFalse(graph.oneToAllShortestPath(a, 3).containsKey(graph.node(new Vec2(5, 0))));

        // (1.2, 0.9) is about 0.22 from D(1,1) and 0.92 from B(1,0).
        assertEquals(new Vec2(1, 1), graph.nearestNode(new Vec2(1.2f, 0.9f)).pos);
        // A, D and E each have one edge. B has three and is the junction, and C with two is the
        // PATH node.
        assertEquals(3, graph.nodes(GraphNode.GraphNodeType.END).size());
        assertEquals(List.of(new Vec2(1, 0)), graph.nodes(GraphNode.GraphNodeType.JUNCTION).stream().map(n -> n.pos).toList());
        assertEquals(1, graph.nodes(GraphNode.GraphNodeType.PATH).size());

        List<Vec2> region = List.of(new Vec2(4, -1), new Vec2(6, -1), new Vec2(6, 1), new Vec2(4, 1));
        // The square around E covers part of road 3 only. The test expects the map 3 -> 0.
        assertEquals(Map.of(3, 0), graph.selectGraph(region));
        // Two points make no region, and the result is null.
        assertNull(graph.selectGraph(region.subList(0, 2)));
    }

    @Test
    void unreachableEndGivesNull() {
        Graph graph = graph(new float[]{0, 0, 1, 0}, new float[]{5, 5, 6, 5});
        // The two roads share no node, so no route exists.
        assertNull(graph.getShortestPath(graph.node(new Vec2(0, 0)), graph.node(new Vec2(6, 5))));
    }

    @Test
    void shortestPathIsTheShortestNotTheFirstFound() {
        // A-B, B-C, A-D, D-C: A-B-C is 1 + sqrt(10), A-D-C is 3
        Graph graph = graph(new float[]{0, 0, 1, 0}, new float[]{1, 0, 0, 3}, new float[]{0, 0, 0, 2}, new float[]{0, 2, 0, 3});
        ShortestPath p = graph.getShortestPath(graph.node(new Vec2(0, 0)), graph.node(new Vec2(0, 3)));
        assertEquals(3.0f, p.length(), 1e-6);
        assertEquals(List.of(2, 3), indices(p));
    }

    @Test
    void oneToAllLeavesOutTheStart() {
        // (2,0) is reached through (1,0) for 2 or through (1,5) for about 10.2, yet the map holds
        // each node once.
        Graph graph = graph(new float[]{0, 0, 1, 0}, new float[]{1, 0, 2, 0}, new float[]{0, 0, 1, 5}, new float[]{1, 5, 2, 0});
        GraphNode a = graph.node(new Vec2(0, 0));
        Map<GraphNode, ShortestPath> all = graph.oneToAllShortestPath(a, 0);
        assertFalse(all.containsKey(a));
        assertEquals(3, all.size());
    }

    @Test
    void betweennessCountsRoutesOverEachPath() {
        // a star: A(-1,0), B(1,0) and D(0,2) on paths 0, 1, 2 to the centre C(0,0)
        Graph graph = graph(new float[]{-1, 0, 0, 0}, new float[]{0, 0, 1, 0}, new float[]{0, 0, 0, 2});
        // With cutoff 1.5 the counts drop to 1, 1 and 0. D at (0,2) is the only node more than 1.5
        // from the centre.
        assertArrayEquals(new float[]{5, 5, 5}, new SpaceSyntax(graph).calBetweenness(0));
        assertArrayEquals(new float[]{1, 1, 0}, new SpaceSyntax(graph).calBetweenness(1.5f));
    }

    @Test
    void betweennessLosesNoCountWhenSourcesRunInParallel() {
        // a star of 200 spokes, so the END nodes are split over parallel subtasks; each spoke
        // carries 2 * 200 - 1 routes
        float[][] spokes = new float[200][];
        // Spoke i ends at (cos i, sin i + i). The y values strictly increase with i, so no two
        // spokes share an end.
        for (int i = 0; i < spokes.length; i++) spokes[i] = new float[]{0, 0, (float) Math.cos(i), (float) Math.sin(i) + i};
        float[] expected = new float[spokes.length];
        // 2 * 200 - 1 = 399 for every spoke.
        Arrays.fill(expected, 2 * spokes.length - 1);
        // Ten runs, because a lost count under parallel work may show on only some runs.
        for (int run = 0; run < 10; run++) {
            assertArrayEquals(expected, new SpaceSyntax(graph(spokes)).calBetweenness(0));
        }
    }
}
