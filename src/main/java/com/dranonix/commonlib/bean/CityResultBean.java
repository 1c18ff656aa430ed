/*
 * Holds three levels of option data as nested lists. Level one is a list of CityBean objects, and
 * levels two and three are string lists nested two and three lists deep. A further field holds
 * CityBean lists as deep as the third string level. The accessors only store and return the list
 * references, so callers share and can change the same lists, and nothing checks that the nesting
 * depths line up.
 */
package com.dranonix.commonlib.bean;

import java.util.List;

public class CityResultBean {
    private List<CityBean> mOptions1Items;
    private List<List<String>> mOptions2Items;
    private List<List<List<String>>> mOptions3Items;
    private List<List<List<CityBean>>> mOptions3Bean;

    public List<CityBean> getmOptions1Items() {
        return mOptions1Items;
    }

    public void setmOptions1Items(List<CityBean> mOptions1Items) {
        this.mOptions1Items = mOptions1Items;
    }

    public List<List<String>> getmOptions2Items() {
        return mOptions2Items;
    }

    public void setmOptions2Items(List<List<String>> mOptions2Items) {
        this.mOptions2Items = mOptions2Items;
    }

    public List<List<List<String>>> getmOptions3Items() {
        return mOptions3Items;
    }

    public void setmOptions3Items(List<List<List<String>>> mOptions3Items) {
        this.mOptions3Items = mOptions3Items;
    }

    public List<List<List<CityBean>>> getmOptions3Bean() {
        return mOptions3Bean;
    }

    public void setmOptions3Bean(List<List<List<CityBean>>> mOptions3Bean) {
        this.mOptions3Bean = mOptions3Bean;
    }
}
