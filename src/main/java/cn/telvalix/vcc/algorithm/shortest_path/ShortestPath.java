/*
 * Represents one step of a route as a link in a backward chain, adding one GraphPath, walked
 * forward or reversed, to the route ending at its predecessor. The length is cumulative: it is
 * copied from the predecessor at construction and increased by setCurrentPath. setCurrentPath must
 * be called before getStart, getEnd or any equality check.
 */
package cn.telvalix.vcc.algorithm.shortest_path;

import java.util.ArrayList;
import java.util.List;

public class ShortestPath {

	private float length;
    private ShortestPath pre_shortest_path;
    private boolean reversed;
    private GraphPath cur_path;

    private List<GraphPath> all_paths;

    public ShortestPath(ShortestPath pre_shortest_path){
        this.pre_shortest_path = pre_shortest_path;
        if(pre_shortest_path != null) this.length = pre_shortest_path.length;
    }

    public void setCurrentPath(GraphPath path, boolean reversed){
        this.cur_path = path;
        this.reversed = reversed;
        this.length += path.length();
    }

    /**
     * Walks predecessors to the root, inserting each at the front so the list runs from start to
     * end. The result is cached on the first call.
     */
    public List<GraphPath> getAllPaths(){
        if (all_paths != null) return all_paths;
        ShortestPath p = this;
        all_paths = new ArrayList<GraphPath>();
        while(p != null){
            all_paths.add(0, p.cur_path);
            p = p.pre_shortest_path;
        }
        return all_paths;
    }

    public ShortestPath preShortestPath(){return pre_shortest_path;}

    public GraphNode getStart(){
        // A reversed step is walked from the path's last node to its first.
        if(reversed){
            return cur_path.lastNode();
        }else {
            return cur_path.firstNode();
        }
    }

    public GraphNode getEnd(){
        if(reversed){
            return cur_path.firstNode();
        }else {
            return cur_path.lastNode();
        }
    }

    public GraphPath curPath(){
        return cur_path;
    }

    public boolean isReversed(){
        return reversed;
    }

	public float length(){
		return length;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || !(o instanceof ShortestPath))
            return false;
        ShortestPath sp = (ShortestPath) o;
        if(cur_path.index() == sp.cur_path.index()) return true;
        return false;
    }

    @Override
    public int hashCode() {
        return cur_path.hashCode();
    }

    @Override
    public String toString(){
        return cur_path.index()+ ", "+((reversed == true)? "reversed, "  : "non-reversed, ") + length;
    }
}
