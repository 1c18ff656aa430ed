package com.contrarywind.interfaces;

/** Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:wheelview, not served here): an option's text. */
public interface IPickerViewData {
    String getPickerViewText();
}
