/*
 * Header data for one frame of a video stream: stream and session ids, sample rate, start code,
 * length, and a timestamp split into whole seconds and milliseconds. It also holds type fields,
 * version, stream index, frame and sequence numbers, channel and flags. All fields are public, so
 * getters, setters and direct field access read and write the same values. The fields type1,
 * currsit, channel, byzone and endflag have no accessors and are reached only directly.
 */
package com.taltara.YKTCProject.bean.vidio;

public class FrameInfo {
	public int streamId;		//流ID
	public int sessionId;		//会话ID
	public short sample;		//采样频率
	public long startCode;
	public long length;			//码流长度
	public int miliTime;		//时间戳的毫秒
	public long secondTime;		//时间戳的秒
	public int type;
	public int type1;			
	public int version;			//版本号
	public int index;           //当前的流类型
	public long frameNo;			//当前流的帧号
	public int currsit;			//当前的序列号
	public int channel;			//当前的通道
	public int byzone;
	public int endflag;
	public long getFrameNo() {
		return frameNo;
	}
	public void setFrameNo(long frameNo) {
		this.frameNo = frameNo;
	}
	public long getLength() {
		return length;
	}
	public void setLength(long length) {
		this.length = length;
	}
	public int getMiliTime() {
		return miliTime;
	}
	public void setMiliTime(int miliTime) {
		this.miliTime = miliTime;
	}
	public long getSecondTime() {
		return secondTime;
	}
	public void setSecondTime(long secondTime) {
		this.secondTime = secondTime;
	}
	public int getSessionId() {
		return sessionId;
	}
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}
	public long getStartCode() {
		return startCode;
	}
	public void setStartCode(long startCode) {
		this.startCode = startCode;
	}
	public int getStreamId() {
		return streamId;
	}
	public void setStreamId(int streamId) {
		this.streamId = streamId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public short getSample() {
		return sample;
	}
	/**
	 * Spelled setsample with a lowercase s, unlike the other setters.
	 */
	public void setsample(short sample) {
		this.sample = sample;
	}
}
