/*
 * Serializable bean holding a gesture password string and a set flag; each setter changes only its
 * own field.
 */
package com.mobile.datasdk.sdk.bean;

import java.io.Serializable;

public class GesturePasswordInfo implements Serializable {
    private boolean passwordIsSetted;
    private String strPassword;

    /**
     * Leaves the flag false and the password null until the setters run.
     */
    public GesturePasswordInfo() {
    }

    public boolean isPasswordIsSetted() {
        return passwordIsSetted;
    }

    public void setPasswordIsSetted(boolean passwordIsSetted) {
        this.passwordIsSetted = passwordIsSetted;
    }

    public String getStrPassword() {
        return strPassword;
    }

    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }
}
