/*
 * Reports a device bean, a name, a checked state and a list position.
 */
package com.taltara.YKTCProject.callbacks;

import com.taltara.YKTCProject.bean.AllGroupDeviceBean;

public interface SwitchCall {
    void getSelect(AllGroupDeviceBean.DataBean bean,
                   String name, boolean ischeck, int position);
}
