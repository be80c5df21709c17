/*
 * Binds ExecutionTasksActivity's recyclerView field to the view with id recycler_view, found under
 * a root view; the one-argument constructor uses the window's decor view as that root. unbind
 * clears the field again.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class ExecutionTasksActivity_ViewBinding implements Unbinder {
  private ExecutionTasksActivity target;

  @UiThread
  public ExecutionTasksActivity_ViewBinding(ExecutionTasksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecutionTasksActivity_ViewBinding(ExecutionTasksActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExecutionTasksActivity target = this.target;
    // unbind nulls target before clearing the field, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
