/*
 * Thin Gson wrapper. Each call makes a new Gson, parses json into the requested type, and rethrows
 * Gson's parse errors as org.json JSONException, so callers handle one exception type.
 */
package com.fenbenex.supersdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

/**
 * Reads the SDK's JSON asset files; malformed content is reported as JSONException.
 */
public class JSONHelper {

    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * Parses a JSON array into collectionClass holding elementClass items, e.g. ArrayList of
     * PlugnConfig.
     */
    public static Object parseCollection(String json, Class<?> collectionClass, Class<?> elementClass) throws JSONException {
        try {
            // TypeToken.getParameterized builds the generic type, such as ArrayList of
            // PlugnConfig, which a plain Class cannot express.
            return new Gson().fromJson(json, TypeToken.getParameterized(collectionClass, elementClass).getType());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
