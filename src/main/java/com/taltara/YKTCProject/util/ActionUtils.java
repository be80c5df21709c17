/*
 * Lazily created singleton holding one int, length, written by setLength and read by GetLength;
 * getInstance creates the instance without locking.
 */
package com.taltara.YKTCProject.util;

public class ActionUtils {
    private static ActionUtils actionUtils;
    private int length;

    public static ActionUtils getInstance() {
        if (actionUtils == null) {
            actionUtils = new ActionUtils();
        }
        return actionUtils;
    }


    public void setLength(int length) {
        this.length = length;
    }

    public int GetLength(){
        return length;
    }
}
