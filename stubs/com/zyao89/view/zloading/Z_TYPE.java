// Stand-in for ZLoading (not served by any registry): a plain ProgressBar dialog.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CHART_RECT
}
