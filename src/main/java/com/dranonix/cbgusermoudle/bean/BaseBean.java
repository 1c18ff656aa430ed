package com.dranonix.cbgusermoudle.bean;

/**
 * @desc 功能描述：用户模块的服务器响应 {"statusCode","statusMessage","content","count"}
 */
public class BaseBean<T> extends com.dranonix.commonlib.bean.BaseBean<T> {
}
