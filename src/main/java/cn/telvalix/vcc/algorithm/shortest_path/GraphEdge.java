/*
 * Links two nodes as a directed straight segment that may belong to a GraphPath. Creating an edge
 * registers it with both nodes, which updates their types.
 */
package cn.telvalix.vcc.algorithm.shortest_path;

import cn.telvalix.vcc.util.HashUtilities;
import cn.telvalix.vcc.util.MathUtil;

public class GraphEdge {
    public GraphNode start, end;
    public GraphPath path;

    public GraphEdge(final GraphNode start, final GraphNode end){
        this.start = start;
        this.end = end;
        start.addEdge(this);
        end.addEdge(this);
    }

    public GraphEdge(final GraphPath path, final GraphNode start, final GraphNode end){
        this(start, end);
        this.path = path;
    }

    /**
     * Computes the distance between the two end positions on each call.
     */
    public float length(){
        return MathUtil.distance(start.pos.x, start.pos.y, end.pos.x, end.pos.y);
    }

    public void path(GraphPath path){
        this.path = path;
    }

    @Override
    public boolean equals(Object o){
        if(this == o) return true;
        if(!(o instanceof GraphEdge)) return false;

        GraphEdge e = (GraphEdge)o;
        // Direction matters: an edge from a to b does not equal one from b to a.
        if(e.start.equals(start) && e.end.equals(end)) return true;
        return false;

    }

    @Override
    public int hashCode() {
        return HashUtilities.hash(start.pos.x, start.pos.y, end.pos.x, end.pos.y);
    }
}
