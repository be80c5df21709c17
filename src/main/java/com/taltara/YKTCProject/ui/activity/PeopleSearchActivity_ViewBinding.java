/*
 * ButterKnife binding for PeopleSearchActivity. It looks up the single RecyclerView under the
 * given root, or under the window's decor view for the one-argument constructor, and unbind clears
 * that field.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class PeopleSearchActivity_ViewBinding implements Unbinder {
  private PeopleSearchActivity target;

  @UiThread
  public PeopleSearchActivity_ViewBinding(PeopleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleSearchActivity_ViewBinding(PeopleSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PeopleSearchActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
