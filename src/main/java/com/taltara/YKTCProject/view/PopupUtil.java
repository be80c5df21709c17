/*
 * Builds centered confirm popups on demand from one shared PopupUtil instance. One popup is a text
 * input that hands the typed string back through IClickCallback, and the other is a message that
 * reports the chosen button through IClick. Each call inflates a fresh layout and sets texts from
 * string resource ids, where 0 hides the title or message or falls back to the default cancel and
 * ok labels. It then wires the buttons, replaces mPopupWindow and shows it over mParent. The
 * button handlers read mPopupWindow when tapped, so they dismiss whichever window this instance
 * showed last.
 */
package com.taltara.YKTCProject.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.interf.IClickCallback;
import com.taltara.YKTCProject.util.ToastUtil;

public class PopupUtil {
    private PopupWindow mPopupWindow;
    private static PopupUtil mUtil;

    /**
     * Created lazily on the first call; later calls return that same object and share its
     * mPopupWindow.
     */
    public static PopupUtil getInstance() {
        if (mUtil == null) {
            mUtil = new PopupUtil();
        }
        return mUtil;
    }


    /**
     * title, hint, left and right are string resource ids; for example, left 0 labels the cancel
     * button with R.string.cancel.
     */
    public void showInputWindow(Activity activity, View mParent, int title, int hint, int left, int right, IClickCallback iClick) {
        //获取View对象
        View view = activity.getLayoutInflater().inflate(R.layout.pop_input, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText et_content =  view.findViewById(R.id.et_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        if (title == 0) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        // title 为资源id
        et_content.setHint(hint);
        if (left == 0) {
            tv_cancel.setText(R.string.cancel);
        } else {
            tv_cancel.setText(left);
        }
        if (right == 0) {
            tv_ok.setText(R.string.ok);
        } else {
            tv_ok.setText(right);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iClick.Fail();
                mPopupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the popup open and shows a toast; a single space is not empty
                // and is passed on to Success.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.showMessage(R.string.not_empty);
                    return;
                }
                iClick.Success(et_content.getText().toString());
                mPopupWindow.dismiss();
            }
        });
        //创建PopupWindow对象，其中：
        //第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，第三个参数是PopupWindow的高度
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否能响应外部点击事件
        mPopupWindow.setOutsideTouchable(true);
        // Focus lets the EditText take keyboard input and lets the back key close the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();
        //显示PopupWindow，其中：
        //第一个参数是父View，第二个参数是Gravity，第三和第四个参数分别是x、y偏移
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }

    /**
     * Follows the same flow as showInputWindow without an input field; content is the message
     * resource id and 0 hides it, while button labels and callbacks come from clickCall.
     */
    public void showPopWindow(Activity activity, View mParent, int title, int content, int left, int right, IClick click) {
        //获取View对象
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_public_call, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_context = view.findViewById(R.id.tv_context);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        if (title == 0) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        if (content == 0) {
            tv_context.setVisibility(View.GONE);
        } else {
            tv_context.setText(content);
        }
        clickCall(left, right, tv_cancel, tv_ok, click);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }

    // 设置左右按钮文字及点击回调，资源id为0时使用默认文字
    private void clickCall(int left, int right, TextView tv_cancel, TextView tv_ok, IClick iClick) {
        if (left == 0) {
            tv_cancel.setText(R.string.cancel);
        } else {
            tv_cancel.setText(left);
        }
        if (right == 0) {
            tv_ok.setText(R.string.ok);
        } else {
            tv_ok.setText(right);
        }
        // Each handler calls the callback before dismissing; closing through an outside touch or
        // the back key calls neither Fail nor Success.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iClick.Fail();
                mPopupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iClick.Success();
                mPopupWindow.dismiss();
            }
        });
    }
}
