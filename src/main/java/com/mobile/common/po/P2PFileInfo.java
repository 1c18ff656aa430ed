package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable type with an empty body.
 */
public class P2PFileInfo implements Serializable {
}
