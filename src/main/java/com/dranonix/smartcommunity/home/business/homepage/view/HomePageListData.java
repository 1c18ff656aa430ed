/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.dranonix.smartcommunity.home.business.homepage.view;

public class HomePageListData {
}
