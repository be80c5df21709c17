// Stand-in for MPAndroidChart (com.github.mikephil.charting): what every chart component holds.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
