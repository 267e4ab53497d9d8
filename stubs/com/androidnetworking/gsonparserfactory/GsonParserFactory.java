// Small stand-in replacement written for this project: the Gson-backed parser factory that the
// app hands to AndroidNetworking.setParserFactory.
package com.androidnetworking.gsonparserfactory;

import com.androidnetworking.interfaces.Parser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class GsonParserFactory extends Parser.Factory {

    private final Gson gson;

    public GsonParserFactory() {
        this(new Gson());
    }

    public GsonParserFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public Map<String, String> toStringMap(Object object) {
        Map<String, String> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        JsonElement tree = gson.toJsonTree(object);
        if (!tree.isJsonObject()) {
            return map;
        }
        JsonObject json = tree.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    @Override
    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
