/*
 * Converts objects to and from JSON with Gson. toJson and fromJson share one Gson instance, which
 * the static initializer creates when the class loads. parseJsonList parses a JSON array element
 * by element into a list of the given class.
 */
package com.gardario.haofangfa.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static Gson gsonInstance;

    public static String toJson(Object object) {
        if (gsonInstance != null) {
            return gsonInstance.toJson(object);
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (gsonInstance != null) {
            return gsonInstance.fromJson(json, clazz);
        }
        return null;
    }

    public static <T> List<T> parseJsonList(String str, Class<T> cls) {
        Gson gson = new Gson();
        List arrayList = new ArrayList();
        // getAsJsonArray throws if the text is not a JSON array, and an empty array yields an
        // empty list.
        for (JsonElement element : new JsonParser().parse(str).getAsJsonArray()) {
            arrayList.add(gson.fromJson(element, cls));
        }
        return arrayList;
    }

    static {
        if (gsonInstance == null) {
            gsonInstance = new Gson();
        }
    }
}
