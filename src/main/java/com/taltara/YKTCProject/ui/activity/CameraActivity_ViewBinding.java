/*
 * Connects CameraActivity to its layout. Five views (the video, call and mute icons, the GL
 * surface and the progress layout) are looked up and stored in the activity. The call, mute and
 * video buttons all send their clicks to the single onClick. The three buttons are kept only in
 * private fields of this class so that unbind can detach their listeners; unbind then nulls
 * everything and rejects a second call.
 */
package com.taltara.YKTCProject.ui.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view7f0a0131;

  private View view7f0a0132;

  private View view7f0a0133;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    target.mySurfaceView = Utils.findRequiredViewAsType(source, R.id.my_surface_view, "field 'mySurfaceView'", GLSurfaceView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    // btn_call and iv_call are separate views: the button takes the click and the icon is only
    // stored.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    view7f0a0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mute, "method 'onClick'");
    view7f0a0132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onClick'");
    view7f0a0133 = view;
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
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.ivVideo = null;
    target.ivCall = null;
    target.ivMute = null;
    target.mySurfaceView = null;
    target.llProgress = null;

    view7f0a0131.setOnClickListener(null);
    view7f0a0131 = null;
    view7f0a0132.setOnClickListener(null);
    view7f0a0132 = null;
    view7f0a0133.setOnClickListener(null);
    view7f0a0133 = null;
  }
}
