/*
 * Sorts CameraHistoryBean records newest first by parsing each record's date text with a
 * minute-precision pattern. A record whose date does not parse compares as equal to the other.
 */
package com.taltara.YKTCProject.util;

import com.taltara.YKTCProject.bean.CameraHistoryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class ComparatorDate implements Comparator {
    public static final String TAG = "ComparatorDate";
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm");

    @Override
    public int compare(Object o1, Object o2) {
        CameraHistoryBean cameraHistoryBean = (CameraHistoryBean) o1;
        CameraHistoryBean cameraHistoryBean2 = (CameraHistoryBean) o2;
        Date dt1;
        Date dt2;
        try {
            dt1 = format.parse(cameraHistoryBean.getDate());
            dt2 = format.parse(cameraHistoryBean2.getDate());
            // The order is reversed: an earlier first record returns 1, so a list sorted with this
            // comparator puts later times ahead of earlier ones.
            if (dt1.before(dt2)) {
                return 1;
            } else if (dt1.after(dt2)) {
                return -1;
            } else {
                return 0;
            }
        } catch (ParseException e) {
            // unparsable dates are treated as equal
        }
        return 0;
    }
}
