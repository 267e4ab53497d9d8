// Small stand-in replacement written for this project: the conversion hooks that the networking
// stand-in uses for JSON bodies, header/query objects and parsed responses.
package com.androidnetworking.interfaces;

import java.lang.reflect.Type;
import java.util.Map;

public interface Parser {

    /** Turns objects into request text and response text into objects. */
    abstract class Factory {

        /** The JSON text of a request body object. */
        public abstract String toJson(Object object);

        /** The object's fields as name/value strings, for headers and query parameters. */
        public abstract Map<String, String> toStringMap(Object object);

        /** Parses response text into the given type. */
        public abstract Object fromJson(String json, Type type);
    }
}
