/*
 * ButterKnife binding for SceneDeviceActivity. The constructor looks up tv_status and rv_content
 * in the source view, which is the window's decor view by default, and stores them in the
 * activity's fields. unbind nulls those fields and may run only once.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class SceneDeviceActivity_ViewBinding implements Unbinder {
  private SceneDeviceActivity target;

  public SceneDeviceActivity_ViewBinding(SceneDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneDeviceActivity_ViewBinding(SceneDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.rvContent = null;
  }
}
