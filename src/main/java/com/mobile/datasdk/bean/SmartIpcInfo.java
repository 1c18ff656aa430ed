package com.mobile.datasdk.bean;

import java.io.Serializable;

public class SmartIpcInfo implements Serializable {
}
