/*
 * Adds a loading ProgressDialog and short or long toast helpers to fragments built on
 * SupportFragment.
 */
package com.taltara.YKTCProject.ui.base;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.taltara.YKTCProject.util.ToastUtil;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
	private ProgressDialog dialog;

	/**
	 * true shows a new dialog; false dismisses only one that is still showing.
	 */
	public void showProgress(boolean isShow){
		if (isShow){
			dialog = new ProgressDialog(getActivity());
			dialog.setMessage("正在加载 ...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}else {
			if (dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}

	public void toastS(String msg) {
		ToastUtil.showMessage(msg);
	}

	public void toastS(int src) {
		ToastUtil.showMessage(src);
	}

	public void toastL(String msg) {
		ToastUtil.showMessage(msg, Toast.LENGTH_LONG);
	}

	public void toastL(int src) {
		ToastUtil.showMessage(src, Toast.LENGTH_LONG);
	}
}
