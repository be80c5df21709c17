/*
 * Binds MessageFragment's segment control field and routes clicks on btn_right and btn_share_wx to
 * its single onClick, which tells them apart by view id. Both button views are kept in fields so
 * unbind can remove their listeners and drop the references. Once unbind has run, the target is
 * null and a second call throws.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.view.SegmentControlView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View btnRightView;

  private View btnShareWxView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    // The text "method 'onClick'" appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // cleared on the next frame, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wx, "method 'onClick'");
    btnShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentControlView = null;

    // Listeners are removed because each one refers to the fragment, which the views would
    // otherwise keep reachable after unbinding.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnShareWxView.setOnClickListener(null);
    btnShareWxView = null;
  }
}
