/*
 * Abstract JSON conversion contract: object to text, and text or bytes back into one object or a
 * list, with get supplying one shared implementation.
 */
package com.calletia.lijunhui.zsgh.Base;

import com.calletia.lijunhui.zsgh.Utils.GsonImpl;

import java.util.List;

public abstract class Json {

    private static Json json;

    public static Json get() {
        // Built on the first call; later calls return the same GsonImpl.
        if (null == json) {
            json = new GsonImpl();
        }
        return json;
    }


    public abstract String toJson(Object obj);

    public abstract <T> T toObject(String str, Class<T> clazz);

    public abstract <T> T toObject(byte[] data, Class<T> clazz);

    public abstract <T> List<T> toList(String str, Class<T> clazz);

    public abstract <T> List<T> toList2(String str, Class<T[]> clazz);

}
