package com.dranonix.smartcommunity_remotedoor.bean;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * 二维码开门响应：content 为开门二维码的内容
 */
public class BarcodeResponse extends BaseBean<String> {
}
