/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.mobile.wiget.alisdk;

public class TDAliTopicListener {
}
