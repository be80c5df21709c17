/*
 * Loading dialog using the loading_indicator layout; its text is fixed at construction and applied
 * in onCreate, and both steps log the content.
 */
package com.taltara.YKTCProject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.taltara.YKTCProject.R;

public class MyProgressDialog extends Dialog {
    TextView currentAction;
    private String content;

    public static MyProgressDialog mInstance;

    public MyProgressDialog(Context context, String content) {
        super(context);
        this.content = content;
        Log.d("提示",String.valueOf(content));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_indicator);

        currentAction = findViewById(R.id.current_action);
        Log.d("提示1",String.valueOf(content));

        // Null or empty content leaves the layout's own text in current_action.
        if (!TextUtils.isEmpty(content)) {
            currentAction.setText(content);
        }

    }
}
