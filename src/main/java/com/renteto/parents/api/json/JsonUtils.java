/*
 * Converts objects to JSON, and parses a JSON object into an ordered map, through one shared Gson
 * instance.
 */
package com.renteto.parents.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON through Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** A JSON object read as a map from its keys to values of valueClass. */
    public static <V> Map<String, V> fromJson(String json, Class<V> valueClass) {
        // LinkedHashMap keeps the keys in the order they appear in the JSON text.
        Map<String, V> map = new LinkedHashMap<>();
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // For String values, nested objects and arrays are kept as raw JSON text and JSON null
            // becomes null. For example, {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}".
            if (valueClass == String.class && !value.isJsonPrimitive()) {
                map.put(entry.getKey(), valueClass.cast(value.isJsonNull() ? null : value.toString()));
            } else {
                map.put(entry.getKey(), GSON.fromJson(value, valueClass));
            }
        }
        return map;
    }
}
