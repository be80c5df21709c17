/*
 * Single callback that hands one AllGroupDeviceBean.DataBean to getFinish.
 */
package com.taltara.YKTCProject.interf;

import com.taltara.YKTCProject.bean.AllGroupDeviceBean;

public interface timeFinishhCallback {
    void getFinish(AllGroupDeviceBean.DataBean bb);
}
