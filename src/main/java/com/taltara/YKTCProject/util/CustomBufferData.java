/*
 * Pairs a CustomBufferHead with its payload bytes as public mutable fields.
 */
package com.taltara.YKTCProject.util;

public class CustomBufferData {

	/**
	 * 头
	 */
	public CustomBufferHead head;
	/**
	 * 数据
	 */
	public byte[] data;

}
