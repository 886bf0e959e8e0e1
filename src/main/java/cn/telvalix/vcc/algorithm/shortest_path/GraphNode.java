/*
 * Represents a graph vertex at a position, recording the paths and edges that touch it and
 * classifying itself by its edge count. Equality and hash follow pos alone, matching Graph's
 * position-keyed map.
 */
package cn.telvalix.vcc.algorithm.shortest_path;

import cn.telvalix.vcc.util.math.Vec2;

import java.util.ArrayList;
import java.util.List;

public class GraphNode {

    public enum GraphNodeType {
        JUNCTION, END, PATH;
    };

    public Vec2 pos;

    /**
     * Stays null until the first edge is added.
     */
    public GraphNodeType type;

    public List<GraphPath> connected_paths;

    public List<GraphEdge> connected_edges;


    public GraphNode(final Vec2 pos){
        this.pos = pos;
        connected_paths = new ArrayList<GraphPath>();
        connected_edges = new ArrayList<GraphEdge>();
    }

    /**
     * Paths already present, judged by GraphPath.equals on index, are ignored.
     */
    public void addPath(final GraphPath path){
        if (connected_paths.contains(path)) return;

        connected_paths.add(path);
    }

    public void addEdge(final GraphEdge edge){
        if (connected_edges.contains(edge)) return;
        connected_edges.add(edge);
        initNodeType();
    }

    /**
     * One distinct edge gives END, two give PATH, and three or more give JUNCTION. For example, a
     * node shared by three edges becomes a JUNCTION.
     */
    private void initNodeType(){
        switch (connected_edges.size()){
            case 1:
                type = GraphNodeType.END;
                break;
            case 2:
                type = GraphNodeType.PATH;
                break;
            default:
                type = GraphNodeType.JUNCTION;
                break;
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (!(o instanceof GraphNode))
            return false;
        GraphNode n = (GraphNode) o;
        return n.pos.equals(pos);
    }

    @Override
    public int hashCode() {
        return pos.hashCode();
    }
}
