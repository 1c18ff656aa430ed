/*
 * Wraps a list of ApartmentInfo. getList returns the held list reference itself, or null when none
 * is set.
 */
package com.cynonex.weiju.info.apartment;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 住所列表
 */
public class ApartmentInfoList extends Info {

    private List<ApartmentInfo> list;

    public List<ApartmentInfo> getList() {
        return list;
    }
}
