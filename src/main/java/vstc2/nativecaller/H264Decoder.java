/*
 * Wraps an Android MediaCodec H.264 decoder that returns decoded frames as byte arrays instead of
 * drawing them. Init creates the codec, tryConfig sets it up from SPS/PPS and the frame size, and
 * start sets it running. Callers then push compressed data through InputAvcBuffer and poll for
 * frames with OutputRawBuffer. OutputRawBuffer uses native routines to turn each frame into planar
 * YUV 4:2:0 in the caller's array. A shared status field decides which calls take effect, and
 * Uninit stops and releases the codec.
 */
package vstc2.nativecaller;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;

public class H264Decoder {
	private final static String log_tag = "H264Decoder";

	private SurfaceView videoSurface;
	private MediaCodec mMC = null;
	private String MIME_TYPE = "video/avc";  // H.264 Advanced Video
	private MediaFormat mMF = null;
	private MediaCodec.BufferInfo mBI = null;

	public final static int STATUS_INVALID = 0;
	public final static int STATUS_LOADED = 1;
	public final static int STATUS_IDLE = 2;
	public final static int STATUS_EXEC = 3;
	public final static int STATUS_WAIT = 5;

	/**
	 * Starts as INVALID. Init sets it to LOADED, tryConfig and stop set it to IDLE, and start sets
	 * it to EXEC. Input, output and flush only act in EXEC.
	 */
	private int mStatus = STATUS_INVALID;

	/**
	 * MediaCodec timeouts are in microseconds, so this waits up to 3 seconds for a free input
	 * buffer.
	 */
	private final int BUFFER_TIMEOUT = 3000000;

	/**
	 * Configured frame size from tryConfig. It sizes each output frame and is compared with the
	 * decoder's stride and slice height.
	 */
	private int nVideoWidth = 0,  nVideoHeight = 0;
	/**
	 * Filled only when the decoder reports a format change; the conversion code never reads these.
	 */
	private int nDecWidth = 0,  nDecHeight = 0;

	/**
	 * If codec creation throws IOException, mMC stays null and status stays INVALID, but 0 is
	 * still returned. Only getState shows the failure.
	 */
	public int Init() {
		Log.i(log_tag, "Init");

		try {
			mMC = MediaCodec.createDecoderByType(MIME_TYPE);
			mStatus = STATUS_LOADED;
			mBI = new MediaCodec.BufferInfo();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns true at the first decoder, not encoder, that lists the AVC MIME type. It needs no
	 * instance or Init.
	 */
	public static boolean checkMediaDecoder() {
		boolean ret = false;
		int nMediaCodecCount = MediaCodecList.getCodecCount();
		for(int i = 0; i < nMediaCodecCount; i++)
		{
			MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

			if(info.isEncoder()) continue;

			String[] types = info.getSupportedTypes();
			for(int j = 0; j < types.length; j++)
			{
				if(types[j].equals(MediaFormat.MIMETYPE_VIDEO_AVC))
				{
					ret = true;
					break;
				}
			}
			if(ret == true)
			{
				break;
			}
		}

		return ret;
	}


	public int tryConfig(SurfaceView sv, byte[] sps, byte[] pps,
						 int width, int height) {
		mMF = MediaFormat.createVideoFormat(MIME_TYPE, width, height);

		mMF.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
		mMF.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
		// Bounds each input buffer the codec allocates; for example, 1280x720 gives 921600 bytes
		// per compressed frame.
		mMF.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height);
		mMF.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);

		nVideoWidth = width;
		nVideoHeight = height;

		int iRet = 0;
		videoSurface = sv;

		try{
			// A null surface makes the codec hand frames back in ByteBuffers, which
			// OutputRawBuffer reads. Status becomes IDLE whatever happens here, so the return code
			// is the only sign of failure.
			mMC.configure(mMF, null, null, 0);
		}catch (IllegalArgumentException e) {
			iRet = -1;
			Log.e(log_tag, "mMC configure IllegalArgumentException");
		}
		catch (IllegalStateException e1) {
			iRet = -2;
			Log.e(log_tag, "mMC configure IllegalStateException");
		}
		catch (MediaCodec.CryptoException e2) {
			iRet = -3;
			Log.e(log_tag, "mMC configure MediaCodec.CryptoException");
		}
		Log.i(log_tag, "Init, configure");
		mStatus = STATUS_IDLE;
		return iRet;
	}

	/**
	 * Needs a codec created by Init, because release is called on mMC directly.
	 */
	public void Uninit() {
		Log.i(log_tag, "Uninit");
		stop();

		mMC.release();
		mMC = null;
		mBI = null;
	}

	/**
	 * Does nothing when already in EXEC or when no codec exists.
	 */
	public void start() {
		Log.i(log_tag, "start");
		if(mStatus == STATUS_EXEC) {
			Log.d(log_tag, "wrong status:" + mStatus);
			return;
		}
		if(mMC != null)  {
			try{
				mMC.start();
			}
			catch(IllegalStateException e) {
				Log.e(log_tag, "mMC start IllegalStateException");
			}
			mStatus = STATUS_EXEC;
		}
	}

	public void stop() {
		Log.i(log_tag, "stop");
		if(mStatus != STATUS_EXEC) {
			Log.d(log_tag, "wrong status:" + mStatus);
			return;
		}
		if(mMC != null)  {
			mMC.stop();
			mStatus = STATUS_IDLE;
		}
	}

	public int getState() {
		return mStatus;
	}

	/**
	 * Only while running. It discards queued input and any output not yet dequeued.
	 */
	public void flush() {
		Log.i(log_tag, "flush");
		if(mStatus != STATUS_EXEC) {
			Log.d(log_tag, "wrong status:" + mStatus);
			return;
		}
		if(mMC != null) {
			mMC.flush();
		}
	}

	/**
	 * Copies nLen bytes of sBuffer into a free codec buffer and queues them with the timestamp and
	 * flags. Returns 0 even if queueing throws, since that is only logged. Returns -1 when not
	 * running or after a 3 s timeout, -3 on a state exception and -40 on any other negative index.
	 */
	public int InputAvcBuffer(byte[] sBuffer, int nLen, long timeStamp, int iFlags) {
		int iIndex = -1,
			iRet = 0;
		if(mStatus != STATUS_EXEC)
			return -1;
		try{
			iIndex = mMC.dequeueInputBuffer(BUFFER_TIMEOUT);
		}catch(IllegalStateException e) {
			Log.e(log_tag, "dequeueInputBuffer throw IllegalStateException");
			return -3;
		}

		if(iIndex >= 0) {
			ByteBuffer inputBuffer = null;
			// Before API 21 the buffer comes from the shared array and keeps its old position, so
			// it is cleared before the put.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				inputBuffer = mMC.getInputBuffers()[iIndex];
				inputBuffer.clear();
			} else {
				inputBuffer = mMC.getInputBuffer(iIndex);
			}
			if(inputBuffer != null) {
				inputBuffer.put(sBuffer, 0, nLen);
				try {
					mMC.queueInputBuffer(iIndex, 0, nLen, timeStamp, iFlags);
				} catch(IllegalStateException e) {
					Log.e(log_tag, "mMC queueInputBuffer IllegalStateException");
				} catch(MediaCodec.CryptoException e2) {
					Log.e(log_tag, "mMC queueInputBuffer MediaCodec.CryptoException");
				}
			}
		} else if(iIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
			iRet = -1;
		} else {
			iRet = -40;
		}

		return iRet;
	}

	/**
	 * Converts one decoded frame into sOutBuf and returns its length. A stride or slice height of
	 * zero counts as matching the configured size.
	 */
	private int OutputVideoBuf(byte[] sOutBuf, ByteBuffer outputBuffer,
			                   int iStride, int iSliceHeight, int iClrFormat) {
		int iOutLen = 0;

		//说明  新的解码器输出的一帧数据,0~stride~slice_height~mBI.size
		//stride + stride, ..., mBI.size/stride*stride + stride, slice_height*stride, mBI.size-slice_height*stride
		if(iClrFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)
		{
			if((iStride != nVideoWidth || iSliceHeight != nVideoHeight)
			   && iSliceHeight != 0 && iStride != 0) //需要复制
			{
				// Example: 1920x1080 decoded with slice height 1088 gives an output length of
				// 3110400. The native routine is passed 2073600 luma bytes and a 2088960-byte
				// decoder plane.
				iOutLen = (nVideoWidth*nVideoHeight*3)/2;
				byte[] sNewFrame = new byte[mBI.size];
				outputBuffer.get(sNewFrame, 0, mBI.size);
				NativeCaller.YUV420OFFSET(sNewFrame, sOutBuf,
					nVideoWidth*nVideoHeight, iStride*iSliceHeight);
			}
			else //新解码器有所有定制好的数据！
			{
				// A planar frame already at the configured size is copied straight, and its length
				// is the decoder's size.
				iOutLen = mBI.size;
				outputBuffer.get(sOutBuf, 0, mBI.size);
			}
		}
		else//当前的解码器输出一帧数据,0~width~widthdiv16~mBI.size
		//width, ..., mBI.size/width*width, widthdiv16*heightdiv16, widthdiv16*heightdiv16(最后一行是UV!!)
		{
			// Semi-planar output, with interleaved UV, is always rearranged to planar by a native
			// routine, with or without padding.
			if((iStride != nVideoWidth || iSliceHeight != nVideoHeight)
			   && iSliceHeight != 0 && iStride != 0) //需要复制
			{
				iOutLen = (nVideoWidth*nVideoHeight*3)/2;
				byte[] sNewFrame = new byte[mBI.size];
				outputBuffer.get(sNewFrame, 0, mBI.size);

				NativeCaller.YUV420SPTOYUV420POFFSET(sNewFrame, sOutBuf,
									nVideoWidth*nVideoHeight, iStride*iSliceHeight);
			}
			else //新解码器有所有定制好的数据！
			{
				byte[] sNewFrame = new byte[mBI.size];
				outputBuffer.get(sNewFrame, 0, mBI.size);
				NativeCaller.YUV420SPTOYUV420P(sNewFrame, sOutBuf, nVideoWidth*nVideoHeight);
				iOutLen = mBI.size;
			}
		}
		return iOutLen;
	}

	/**
	 * Polls without waiting and reports the frame through the one-element arrays. Returns 0 on
	 * success. Returns -1 when not running, when nothing is ready or for a short frame, and -2
	 * after a buffer or format change, when the caller should poll again. With a null sOutBuf the
	 * frame is released uncopied and iLen is left alone.
	 */
	public int OutputRawBuffer(byte[] sOutBuf, int[] iLen, long[] iTimeStamp) {
		int iIndex = -1,
			iRet = 0;
		if(mStatus != STATUS_EXEC) return -1;

		try {
			iIndex = mMC.dequeueOutputBuffer(mBI, 0);
		} catch(IllegalStateException e) {
			Log.e(log_tag, "dequeueOutputBuffer throw IllegalStateException");
			return -3;
		}

		if (iIndex >= 0) {
			// The timestamp is written before the size check, so a dropped frame still updates it.
			iTimeStamp[0] = mBI.presentationTimeUs;
			if(sOutBuf != null)
			{
				// A planar 4:2:0 frame needs width*height*3/2 bytes, e.g. 1280x720 gives 1382400.
				// A shorter buffer is dropped and handed back to the decoder, reporting length 0
				// and -1.
				if(mBI.size < (nVideoWidth*nVideoHeight*3)/2) //数据异常，丢帧
				{
					iLen[0] = 0;
					Log.e(log_tag, "dequeueOutputBuffer 解码数据异常");
					mMC.releaseOutputBuffer(iIndex, false);
					return -1;
				}
				else
				{
					ByteBuffer outputBuffer = null;
					int iStride = 0,
						iSliceHeight = 0,
						iClrFormat = 0;
					// Below API 21 only the codec-wide output format exists; later versions read
					// the format attached to this buffer.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						MediaFormat mOF = mMC.getOutputFormat();
						iStride = mOF.getInteger("stride");
						iSliceHeight = mOF.getInteger("slice-height");
						iClrFormat = mOF.getInteger(MediaFormat.KEY_COLOR_FORMAT);
						outputBuffer = mMC.getOutputBuffers()[iIndex];
						iLen[0] = OutputVideoBuf(sOutBuf, outputBuffer, iStride, iSliceHeight, iClrFormat);
						outputBuffer.clear() ;
					} else {
						MediaFormat mOF = mMC.getOutputFormat(iIndex);
						iStride = mOF.getInteger("stride");
						iSliceHeight = mOF.getInteger("slice-height");
						iClrFormat = mOF.getInteger(MediaFormat.KEY_COLOR_FORMAT);
						outputBuffer = mMC.getOutputBuffer(iIndex);
						iLen[0] = OutputVideoBuf(sOutBuf, outputBuffer, iStride, iSliceHeight, iClrFormat);
						outputBuffer.clear() ;
					}
				}
			}
			// Released without rendering because no surface was configured.
			mMC.releaseOutputBuffer(iIndex, false);
		} else if(iIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
			Log.i(log_tag, "OutputRawBuffer -- INFO_OUTPUT_BUFFERS_CHANGED");
			return -2;
		} else if(iIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
			// Only nDecWidth and nDecHeight change here. Conversion keeps using the size given to
			// tryConfig.
			mMF = mMC.getOutputFormat();
			int new_width = mMF.getInteger("width");
			int new_height = mMF.getInteger("height");
			int new_cf = mMF.getInteger(MediaFormat.KEY_COLOR_FORMAT);
			nDecWidth = new_width;
			nDecHeight = new_height;

			Log.i(log_tag, "OutputRawBuffer -- INFO_OUTPUT_FORMAT_CHANGED:" + String.valueOf(nDecWidth)
					+ " new_height:" + String.valueOf(nDecHeight) + " new_cf:" + String.valueOf(new_cf));
			return -2;
		} else if(iIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
			iRet = -1;
		} else {
			iRet = -40;
		}
		return iRet;
	}
}
