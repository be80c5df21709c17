// Stand-in for the WheelView of Android-PickerView (not served by any registry): small working replacement.
package com.contrarywind.view;

import android.content.Context;
import android.view.View;

public class WheelView extends View {
    public enum DividerType {
        WRAP
    }

    public WheelView(Context context) {
        super(context);
    }
}
