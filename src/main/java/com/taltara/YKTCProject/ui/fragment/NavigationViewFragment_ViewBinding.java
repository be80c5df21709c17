/*
 * Connects a NavigationViewFragment to its inflated view. The constructor looks up four views by
 * id into the fragment's fields, and gives four buttons a debouncing listener that forwards each
 * click to the fragment's onClick. The buttons are kept in fields so that unbind can later detach
 * their listeners, clear the fragment's view fields and drop the target; calling unbind a second
 * time throws.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbenix.util.image.CircleImageView;
import com.taltara.YKTCProject.R;

public class NavigationViewFragment_ViewBinding implements Unbinder {
  private NavigationViewFragment target;

  /**
   * Each of these four fields holds one button whose click listener unbind must remove.
   */
  private View view7f0a0114;

  private View view7f0a00ff;

  private View view7f0a00e6;

  private View view7f0a00ab;

  public NavigationViewFragment_ViewBinding(final NavigationViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails here at bind time.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tvHeadName'", TextView.class);
    target.rvNavigation = Utils.findRequiredViewAsType(source, R.id.rv_navigation, "field 'rvNavigation'", RecyclerView.class);
    target.llMenuContent = Utils.findRequiredViewAsType(source, R.id.ll_menu_content, "field 'llMenuContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    view7f0a0114 = view;
    // The debouncing listener filters rapid repeat clicks before calling target.onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onClick'");
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_head, "method 'onClick'");
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_device, "method 'onClick'");
    view7f0a00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationViewFragment target = this.target;
    // target is nulled just below, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvHeadName = null;
    target.rvNavigation = null;
    target.llMenuContent = null;

    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
  }
}
