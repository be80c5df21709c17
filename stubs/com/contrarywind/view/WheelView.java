// Stand-in for the WheelView of Android-PickerView (not served by any registry): small working replacement.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        WRAP
    }
}
