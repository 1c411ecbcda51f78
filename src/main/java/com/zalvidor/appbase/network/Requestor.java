/*
 * Describes a request builder. Each setter returns the Requestor, so calls can be chained, and get
 * or post ends the chain with an int actionId, the same kind of id that RequestorListener's
 * onSuccess and onError receive.
 */
package com.zalvidor.appbase.network;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A request built step by step; get or post sends it.
 */
public interface Requestor {

    Requestor setUrl(String url);

    Requestor addDefaultHeaders(Map<String, String> defaultHeaders);

    Requestor addHeader(String key, String value);

    Requestor addDefaultParams(Map<String, String> defaultParams);

    Requestor addParam(String key, String value);

    Requestor addParam(String key, File value);

    Requestor addFiles(String key, List<File> files);

    Requestor setMethed(String method);

    Requestor setPostJson(String postJson);

    Requestor setListener(RequestorListener listener);

    /**
     * Names the stored answer that RequestorListener.getCacheDate reports.
     */
    Requestor setCacheKey(String cacheKey);

    Requestor setCacheKey(String cacheKey, Integer userId);

    void get(int actionId);

    void post(int actionId);
}
