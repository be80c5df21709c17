package com.taltara.YKTCProject.bean;

/**
 * Reply of device/get_all_message. Nothing calls it, so nothing of it is read.
 */
public class AllMessageBean {
}
