package com.taltara.YKTCProject.bean;

/**
 * Reply of device/get_gateway_detail. Nothing calls it, so nothing of it is read.
 */
public class DeviceDetailsBean {
}
