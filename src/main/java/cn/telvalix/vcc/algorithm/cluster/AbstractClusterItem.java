package cn.telvalix.vcc.algorithm.cluster;

/**
 * A point for DBSCAN; the caller subclasses it and defines the distance.
 */
public abstract class AbstractClusterItem {
    /**
     * This stays -1 until a cluster is assigned; a point left as noise keeps -1.
     */
    private int cluster = -1;
    private boolean noised = false;

    public int getCluster() {
        return cluster;
    }

    public void setCluster(int cluster) {
        this.cluster = cluster;
    }

    public boolean getNoised() {
        return noised;
    }

    public void setNoised(boolean noised) {
        this.noised = noised;
    }

    public abstract double getDistance(AbstractClusterItem item);
}
