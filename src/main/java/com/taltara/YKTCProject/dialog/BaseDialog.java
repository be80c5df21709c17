/*
 * Base AlertDialog that cancels on an outside touch. In onCreate it sizes the window to the full
 * display width and the content's height, then binds ButterKnife. Subclasses below call show() in
 * their constructors, which runs this onCreate.
 */
package com.taltara.YKTCProject.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;

public class BaseDialog extends AlertDialog {

    public BaseDialog(Context context) {
        super(context, R.style.NewDialog);
        // Only this constructor sets the NewDialog style and the AnimBottom animation; the themed
        // one applies neither.
        getWindow().setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width actually applied is the default display's pixel width, which replaces the
        // MATCH_PARENT set above.
        p.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(p);
        ButterKnife.bind(window, this);


    }

    public void setBroad() {

    }
}
