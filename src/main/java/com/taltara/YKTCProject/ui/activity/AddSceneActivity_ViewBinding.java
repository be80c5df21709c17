/*
 * ButterKnife binding for AddSceneActivity. It finds the required recyclerview, sm_recyclerview
 * and btn_scene views in the source view, which is the window decor view for the one-argument
 * constructor, and routes btn_scene clicks through a debouncing listener to onClick. unbind nulls
 * the view fields, detaches the click listener and throws if run twice.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;

public class AddSceneActivity_ViewBinding implements Unbinder {
  private AddSceneActivity target;

  /**
   * Held only so unbind can remove the click listener from the same button.
   */
  private View btnSceneView;

  @UiThread
  public AddSceneActivity_ViewBinding(AddSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smRecyclerview = Utils.findRequiredViewAsType(source, R.id.sm_recyclerview, "field 'smRecyclerview'", SwipeMenuRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_scene, "method 'onClick'");
    btnSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smRecyclerview = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    btnSceneView.setOnClickListener(null);
    btnSceneView = null;
  }
}
