/*
 * Gives every request bean a long timestamp.
 */
package com.zalvidor.appbase.network.common.req;

/**
 * Base of request beans.
 */
public class BaseReq {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
