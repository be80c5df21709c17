/*
 * Binds the WebView with id web_content to InstructionsInfoActivity.webContent, looking it up in
 * the window's decor view unless another root is passed, and clears the field on unbind.
 * findRequiredViewAsType throws if the view is missing or has another type, and a second unbind
 * throws IllegalStateException.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class InstructionsInfoActivity_ViewBinding implements Unbinder {
    private InstructionsInfoActivity target;

    public InstructionsInfoActivity_ViewBinding(InstructionsInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstructionsInfoActivity_ViewBinding(InstructionsInfoActivity target, View source) {
        this.target = target;

        target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    }

    @Override
    public void unbind() {
        InstructionsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webContent = null;
    }
}
