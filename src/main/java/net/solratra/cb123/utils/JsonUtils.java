/*
 * Converts objects to JSON text and back with one Gson instance, built with default settings and
 * shared by all three methods.
 */
package net.solratra.cb123.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON with Gson.
 */
public class JsonUtils {

    /**
     * Made once; Gson instances are thread-safe, so callers on any thread can share it.
     */
    private static final Gson GSON = new Gson();

    public static String objectToStr(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * For generic types, e.g. new TypeToken&lt;List&lt;X&gt;&gt;() {}.getType().
     */
    public static <T> T jsonToObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
