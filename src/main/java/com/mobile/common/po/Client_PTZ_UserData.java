package com.mobile.common.po;

import java.io.Serializable;

public class Client_PTZ_UserData implements Serializable {
}
