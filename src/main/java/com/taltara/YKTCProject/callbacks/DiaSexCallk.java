/*
 * Single-method callback passing one string back to its caller.
 */
package com.taltara.YKTCProject.callbacks;

public interface DiaSexCallk {
    void getDtata(String data);
}
