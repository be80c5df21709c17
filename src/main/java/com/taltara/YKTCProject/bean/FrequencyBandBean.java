/*
 * Data holder pairing a frequency band string with its id.
 */
package com.taltara.YKTCProject.bean;

import java.io.Serializable;

public class FrequencyBandBean implements Serializable {

    public String frequency_band;
    public String id;
}
