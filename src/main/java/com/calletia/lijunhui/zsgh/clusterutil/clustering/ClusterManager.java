package com.calletia.lijunhui.zsgh.clusterutil.clustering;

/**
 * Holds the click listener types of marker clustering. No manager is created in the app, so it
 * has no other members.
 */
public class ClusterManager {

    public interface OnClusterClickListener<T> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T> {
        boolean onClusterItemClick(T item);
    }
}
