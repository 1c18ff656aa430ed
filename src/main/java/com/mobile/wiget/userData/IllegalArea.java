/*
 * Holds 12 UserDataIllegalParkInfo slots, initially null; the getter returns the array itself so
 * it can be filled in place.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class IllegalArea implements Serializable {
    private UserDataIllegalParkInfo[] userDataIllegalParkInfo = new UserDataIllegalParkInfo[12];

    public UserDataIllegalParkInfo[] getUserDataIllegalParkInfo() {
        return userDataIllegalParkInfo;
    }
}
