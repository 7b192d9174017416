/*
 * Chained put and putAll calls fill one public LinkedHashMap, so parameters keep the order in
 * which each key was first put.
 */
package com.renteto.parents.x.homework.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects request parameters in the order they are put.
 */
public class RequestParamsBuilder {
    public final Map<String, String> params = new LinkedHashMap<>();

    public RequestParamsBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestParamsBuilder putAll(Map<String, String> values) {
        // A null map is ignored. A repeated key takes the new value but keeps its first position.
        if (values != null) params.putAll(values);
        return this;
    }
}
