/*
 * Serves as the base screen that every subclass inherits. onCreate registers the activity with
 * MyApplication, ActivityControl and EventBus, and installs a custom action-bar view with a title,
 * a back button and a right button. onDestroy undoes each of those registrations. MQTT messages
 * arrive through EventBus on the main thread. The fire-alarm topic opens a dialog on the top
 * activity, gated by the shared flag Constants.IS_SHOW. Other topics are read as JSON and can
 * force a logout when their token differs from the stored one. The class also provides a progress
 * dialog, toasts, navigation helpers, and JPush statistics that run only when the stored privacy
 * flag is set.
 */
package com.taltara.YKTCProject.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import cn.jpush.android.api.JPushInterface;

import com.norbenix.util.ui.ActivityControl;
import com.norbenix.util.widget.HideInputUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.interf.DiaCallback;
import com.taltara.YKTCProject.receiver.MyMqttService;
import com.taltara.YKTCProject.ui.activity.LoginActivity;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends SupportActivity {

	/**
	 * Set to this in onCreate.
	 */
	protected Activity mCurrentActivity;
	protected TextView mTitleView;
	protected FrameLayout mBackView;
	protected LinearLayout mBtnRight;
	protected TextView  mTvRight;
	protected ImageView mBackIconView;
	private ZLoadingDialog dialog;
	protected ActionBar actionBar;
	/**
	 * Paging state for subclasses: pages count from 1 with ROWS items each; mTotal is never
	 * written here.
	 */
	protected int mCurrentPage = 1;
	protected final int ROWS = 10;
	protected int mTotal;
	private static final String TAG = "BaseActivity";
	/**
	 * Read once in onCreate; it decides whether onResume and onPause report to JPush.
	 */
	private boolean privacy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCurrentActivity = this;
		// A static shared by all screens, overwritten by each newly created activity, so it holds
		// the last one created.
		Constants.mCurrentContext=this;
		MyApplication.getInstance().addActivity(this);
		ActivityControl.getScreenManager().pushActivity(this);
		// EventBus throws if the same subscriber registers twice, so registration is checked
		// first.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		try {
			// Later steps (setCustomView, setActionBarBg, hideActionbarElevation) use the support
			// action bar directly, so the subclass theme must provide one.
			actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			}
		} catch (Exception e) {}
		// Inflated without a parent; it appears only because DISPLAY_SHOW_CUSTOM was set above.
		View view = getLayoutInflater().inflate(R.layout.title_layout, null);
		mTitleView = view.findViewById(R.id.title_tile);
		mBackIconView = view.findViewById(R.id.title_back_view);
		mBackView = view.findViewById(R.id.btn_back);
		// Back hides the keyboard, runs the onLeftListener hook, then finishes; the hook always
		// runs before finish.
		mBackView.setOnClickListener(v -> {
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm != null){
				imm.hideSoftInputFromWindow(BaseActivity.this.getWindow()
						.getDecorView().getWindowToken(), 0);
			}
			onLeftListener();
			finish();
		});
		mTvRight = view.findViewById(R.id.tv_right);
		mBtnRight = view.findViewById(R.id.btn_right);
		mBtnRight.setOnClickListener(v ->    onRightListener());
		actionBar.setCustomView(view);
		hideActionbarElevation();
		// Default colour; a subclass can call setActionBarBg again after super.onCreate to
		// override it.
		setActionBarBg("#59CB9F");
		privacy = PreferenceUtils.getBoolean(Constants.PRIVACY, false);
	}

	/**
	 * Empty hooks that subclasses override for the title bar's left and right buttons.
	 */
	public void onLeftListener() {
	}

	public void onRightListener() {
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hides the keyboard when a touch lands outside the input, then still dispatches the event
		// normally.
		HideInputUtil.hideInputWhenTouchOtherView(this, ev, null);
		return super.dispatchTouchEvent(ev);
	}

	public void toastS(String msg) {
		ToastUtil.showMessage(msg);
	}

	public void toastS(int src) {
		ToastUtil.showMessage(src);
	}

	public void toastL(String msg) {
		ToastUtil.showMessage(msg,Toast.LENGTH_LONG);
	}

	public void toastL(int src) {
		ToastUtil.showMessage(src,Toast.LENGTH_LONG);
	}

	public void setRightText(String text) {
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText(text);
	}

	public String getRightText() {
		return  mTvRight.getText().toString().trim();
	}

	/**
	 * Clears the text so only the background drawable shows.
	 */
	public void setRightDrawable(int src) {
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText("");
		mTvRight.setBackgroundResource(src);

	}

	public void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * The new screen is started before this one finishes.
	 */
	public void openActivityAndCloseThis(Class<?> cls) {
		openActivity(cls);
		finish();
	}

	public void openActivityAndCloseThis(Class<?> cls, Bundle bundle) {
		openActivity(cls, bundle);
		finish();
	}

	/**
	 * Registers a receiver for this app's own broadcasts (ConnService's replies), so that other
	 * apps' broadcasts do not reach it: not exported on API 33 and up, and below that guarded by
	 * the signature permission that the manifest declares and only this app holds.
	 */
	protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	/**
	 * 按设定隐藏或显示返回图标
	 *
	 * @param show 是否显示
	 */
	public void showBack(boolean show) {
		// INVISIBLE keeps the back button's space, so the title does not shift.
		if (mBackView != null) {
			if (show)
				mBackView.setVisibility(View.VISIBLE);
			else
				mBackView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Every live BaseActivity is subscribed, so each one receives every message.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMqttMessage(MQTTMessage message) {
		Log.e("接受的值BaseActivity", message.getMessage());
		// The dialog opens on the top activity, not on this one. showDialog clears IS_SHOW, so the
		// later subscribers skip it and only one dialog appears until it is answered.
		if (message.getTopic().equals("火警消息")) {
			if (Constants.IS_SHOW)
				MyApplication.getInstance().getTopActivity().showDialog(message.getMessage());
		} else {
			try {
				// A message that is not JSON throws JSONException, which is caught and printed, so
				// the message is dropped.
				JSONObject json = new JSONObject(message.getMessage());
				String token = PreferenceUtils.getString(Constants.TOKEN);
				// Logout happens only when a token is stored, the message carries one, and the two
				// differ. Every live screen gets the message: the first one closes them all, so a
				// screen already finishing leaves it.
				if (!TextUtils.isEmpty(token) && !isFinishing())
					if (json.has("token"))
						if (!token.equals(json.getString("token"))) {
							// Logout order: toast, MyApplication.exitApp, TuyaHomeSdk.onDestroy,
							// LoginActivity opened while this screen closes, then MyMqttService
							// stopped.
							ToastUtil.showMessage("账号被挤下线了,请重新登录");
							MyApplication.getInstance().exitApp();
							TuyaHomeSdk.onDestroy();
							openActivityAndCloseThis(LoginActivity.class);
							Intent intent = new Intent(this, MyMqttService.class);
							stopService(intent);
						}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed while the window is still attached.
		this.showProgress(false);
		super.onDestroy();
		ActivityControl.getScreenManager().popActivity(this);
		MyApplication.getInstance().removeActivity(this);
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);//注销EventBus
	}

	/**
	 * Writes to the custom title view, not the activity's own title. mTitleView exists only after
	 * onCreate, so call this after super.onCreate.
	 */
	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	/**
	 * Resolves the resource and routes it to the custom title view.
	 */
	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	public void setActionBarBg(String str) {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(str)));
	}

	public void hideActionbarElevation(){
		getSupportActionBar().setElevation(0);
	}

	/**
	 * Each true creates a new dialog and keeps only it; false dismisses the most recent one, if
	 * any.
	 */
	public void showProgress(boolean isShow){
		if (isShow){
			dialog = new ZLoadingDialog(this);
			dialog.setLoadingBuilder(Z_TYPE.CHART_RECT)//设置类型
					.setCanceledOnTouchOutside(false)
					.setLoadingColor(Color.parseColor("#32CF9C"))//颜色
					.setHintText("正在加载中...")
					.setHintTextColor(0xFF32CF9C)  // 设置字体颜色
					.show();

		}else {
			if (dialog!=null){
				dialog.dismiss();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		//极光统计
		if (privacy) {
			JPushInterface.onPause(this);
		}
		// Leaving the screen always hides the progress dialog.
		showProgress(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
//      极光统计
		if (privacy) {
			JPushInterface.onResume(this);
		}
		Log.e("进入页面", this.getClass()+"->show: %s" + this.getClass().getName());
	}

	/**
	 * 消息推送对话框
	 *
	 * @param message
	 */
	public void showDialog(String message) {
		// Clearing IS_SHOW blocks further fire-alarm dialogs. Either button sets it back to true,
		// and cancel also saves MESSAGE_SWITCH as true.
		Constants.IS_SHOW = false;
		PublicCallPoliceDialog dialog = new PublicCallPoliceDialog(MyApplication.getInstance().getTopActivity(), new DiaCallback() {
			@Override
			public void getOk(String str) {
				Constants.IS_SHOW = true;
			}

			@Override
			public void getCancel(String str) {
				PreferenceUtils.saveBoolean(MyApplication.getInstance().getTopActivity(), Constants.MESSAGE_SWITCH, true);
				Constants.IS_SHOW = true;
			}
		}, message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}



}
