/*
 * Stand-in for the obfuscated JSON library's mapper, handing on to Gson: a(json, type) parses,
 * b(object) writes. Every JSON object parsed here becomes a com.a.a.b.s, nested ones too.
 */
package com.a.a;

import com.a.a.b.s;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class k {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    @SuppressWarnings("unchecked")
    public <T> T a(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        if (Map.class.isAssignableFrom(type) || List.class.isAssignableFrom(type) || type == Object.class) {
            return (T) convert(JsonParser.parseString(json));
        }
        return GSON.fromJson(json, type);
    }

    public String b(Object value) {
        return GSON.toJson(value);
    }

    private static Object convert(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            s<Object> map = new s<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.a(entry.getKey(), convert(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(convert(item));
            }
            return list;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
