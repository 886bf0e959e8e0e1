/*
 * Counts, for each graph path, how often it lies on shortest routes that start at END nodes and
 * stay within a distance threshold. calBetweenness allocates one counter per entry of
 * graph.paths() and runs a fork/join task over the END node list. That task halves its index range
 * until fewer than 10 nodes remain, then asks the graph for each node's shortest paths and
 * increments the counters. Every subtask writes into the one bta_map field, which is also the
 * array returned.
 */
package cn.telvalix.vcc.algorithm.space_syntax;

import cn.telvalix.vcc.algorithm.shortest_path.Graph;
import cn.telvalix.vcc.algorithm.shortest_path.GraphNode;
import cn.telvalix.vcc.algorithm.shortest_path.GraphPath;
import cn.telvalix.vcc.algorithm.shortest_path.ShortestPath;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveAction;

public class SpaceSyntax {
	Graph graph;
	
	public SpaceSyntax(Graph graph){
		this.graph = graph;
	}
	
	/**
	 * Indexed by GraphPath.index(), so each index must be below graph.paths().size(); a fresh
	 * array replaces it on every call.
	 */
	private float[] bta_map;
	private boolean debug = false;
	public float[] calBetweenness(float dist_thre){
		long t = System.currentTimeMillis();
		bta_map = new float[graph.paths().size()];
		List<GraphNode> end_nodes = graph.nodes(GraphNode.GraphNodeType.END);
		ForkBetweenness fork_bta = new ForkBetweenness(end_nodes, 0, end_nodes.size(),dist_thre);
		ForkJoinPool pool = new ForkJoinPool();
		// invoke blocks until every subtask has finished, so the counts are complete when the
		// array is returned.
		pool.invoke(fork_bta);
		if (debug){
			System.out.println("Finished generate betweenness map in " + (System.currentTimeMillis() - t) + " ms");
		}
		return bta_map;
	}
	
	private class ForkBetweenness extends RecursiveAction {
		private static final long serialVersionUID = -6229344757509798552L;
		List<GraphNode> nodes;
		int start;
		int length;
		float dist_thre;
		public ForkBetweenness(List<GraphNode> nodes,int start,int length,float dist_thre){
			this.nodes = nodes;
			this.start = start;
			this.length = length;
			this.dist_thre = dist_thre;
		}
		
		private void computeDirectly(){
			for (int i = start;i < start + length;i++){
				GraphNode node = nodes.get(i);
				Map<GraphNode,ShortestPath> shortest_paths = graph.oneToAllShortestPath(node,dist_thre);
				
				for (ShortestPath shortest_path : shortest_paths.values()){
					for (GraphPath path: shortest_path.getAllPaths()){
						// Every path on every route from this source within the threshold adds
						// one; subtasks share the array, so each increment holds its lock.
						synchronized (bta_map) {
							bta_map[path.index()] += 1;
						}
					}
				}
			}
		}

		int thre = 10;
		@Override
		protected void compute() {
			// For 25 nodes the split gives 12 and 13, then 6, 6, 6 and 7, and each of those is
			// computed directly.
			if (length < thre){
				computeDirectly();
				return;
			}
			int split = length/2;
			ForkBetweenness f1 = new ForkBetweenness(nodes,start,split,dist_thre);
			ForkBetweenness f2 = new ForkBetweenness(nodes,start + split, length - split,dist_thre);
			invokeAll(f1,f2);
		}
	}
	
}
