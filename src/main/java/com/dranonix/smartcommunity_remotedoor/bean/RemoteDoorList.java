package com.dranonix.smartcommunity_remotedoor.bean;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * 门禁列表响应
 */
public class RemoteDoorList extends BaseBean<List<RemoteDoorListItem>> {
}
