/*
 * Skips JSON handling and status checks entirely, passing the raw body text to the callback
 * unchanged.
 */
package com.dranonix.datacenter.remote.parser;

/**
 * @desc 功能描述：原样返回服务器的响应文本，由调用方自行解析
 */
public abstract class DataStringParser extends DataModelParser<String> {

    public DataStringParser() {
        super(String.class);
    }

    @Override
    public String parse(String body) {
        return body;
    }
}
