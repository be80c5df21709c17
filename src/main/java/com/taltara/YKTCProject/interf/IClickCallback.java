/*
 * Outcome callback where Success carries a string and Fail carries nothing.
 */
package com.taltara.YKTCProject.interf;

public interface IClickCallback {
    void Success(String str);
    void Fail();
}
