/*
 * Binds InputNetHintActivity's hint TextView and sends clicks on the OK button to its onClick
 * through a debouncing listener; unbind undoes both and throws if it is called twice.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class InputNetHintActivity_ViewBinding implements Unbinder {
  private InputNetHintActivity target;

  /**
   * Keeps the button so that unbind can detach its listener.
   */
  private View view7f0a00f8;

  public InputNetHintActivity_ViewBinding(InputNetHintActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public InputNetHintActivity_ViewBinding(final InputNetHintActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws if the id is missing or has the wrong type, and names the
    // field in the message.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputNetHintActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;

    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
  }
}
