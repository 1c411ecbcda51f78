package com.calletia.lijunhui.zsgh.Utils;

import com.calletia.lijunhui.zsgh.Base.Json;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Json that Json.get() creates, over Gson. Gson fills the beans' private fields by name, so
 * the field names are the JSON keys.
 */
public class GsonImpl extends Json {

    private final Gson gson = new Gson();

    @Override
    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    @Override
    public <T> T toObject(String str, Class<T> clazz) {
        return gson.fromJson(str, clazz);
    }

    @Override
    public <T> T toObject(byte[] data, Class<T> clazz) {
        return toObject(new String(data, StandardCharsets.UTF_8), clazz);
    }

    @Override
    public <T> List<T> toList(String str, Class<T> clazz) {
        return gson.fromJson(str, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * An empty, null or unreadable answer gives an empty list, never null, so callers can test
     * size() > 0.
     */
    @Override
    public <T> List<T> toList2(String str, Class<T[]> clazz) {
        try {
            T[] array = gson.fromJson(str, clazz);
            if (array != null) {
                return new ArrayList<>(Arrays.asList(array));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
