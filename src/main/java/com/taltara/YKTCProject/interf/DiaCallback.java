/*
 * Reports a dialog's outcome through getOk or getCancel, each passing a string.
 */
package com.taltara.YKTCProject.interf;

public interface DiaCallback {
    void getOk(String str);
        void getCancel(String str);
}
