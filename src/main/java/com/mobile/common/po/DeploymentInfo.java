package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable type with no fields or methods in its body.
 */
public class DeploymentInfo implements Serializable {
}
