/*
 * Gives every response bean a numeric code and two texts, error and description.
 */
package com.zalvidor.appbase.network.common.resp;

/**
 * Base of response beans.
 */
public class BaseResp {

    /**
     * Because code is an int, it is 0 rather than null until a value is set.
     */
    private int code;
    private String error;
    private String description;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
