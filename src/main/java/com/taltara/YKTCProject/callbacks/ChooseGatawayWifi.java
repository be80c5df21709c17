/*
 * Receives the list position picked in the gateway Wi-Fi dialog.
 */
package com.taltara.YKTCProject.callbacks;

/**
 * @description: 选择网关WIfi
 */


public interface ChooseGatawayWifi {
    void getSelect(int id);
}
