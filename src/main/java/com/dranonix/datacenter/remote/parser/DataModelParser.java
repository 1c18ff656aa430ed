/*
 * Maps a response body onto the class passed at construction, using one shared Gson instance. A
 * JSON object whose statusCode differs from STATUS_OK is rejected with an ApiException instead of
 * being mapped.
 */
package com.dranonix.datacenter.remote.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dranonix.commonlib.web.ApiException;

/**
 * @desc 功能描述：把服务器返回的 JSON 解析为 T；statusCode 不是成功码时抛出 ApiException
 */
public abstract class DataModelParser<T> {

    public static final String STATUS_OK = "API-COMMON-INF-OK";

    private static final Gson GSON = new Gson();

    private final Class<T> mClass;

    public DataModelParser(Class<T> clazz) {
        mClass = clazz;
    }

    /**
     * Only JSON objects get the status check: arrays, primitives and objects without a statusCode
     * go straight to Gson. A missing or JSON-null statusMessage becomes "", so {"statusCode":"X"}
     * throws ApiException("X", ""). Malformed text makes parseString throw an unchecked Gson
     * exception, which HttpUtil.enqueue catches and reports through onFailure.
     */
    public T parse(String body) throws ApiException {
        JsonElement json = JsonParser.parseString(body);
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("statusCode") && !STATUS_OK.equals(object.get("statusCode").getAsString())) {
                JsonElement message = object.get("statusMessage");
                throw new ApiException(object.get("statusCode").getAsString(),
                        message == null || message.isJsonNull() ? "" : message.getAsString());
            }
        }
        return GSON.fromJson(json, mClass);
    }
}
