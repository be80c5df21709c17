/*
 * Receives the chosen network's SSID and password, empty for scanned networks.
 */
package com.taltara.YKTCProject.callbacks;

public interface ChooseWifi {
    void getSelect(String name, String mim);
}
