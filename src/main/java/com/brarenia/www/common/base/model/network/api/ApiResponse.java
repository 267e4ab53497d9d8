package com.brarenia.www.common.base.model.network.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server's reply envelope: a status (0 is success), a message and the data. Untyped data
 * (a raw ApiResponse) is a Map or List as Gson makes it, whose text is the reply's own JSON, as
 * the callers that parse String.valueOf(getData()) read it.
 */
public class ApiResponse<T> {

    /**
     * Status of a check whose name (wallet id, account) is already taken.
     */
    public static final int STATUS_WALLET_ID_EXIST = -1;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    @JsonAdapter(UntypedData.class)
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    public boolean isWalletIdExsist() {
        return status == STATUS_WALLET_ID_EXIST;
    }

    /** Typed data as Gson reads it; untyped objects and lists keep their JSON text. */
    static final class UntypedData implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <D> TypeAdapter<D> create(Gson gson, TypeToken<D> type) {
            TypeAdapter<D> typed = gson.getAdapter(type);
            if (type.getRawType() != Object.class) {
                return typed;
            }
            TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<D>() {
                @Override
                public void write(JsonWriter out, D value) throws IOException {
                    typed.write(out, value);
                }

                @Override
                public D read(JsonReader in) throws IOException {
                    JsonElement json = tree.read(in);
                    Object value = typed.fromJsonTree(json);
                    if (value instanceof Map) {
                        return (D) new JsonMap((Map<String, Object>) value, json.toString());
                    }
                    return (D) (value instanceof Collection ? new JsonList((Collection<?>) value, json.toString()) : value);
                }
            };
        }
    }

    static final class JsonMap extends LinkedHashMap<String, Object> {
        private final String json;

        JsonMap(Map<String, Object> values, String json) {
            super(values);
            this.json = json;
        }

        @Override
        public String toString() {
            return json;
        }
    }

    static final class JsonList extends ArrayList<Object> {
        private final String json;

        JsonList(Collection<?> values, String json) {
            super(values);
            this.json = json;
        }

        @Override
        public String toString() {
            return json;
        }
    }
}
