/*
 * Handles a scanned QR code and turns it into a device serial number, verify code and device type,
 * then opens SeriesNumSearchActivity with them. The scan result arrives through onScan, and the
 * parser it uses depends on the text: introduction links are ignored, certain http links carry a
 * Base64 payload after "f=", and all other text is split on line breaks. isValidate checks the
 * serial locally and checks the network before launching the search screen and finishing. When
 * validation fails, an error tip is shown and reScan restarts the pause/resume cycle so scanning
 * can continue. The flash checkbox state is kept in default shared preferences under
 * KEY_FRONT_LIGHT, and onResume reads it back.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.videogo.exception.BaseException;
import com.videogo.util.Base64;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalValidate;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.util.camera.CameraManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HuaWeiCaptureActivity extends HealthQRcodeActivity  {
	private static final String TAG = HuaWeiCaptureActivity.class.getSimpleName();

	/**
	 * Request codes that onActivityResult checks when deciding whether to pass a child result back
	 * to its own caller.
	 */
	public static final int REQUEST_CODE_CLOUD = 1;
	public static final int REQUEST_ADD_PROBE = 2;

	private CheckBox ckbLight;
	private TextView mTxtResult = null;

	private CameraManager cameraManager;

	/**
	 * Created in init and replaced with a fresh instance on every isValidate call, so
	 * isDeviceQRCode uses whichever instance was made last.
	 */
	private LocalValidate mLocalValidate = null;

	/**
	 * 提示音播放器
	 */
	private MediaPlayer mMediaPlayer = null;

	/**
	 * 是否检测过尺寸
	 */
	private boolean mHasMeasured = false;

	/**
	 * 是否播放提示声音
	 */	
	private final boolean mPlayBeep = false;

	/**
	 * 是否震动
	 */
	private boolean mVibrate = false;

	private static final long VIBRATE_DURATION = 200L;
	private static final float BEEP_VOLUME = 0.10f;

	/**
	 * These three fields are filled by the parsing branches of onScan and sent as extras by
	 * isValidate. Each branch first resets them to "" so values from an earlier scan cannot carry
	 * over.
	 */
	private String mSerialNoStr = null;
	private String mSerialVeryCodeStr = null;
	
	private String deviceType = "";
	private String mA1DeviceSeries;

    /**
     * Preference key in the default SharedPreferences file holding the flash checkbox state. It is
     * written by the checkbox and read back in findViews and onResume.
     */
    public static final String KEY_FRONT_LIGHT = "preferences_front_light";

    private TranslateAnimation animation;
    private View line;

	CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huawei_capture);
		setTitle(getString(R.string.ez_scan_title_txt));
		setRightDrawable(R.drawable.icon_input);
		// init must run before findViews, because findViews reads mA1DeviceSeries and init sets
		// it. init also assigns rim before setScan uses it below.
		init();
		findViews();
		setListener();
		setScan(savedInstanceState, rim, 300);
	}

	private void findViews() {
		ckbLight = findViewById(R.id.ckbLight);
		mTxtResult = findViewById(R.id.txtResult);
		line = findViewById(R.id.scan_qr_line);

		boolean front_light = getPramaFrontLight();
		ckbLight.setChecked(front_light);

		// A non-empty "a1_device_series" extra switches the screen to probe mode: the hint text
		// changes and the manual-input button is hidden.
		if(!TextUtils.isEmpty(mA1DeviceSeries)){
			mTxtResult.setText(R.string.scan_search_probe_qrcode);
			mBtnRight.setVisibility(View.GONE);
		}
	}

	private void init() {
		mLocalValidate = new LocalValidate();

		mA1DeviceSeries = getIntent().getStringExtra("a1_device_series");
		rim = findViewById(R.id.rim);

		// Writes false before findViews reads the flag, so every new creation of this screen
		// starts with the checkbox unchecked.
		setPramaFrontLight(false);
	}

    private boolean getPramaFrontLight() {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return mSharedPreferences.getBoolean(KEY_FRONT_LIGHT, false);
    }

	FrameLayout rim;
	
	private void setListener() {
		ckbLight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the stored flag rather than the checkbox state; reScan then runs
				// onResume, which copies the stored value back into the checkbox.
				boolean front_light = getPramaFrontLight();
				setPramaFrontLight(!front_light);
				reScan();
			}
		});

		mTxtResult.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if(!mHasMeasured){
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm); //获取屏幕信息

					// Half of the 17% screen strip below the scan area, minus half the text
					// height. For example, a 1920 px screen and 60 px text give (1920 - 1593.6) /
					// 2 - 30 = 133.2, truncated to 133 px of bottom padding.
					int moveLength = (int) ((dm.heightPixels - dm.heightPixels*0.83f)/2 - mTxtResult
							.getMeasuredHeight() / 2f);
					LogUtil.e(TAG, "moveLength = " + moveLength);
					if(moveLength > 0){
						mTxtResult.setPadding(0, 0, 0, moveLength);
					}

					// The listener stays registered, so this flag makes the measuring and the
					// prompt window run only on the first pre-draw pass.
					mHasMeasured = true;
					openPromptWindow(findViewById(R.id.flt_layout));
				}

				// Returning true lets the current draw continue.
				return true;
			}
		});
	}

	
    /**
     * 保存参数
     */
    private void setPramaFrontLight(boolean enabled) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_FRONT_LIGHT, enabled);
        // commit writes synchronously, so the value is stored before the caller goes on to reScan.
        editor.commit();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    private void reScan() {
        // Calls the lifecycle methods directly: the camera driver is closed and the animation
        // cancelled, then a new CameraManager is made and the animation restarted.
        onPause();
        onResume();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cloud result is passed on as result code 1 whatever the child returned, while a probe
		// result is passed on only when it is RESULT_OK.
		if(requestCode == REQUEST_CODE_CLOUD) {
			setResult(1, data);
			finish();
		}else if(requestCode == REQUEST_ADD_PROBE && resultCode == RESULT_OK){
			setResult(RESULT_OK, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initBeepSound();
		
		// A new CameraManager is built on every resume. onPause closes its driver, and the
		// lifecycle always runs onResume before onPause, so the field is set by then.
		cameraManager = new CameraManager(getApplication());
		LogUtil.e(TAG, " CaptureActivity  onResume .....");
		boolean prama = getPramaFrontLight();
		ckbLight.setChecked(prama);

        startAnim();
	}
	@Override
	protected void onPause() {
		// 关闭摄像头
		cameraManager.closeDriver();
		// Stops the infinite scan-line loop while the screen is not in the foreground.
		if(animation != null){
	    	animation.cancel();
	      }
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    public void startAnim() {
        if (animation == null) {
            animation = new TranslateAnimation(0, 0, 0, 500);
        }
        line.setVisibility(View.VISIBLE);
        animation.setDuration(5000);
        // Animation.INFINITE with the default restart mode makes the line jump back to the top and
        // sweep again every 5000 ms.
        animation.setRepeatCount(Animation.INFINITE);
        line.startAnimation(animation);
        animation.start();
    }
	
	private void initBeepSound() {
	}

	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds to the start when playback ends so the same player can play the sound again.
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * 震动提示
	 */
	private void playBeepSoundAndVibrate() {
		// Vibrates for VIBRATE_DURATION (200 ms) only when mVibrate is true.
		if (mVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	@Override
	public void onScan(String resultString) {

		playBeepSoundAndVibrate();

		if (resultString == null) {
			LogUtil.e(TAG, "handleDecode-> resultString is null");
			return;
		}
		
		LogUtil.e(TAG, "resultString = " + resultString + " " + this.getClass().getSimpleName());

		// In probe mode the text never reaches the device parsers below. If goAddProbe does not
		// take it, a device-style code gets its own message, any other text gets the decode-failed
		// tip, and scanning restarts.
		if(!TextUtils.isEmpty(mA1DeviceSeries)){
			if(!goAddProbe(resultString)){
				if(this.isDeviceQRCode(resultString)){
					toastS("R.string.scan_probe_qrcode_error");
				} else{
					showDecodeFailedTip();
				}
				reScan();
			}
			return;
		}

		// Introduction links end the call with no parsing and no reScan.
		if (resultString.startsWith("https://") && resultString.contains("h5/qrcode/intro")) {
			// 介绍页二维码不做处理
		} else if (resultString.startsWith("http://") && resultString.contains("smart.jd.com")){
			mSerialNoStr = "";
			mSerialVeryCodeStr = "";
			deviceType = "";
			try
			{
				// Decodes the whole URL first, so a percent-encoded payload after "f=" becomes
				// plain Base64 text.
				resultString = URLDecoder.decode(resultString, "UTF-8");
				int fIndex = resultString.indexOf("f=");
				if (fIndex < 0)
				{
					mSerialNoStr = resultString;
					isValidate();
					return;
				}

				// Keeps everything after "f=", trimmed. Text without "f=" is used whole as the
				// serial number.
				resultString = resultString.substring(fIndex + 2).trim();
				byte[] codeByte = Base64.decode(resultString);
				// new String(byte[]) uses the platform default charset.
				String codeString = new String(codeByte);// 最后得出的字符串

				int dollarIndex = codeString.indexOf ("$$$");
				if (dollarIndex < 0)
				{
					mSerialNoStr = codeString;
					isValidate();
					return;
				}

				// Only text after "$$$" counts, split on CRLF with the first line dropped. For
				// example, "$$$X\r\nSN1\r\nVC\r\nT" gives serial SN1, verify code VC and type T;
				// missing lines leave the "" set above.
				codeString = codeString.substring(dollarIndex + 3);
				String[] deviceName = codeString.split("\r\n");

				if(deviceName.length >= 2 ){
					mSerialNoStr = deviceName[1];
				}

				if(deviceName.length >= 3){
					mSerialVeryCodeStr = deviceName[2];
				}

				if(deviceName.length >= 4){
					deviceType = deviceName[3];
				}
				
				isValidate();
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		} else {

			// If goAddProbe handles the text, the whole device parsing below is skipped.
			if(goAddProbe(resultString)){
				return;
			}
			
			mSerialNoStr = "";
			mSerialVeryCodeStr = "";
			deviceType = "";
			
			LogUtil.e(TAG, resultString);
			// Two-character breaks are tried before single ones, so "\r\n" is not mistaken for a
			// lone "\r" or "\n".
			String breakLineChar[] = { "\n\r", "\r\n", "\r", "\n" };
			String subStr = resultString;
			// 最近一次找到的换行符长度
			int breakLineCharLength = 1;
			int breakLineCharNo = -1;
			for (int i = 0; i < breakLineChar.length; ++i) {
				String oneBreakLineChar = breakLineChar[i];
				if (breakLineCharNo == -1) {
					// The first loop skips the first line. A break found within the last two
					// characters is discarded, and the loop then tries the next break type.
					breakLineCharNo = resultString.indexOf(oneBreakLineChar);

					// 靠近末尾的换行符不算
					if (breakLineCharNo > resultString.length() - 3)
						breakLineCharNo = -1;

					if (breakLineCharNo != -1) {
						breakLineCharLength = oneBreakLineChar.length();
						subStr = resultString.substring(breakLineCharNo + oneBreakLineChar.length());
					}
				}
			}

			int breakLineCharNo1 = -1;
			// The text up to the next break becomes the serial number, and subStr moves past that
			// break.
			for (int i = 0; i < breakLineChar.length; ++i) {
				String oneBreakLineChar = breakLineChar[i];
				if (breakLineCharNo1 == -1) {
					breakLineCharNo1 = subStr.indexOf(oneBreakLineChar);
					if (breakLineCharNo1 != -1) {
						mSerialNoStr = subStr.substring(0, breakLineCharNo1);
						breakLineCharLength = oneBreakLineChar.length();
						subStr = subStr.substring(breakLineCharNo1 + oneBreakLineChar.length());
					}
				}
			}
			

			int breakLineCharNo2 = -1;
			// The text up to the third break becomes the verify code. subStr is not cut here, so
			// the skip below uses the break length found by the second loop.
			for (int i = 0; i < breakLineChar.length; ++i) {
				String oneBreakLineChar = breakLineChar[i];
				if (breakLineCharNo2 == -1) {
					breakLineCharNo2 = subStr.indexOf(oneBreakLineChar);
					if (breakLineCharNo2 != -1) {
						mSerialVeryCodeStr = subStr.substring(0, breakLineCharNo2);
					}
				}
			}
			// With a serial line but no further break, the rest is the verify code and no device
			// type follows.
			if (breakLineCharNo1 != -1 && breakLineCharNo2 == -1) {
				mSerialVeryCodeStr = subStr;
				subStr = "";
			}

			// For example, "www\n123456789\nABCDEF\nCS-C6" gives serial 123456789 and verify code
			// ABCDEF. The cut at 6 + 1 then leaves "CS-C6" as the device type.
			if (mSerialNoStr != null && breakLineCharNo2 != -1) {
				int end = breakLineCharNo2 + breakLineCharLength;
				if (end <= subStr.length()) {
					subStr = subStr.substring(end);
				}
			}

			// Whatever remains becomes the device type. For single-line text such as "123456789",
			// no break is found, so the whole text becomes both the device type and, just below,
			// the serial number.
			if(subStr != null && subStr.length() > 0){
				deviceType = subStr;
			}
			
			if(breakLineCharNo1 == -1){
				mSerialNoStr = subStr;
			}

			if(mSerialNoStr == null)
				mSerialNoStr = resultString;
			
			LogUtil.e(TAG, "mSerialNoStr = " + mSerialNoStr + ",mSerialVeryCodeStr = " + mSerialVeryCodeStr + ",deviceType = " + deviceType);
			isValidate();
		}
	}
	
	/**
	 * 不处理探头添加，始终返回 false
	 */
	private boolean goAddProbe(String resultString) {
		return false;
	}

	private boolean isDeviceQRCode(String resultString){
		String breakLineChar[] = { "\n\r", "\r\n", "\r", "\n" };
		// split takes a regex, but these break strings have no special characters. The first break
		// type that yields two or more parts decides the result, by validating the second part.
		for (int i = 0; i < breakLineChar.length; ++i) {
			String oneBreakLineChar = breakLineChar[i];
			String[] codeString = resultString.split(oneBreakLineChar);

			if(codeString != null && codeString.length >= 2 ){
				try{
					mLocalValidate.localValidatSerialNo(codeString[1]);
					return true;
				} catch (BaseException ex) {
					ex.printStackTrace();
					return false;
				}
			}
		}
		return false;
	}


	/**
	 * 本地SUNID校验
	 */
	private void isValidate(){
		// A fresh validator for each check. It throws BaseException with an error code for a bad
		// serial.
		mLocalValidate = new LocalValidate();

		try {
			mLocalValidate.localValidatSerialNo(mSerialNoStr);
			LogUtil.e(TAG, mSerialNoStr);
		} catch (BaseException e) {
			handleLocalValidateSerialNoFail(e.getErrorCode());
			LogUtil.e(TAG, "searchCameraBySN-> local validate serial no fail, errCode:"
					+ e.getErrorCode());
			return;
		}

		// 检测网络异常
		if (!ConnectionDetector.isNetworkAvailable(this)) {
			toastS(R.string.query_camera_fail_network_exception);
			return;
		}

		// Type 1 marks a search started from a scan. This screen finishes right after starting the
		// search so that back does not return to the scanner.
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putString("SerialNo", mSerialNoStr);
		bundle.putString("very_code", mSerialVeryCodeStr);
		bundle.putString("device_type", deviceType);

		LogUtil.e(TAG,"very_code:" + mSerialVeryCodeStr);

		Intent intent = new Intent(this, SeriesNumSearchActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * 显示二维码识别失败提示
	 */
	private void showDecodeFailedTip() {
		// A toast shown during finishing is skipped.
		if (isFinishing()) {
			return;
		}

		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		TextView tv = new TextView(this);
		tv.setText(R.string.unable_identify_two_dimensional_code_tip);
		tv.setTextSize(20f);
		tv.setTextColor(getResources().getColor(R.color.textColor));
		tv.setBackgroundResource(R.drawable.decode_failed_tip_bg);
		tv.setPadding(Utils.dip2px(this, 6f), Utils.dip2px(this, 16f), Utils.dip2px(this, 6f),
				Utils.dip2px(this, 16f));
		toast.setView(tv);
		toast.show();
	}

	private void openPromptWindow(final View holder) {
	}

	
	/**
	 * 处理本地SN校验失败,根据不同的情况弹框提示
	 * 
	 * @param errorCode 错误码
	 */
	private void handleLocalValidateSerialNoFail(int errorCode) {
	    // 410026 shows the null-serial message and 410030 the decode-failed tip; any other code
	    // shows a generic serial error. Every path then restarts scanning.
	    switch (errorCode) {
	        case 410026:
	            toastS( R.string.serial_number_is_null);
	            break;
	        case 410030:
	            showDecodeFailedTip();
	            break;
	        default:
	            toastS(R.string.serial_number_error);
	            LogUtil.e(TAG, "handleLocalValidateSerialNoFail-> unkown error, errCode:" + errorCode);
	            break;
	    }
		reScan();
	}

	@Override
	public void onRightListener() {
		super.onRightListener();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		openActivity(SeriesNumSearchActivity.class);
	}

}
