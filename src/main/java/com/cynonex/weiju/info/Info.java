package com.cynonex.weiju.info;

/**
 * 开放平台返回信息的基类
 */
public class Info {
}
