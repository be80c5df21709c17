/*
 * Looks up recycler_view for CancelShareActivity and clears it on unbind. No click handlers are
 * bound here.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class CancelShareActivity_ViewBinding implements Unbinder {
  private CancelShareActivity target;

  public CancelShareActivity_ViewBinding(CancelShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelShareActivity_ViewBinding(CancelShareActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CancelShareActivity target = this.target;
    // Throws if unbind runs twice, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
