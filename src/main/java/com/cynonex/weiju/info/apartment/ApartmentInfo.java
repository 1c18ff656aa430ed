/*
 * Read-only record for one residence: an int id plus city, community and address strings. An unset
 * id reads 0 and unset strings read null.
 */
package com.cynonex.weiju.info.apartment;

import com.cynonex.weiju.info.Info;

/**
 * 住所
 */
public class ApartmentInfo extends Info {

    private int id;
    private String city;
    private String community;
    private String address;

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getCommunity() {
        return community;
    }

    public String getAddress() {
        return address;
    }
}
