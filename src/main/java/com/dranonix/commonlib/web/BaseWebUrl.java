package com.dranonix.commonlib.web;

/**
 * @desc 功能描述：固定地址的接口定义基类
 */
public class BaseWebUrl {
}
