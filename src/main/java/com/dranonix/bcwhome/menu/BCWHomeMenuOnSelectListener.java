/*
 * Single-method callback that receives one BCWHomeMenu through onSelected.
 */
package com.dranonix.bcwhome.menu;

public interface BCWHomeMenuOnSelectListener {
    void onSelected(BCWHomeMenu selectedMenu);
}
