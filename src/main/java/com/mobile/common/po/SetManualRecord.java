/*
 * Empty serializable type that declares no fields or methods of its own.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class SetManualRecord implements Serializable {
}
