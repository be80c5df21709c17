/*
 * Holds a frame's start code and payload length as plain public ints.
 */
package com.taltara.YKTCProject.util;

public class CustomBufferHead {

	/**
	 * 开始字节
	 */
	public int startcode;
	/**
	 * data数据的内容长度
	 */
	public int length;

}
