/*
 * Serializable account record of five String fields, country, id, mail, phoneNum and username,
 * each written through its own setter and null until set.
 */
package com.mobile.common.vo;

import java.io.Serializable;

public class AccountManagerEntity implements Serializable {
    private String country;
    private String id;
    private String mail;
    private String phoneNum;
    private String username;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
