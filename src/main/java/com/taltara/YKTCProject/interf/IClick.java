/*
 * Two-way outcome callback with no payload: Success or Fail.
 */
package com.taltara.YKTCProject.interf;

public interface IClick {
    void Success();
    void Fail();
}
