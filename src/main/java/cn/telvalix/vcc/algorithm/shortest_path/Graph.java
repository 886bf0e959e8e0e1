/*
 * Holds a graph whose nodes are interned by position and whose weighted links are whole GraphPath
 * polylines, and runs Dijkstra's search over it. searchGraph extends the current ShortestPath
 * along each path touching a node. putPathIntoMap keeps the shorter candidate per end node and
 * ignores settled nodes. The private getShortestPath picks the pending candidate with the smallest
 * length to settle next. GraphPath constructors append themselves to paths.
 */
package cn.telvalix.vcc.algorithm.shortest_path;

import cn.telvalix.vcc.util.MathUtil;
import cn.telvalix.vcc.util.ShapeUtil;
import cn.telvalix.vcc.util.math.Vec2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Graph {
    /**
     * Keys are positions, so node returns the same GraphNode for equal Vec2 keys, and the graph
     * holds at most one node per position.
     */
    private final Map<Vec2, GraphNode> node_map = new HashMap<Vec2, GraphNode>();

    protected final List<GraphPath> paths = new ArrayList<GraphPath>();

    private boolean debug = false;

    public List<GraphPath> paths(){return paths;}

    public GraphNode node(final Vec2 pos){
        GraphNode n = node_map.get(pos);
        if(n == null){
            n = new GraphNode(pos);
            node_map.put(pos, n);
        }
        return n;
    }

    /**
     * Returns null for an empty graph. On a tie it keeps the first node met in map order.
     */
    public GraphNode nearestNode(Vec2 pos){
        float min_dist = Float.MAX_VALUE;
        GraphNode n = null;
        for(Vec2 v : node_map.keySet()){
            float d = v.distance(pos);
            if(min_dist > d)    {min_dist=d; n=node_map.get(v);}
        }
        return n;
    }

    public List<GraphNode> nodes(){return new ArrayList<GraphNode>(node_map.values());}

    public List<GraphNode> nodes(GraphNode.GraphNodeType type){
        List<GraphNode> type_nodes = new ArrayList<GraphNode>();
        for(GraphNode node : node_map.values()){
            if(node.type == type){
                type_nodes.add(node);
            }
        }
        return type_nodes;
    }

    /**
     * Returns null for fewer than three vertices. Otherwise it maps to 0 the index of each path
     * whose first or last node lies inside the polygon, so only the keys carry information.
     */
    public Map<Integer, Integer> selectGraph(List<Vec2> region){
        if(region == null || region.size()<3) return null;
        Map<Integer, Integer> sub_paths = new HashMap<Integer, Integer>();
        for(GraphPath p : paths){
            if(ShapeUtil.inPolygon(region, p.firstNode().pos))
                sub_paths.put(p.index(), 0);
            else if(ShapeUtil.inPolygon(region, p.lastNode().pos))
                sub_paths.put(p.index(), 0);
        }
        return sub_paths;
    }

    /**
     * Settles nodes in order of path length from start and returns the chain to each. A positive
     * dist_thre stops the whole search at the first settled node whose straight-line distance from
     * start exceeds it; 0 or less means no limit.
     */
    public Map<GraphNode, ShortestPath> oneToAllShortestPath(GraphNode start, float dist_thre){
        Map<GraphNode, ShortestPath> path_map = new HashMap<GraphNode, ShortestPath>();
        Map<GraphNode, ShortestPath> one_to_all_graph = new HashMap<GraphNode, ShortestPath>();
        Map<GraphNode, Integer> visited_nodes = new HashMap<GraphNode, Integer>();
        // The start node counts as visited from the first step, so no path leads back to it.
        visited_nodes.put(start, 1);
        searchGraph(path_map, null, start, visited_nodes);
        long t = System.currentTimeMillis();
        // Each round moves the cheapest pending entry out of path_map, and the loop ends when no
        // pending entries remain.
        while(path_map.size() != 0){
            ShortestPath shortest_path = getShortestPath(path_map);
            path_map.remove(shortest_path.getEnd());
            if(dist_thre > 0){
                float dist = MathUtil.distance(start.pos, shortest_path.getEnd().pos);
                if(dist > dist_thre) break;
            }
            one_to_all_graph.put(shortest_path.getEnd(), shortest_path);
            visited_nodes.put(shortest_path.getEnd(), 1);
            searchGraph(path_map, shortest_path, shortest_path.getEnd(), visited_nodes);
        }
        if(debug) System.out.println("Finished search one to all graph in "+ (System.currentTimeMillis() - t) + " ms");
        return one_to_all_graph;
    }

    /**
     * Dijkstra's algorithm as in oneToAllShortestPath: a path to end is returned once it is the
     * shortest pending entry. Returns null if end cannot be reached.
     */
    public ShortestPath getShortestPath(GraphNode start, GraphNode end){
        Map<GraphNode, ShortestPath> path_map = new HashMap<GraphNode, ShortestPath>();
        Map<GraphNode, Integer> visited_nodes = new HashMap<GraphNode, Integer>();
        ShortestPath shortest_path = null;
        ShortestPath p = null;
        // If end equals start, start is already visited, never becomes an entry, and null is
        // returned.
        visited_nodes.put(start, 1);
        searchGraph(path_map, shortest_path, start, visited_nodes);
        long t = System.currentTimeMillis();
        while(p == null && path_map.size() != 0){
            shortest_path = getShortestPath(path_map);
            path_map.remove(shortest_path.getEnd());
            visited_nodes.put(shortest_path.getEnd(), 1);
            if(shortest_path.getEnd().equals(end)) p = shortest_path;
            else searchGraph(path_map, shortest_path, shortest_path.getEnd(), visited_nodes);
        }
        if(debug) System.out.println("Finished search graph in "+ (System.currentTimeMillis() - t) + " ms" + (p==null ? " null path " : " path length "+p.length() + " " + p.getAllPaths().size()));
        return p;
    }

    /**
     * Scans every pending entry, and ties keep the first entry met.
     */
    private ShortestPath getShortestPath(Map<GraphNode, ShortestPath> path_map){
        ShortestPath shortest_path = null;
        for(ShortestPath p : path_map.values()){
            if(shortest_path == null) {
                shortest_path = p;
                continue;
            }
            if(p.length() < shortest_path.length()) shortest_path = p;
        }
        return shortest_path;
    }

    /**
     * Each path touching cur_node yields one candidate continuing pre_shortest_path, which is null
     * at the start. The candidate is reversed when cur_node is not the path's first node, so
     * getEnd gives the far end.
     */
    private void searchGraph(Map<GraphNode, ShortestPath> path_map, ShortestPath pre_shortest_path, GraphNode cur_node,
                             Map<GraphNode, Integer> visited_nodes){
        for(GraphPath path : cur_node.connected_paths){
            ShortestPath shortest_path = new ShortestPath(pre_shortest_path);
            if (path.firstNode().equals(cur_node)){
                shortest_path.setCurrentPath(path, false);
            }else {
                shortest_path.setCurrentPath(path, true);
            }
            putPathIntoMap(path_map, shortest_path, visited_nodes);
        }
    }

    /**
     * Candidates ending at visited nodes are dropped. A candidate replaces an existing one only
     * when strictly shorter, so ties keep the earlier entry.
     */
    private void putPathIntoMap(Map<GraphNode, ShortestPath> path_map, ShortestPath new_path, Map<GraphNode, Integer> visited_nodes){
        if(visited_nodes.get(new_path.getEnd()) != null) return;
        ShortestPath p = path_map.get(new_path.getEnd());
        if (p == null) {
            path_map.put(new_path.getEnd(), new_path);
        }else{
            if(p.length() > new_path.length()) path_map.put(new_path.getEnd(), new_path);
        }
    }
}
