package com.calletia.lijunhui.zsgh.clusterutil.clustering;

/**
 * A group of map items of type T, as handed to ClusterManager.OnClusterClickListener.
 */
public interface Cluster<T> {
}
