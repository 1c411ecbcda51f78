package com.zalvidor.appbase.network;

import java.util.Map;

/**
 * Answers of a Requestor.
 */
public interface RequestorListener {

    /**
     * The cached answer stored under cacheKey ("" when none), before the request is sent.
     */
    void getCacheDate(String cacheKey, String cache);

    void onRequest();

    void onSuccess(String response, Map<String, String> headers, String url, int actionId);

    void onError(String errorMsg, String errorCode, int actionId);
}
