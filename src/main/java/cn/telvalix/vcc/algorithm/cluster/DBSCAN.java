/*
 * Groups items into density-based clusters. Each unassigned, unnoised item whose eps-neighbourhood
 * holds at least minPts items seeds a new cluster, and the cluster then grows through a work list
 * of neighbours. The shared state is each item's cluster number (-1 means unassigned) and its
 * noise flag, and both are written back onto the items. Cluster numbers start at 1, clusters are
 * returned in creation order, and noise items belong to none.
 */
package cn.telvalix.vcc.algorithm.cluster;

import java.util.ArrayList;
import java.util.List;

public class DBSCAN{
    public static List<List<AbstractClusterItem>> process(List<AbstractClusterItem> points, float eps, int minPts){
        int size = points.size();
        int index = 0;
        int cluster_index = 0;
        List<List<AbstractClusterItem>> clusters = new ArrayList<List<AbstractClusterItem>>();
        
        while(index < size){
            AbstractClusterItem p = points.get(index++);
            if(p.getCluster() == -1 && p.getNoised() == false){
                List<AbstractClusterItem> neighbors = getNeighbors(points, p, eps);
                // The count includes p itself whenever p's distance to itself is within eps, so
                // minPts counts the seed.
                if(neighbors.size() < minPts){
                    p.setNoised(true);
                }else{
                    List<AbstractClusterItem> new_cluster = new ArrayList<AbstractClusterItem>();
                    p.setCluster(++cluster_index);
                    new_cluster.add(p);
                    // p is already placed, so it leaves the work list. The loop rereads
                    // neighbors.size() each pass, so entries appended during the loop are visited
                    // too.
                    neighbors.remove(p);
                    for(int i = 0; i < neighbors.size(); i++){
                        AbstractClusterItem q = neighbors.get(i);
                        // A point marked as noise becomes a border point of this cluster, once: its
                        // noise flag is cleared and its cluster set, so no later check adds it again.
                        if(q.getNoised() == true) {
                            q.setNoised(false);
                            q.setCluster(cluster_index);
                            new_cluster.add(q);
                        }
                        // Only a newly claimed item is expanded. If its own neighbourhood is
                        // dense, all of it joins the work list, duplicates included, and entries
                        // already clustered are skipped here.
                        if(q.getCluster() == -1){
                            q.setCluster(cluster_index);
                            new_cluster.add(q);
                            List<AbstractClusterItem> q_neighbors = getNeighbors(points, q, eps);
                            if(q_neighbors.size() >= minPts){
                                neighbors.addAll(q_neighbors);
                            }
                        }
                    }
                    clusters.add(new_cluster);
                }
            }
        }
        return clusters;
    }
    
    /**
     * Does a linear scan over every item, costing one distance call per item.
     */
    private static List<AbstractClusterItem> getNeighbors(List<AbstractClusterItem> points, AbstractClusterItem centerPoint, float eps){
        List<AbstractClusterItem> neighbors = new ArrayList<AbstractClusterItem>();
        for(AbstractClusterItem p : points){
            double distance = centerPoint.getDistance(p);
            if(distance <= eps){
                neighbors.add(p);
            }
        }
        return neighbors;
    }

}
