/*
 * Represents a polyline of edges registered in a graph's paths list, with a running total of edge
 * lengths and an index that serves as its identity. Adding an edge also registers this path with
 * both of the edge's nodes, which is how Graph's search finds the paths touching a node.
 */
package cn.telvalix.vcc.algorithm.shortest_path;

import java.util.ArrayList;
import java.util.List;

public class GraphPath {

    private Graph graph;
    private final List<GraphEdge> edges;
    private int path_index;
    private float length;

    public GraphPath(Graph graph){
        edges = new ArrayList<GraphEdge>();
        this.graph = graph;
        // The index is the list size before adding, so paths built this way are numbered 0, 1, 2
        // in creation order.
        path_index = graph.paths.size();
        graph.paths.add(this);
    }

    public GraphPath(Graph graph, int path_index){
        edges = new ArrayList<GraphEdge>();
        this.graph = graph;
        this.path_index = path_index;
        this.graph.paths.add(this);
    }

    public void addEdge(final GraphEdge edge){
        addEdge(-1, edge);
    }

    public void addEdge(final int index, final GraphEdge edge){
        // An index of -1 appends, and any other value inserts at that position.
        if(index == -1) edges.add(edge);
        else edges.add(index, edge);
        edge.start.addPath(this);
        edge.end.addPath(this);
        length += edge.length();
    }

    public List<GraphEdge> edges(){
        return edges;
    }

    /**
     * Requires at least one edge. The path's ends are the start of the first edge and the end of
     * the last.
     */
    public GraphNode firstNode(){
        return edges.get(0).start;
    }

    public GraphNode lastNode(){
        return edges.get(edges.size()-1).end;
    }

    public float length(){
        return length;
    }
    
    public int index(){
        return path_index;
    }

    @Override
    public boolean equals(final Object o){
        if(this == o) return true;
        if(o == null || !(o instanceof GraphPath)) return false;
        GraphPath road = (GraphPath)o;
        if(path_index == road.path_index) return true;
        return false;
    }

    @Override
    public int hashCode() {
        return path_index;
    }
}
