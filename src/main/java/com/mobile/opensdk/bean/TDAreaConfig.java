/*
 * Empty serializable type that declares no fields or methods of its own.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class TDAreaConfig implements Serializable {
}
