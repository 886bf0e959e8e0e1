/*
 * Models a map edge between two Nodes, with a oneway flag and a public visited mark for
 * traversals. Equality and hashing use the id plus both endpoint ids in order, so A -> B and B ->
 * A differ.
 */
package cn.telvalix.vcc.basemap;

import cn.telvalix.vcc.util.MathUtil;
import cn.telvalix.vcc.util.math.Vec2;

public class Edge {
    private String id;
    private Node start;
    private Node end;

    public boolean oneway;// 道路属性，是否是单行道

    // 拓展属性
    public boolean visited = false;

    /**
     * Registers the new edge with both end nodes right away, so constructing an Edge also changes
     * the connected-edge lists of its nodes.
     */
    public Edge(String id, Node start, Node end, boolean oneway) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.oneway = oneway;

        start.addConnectedEdge(this);
        end.addConnectedEdge(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Edge) {
            Edge e = (Edge) o;
            if (this.id.equals(e.id) && this.start.equals(e.start) && this.end.equals(e.end)) return true;
            else return false;
        } else return false;
    }

    public String getId() {
        return id;
    }

    public Node getStart() {
        return start;
    }

    public Node getEnd() {
        return end;
    }

    public float length() {
        return MathUtil.distance(start.toVec2(), end.toVec2());
    }

    /**
     * With dir true the vector points from start to end, otherwise from end to start; e.g. start
     * (1,1) and end (4,5) give (3,4) or (-3,-4).
     */
    public Vec2 toVec(boolean dir) {
        return dir ? end.toVec2().subtract(start.toVec2()) : start.toVec2().subtract(end.toVec2());
    }

    @Override
    public String toString() {
        return start.getId() + " -> " + end.getId();
    }

    @Override
    public int hashCode() {
        return (this.id + start.getId() + end.getId()).hashCode();
    }
}
