/*
 * Wires DivSceneActivity's annotated views and click handler and clears them again. The
 * constructor looks up the name field and list in the given root view and sends clicks on both
 * scene buttons to target.onClick. unbind must run at most once, after which the activity's bound
 * fields are null.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class DivSceneActivity_ViewBinding implements Unbinder {
  private DivSceneActivity target;

  private View btnSceneDevice;

  private View btnSceneTime;

  public DivSceneActivity_ViewBinding(DivSceneActivity target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DivSceneActivity_ViewBinding(final DivSceneActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the view is missing from the layout or has the wrong
    // type.
    target.etScene = Utils.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SwipeMenuRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_scene_device, "method 'onClick'");
    btnSceneDevice = view;
    // Debouncing drops clicks that arrive too close together, so one tap opens only one picker or
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scene_time, "method 'onClick'");
    btnSceneTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DivSceneActivity target = this.target;
    // A second unbind throws, since target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etScene = null;
    target.rvContent = null;

    btnSceneDevice.setOnClickListener(null);
    btnSceneDevice = null;
    btnSceneTime.setOnClickListener(null);
    btnSceneTime = null;
  }
}
