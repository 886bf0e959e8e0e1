/*
 * Holds a map node's id, its position and the edges that touch it. EdgeTest checks that each Edge
 * built appends itself to both end nodes' lists, so a list grows with every edge made on that
 * node.
 */
package cn.telvalix.vcc.basemap;

import cn.telvalix.vcc.util.math.Vec2;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private String id;
    private float x;
    private float y;

    // Edges register themselves here when they are built.
    private List<Edge> connected_edges = new ArrayList<>();

    public Node(String id, float x, float y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public String getId() {
        return id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Vec2 toVec2() {
        return new Vec2(x, y);
    }

    public void addConnectedEdge(Edge edge) {
        connected_edges.add(edge);
    }

    public List<Edge> getConnectedEdges() {
        return connected_edges;
    }
}
