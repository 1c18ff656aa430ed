/*
 * Serializes a fastjson object into a request body string; a null parameter gives the empty JSON
 * object "{}".
 */
package com.dranonix.datacenter.remote.request;

import com.alibaba.fastjson.JSONObject;

/**
 * @desc 功能描述：请求参数转为 JSON 请求体
 */
public class JsonBuildUtil {

    public static String getParam(JSONObject param) {
        return param == null ? "{}" : param.toJSONString();
    }
}
