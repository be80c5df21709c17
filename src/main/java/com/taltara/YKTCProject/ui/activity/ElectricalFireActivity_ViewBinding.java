/*
 * Wires the temperature and current buttons in an ElectricalFireActivity's views to its onClick
 * method through debouncing listeners. The constructor keeps each button so that unbind can detach
 * them, and unbind may run only once.
 */
package com.taltara.YKTCProject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltara.YKTCProject.R;

public class ElectricalFireActivity_ViewBinding implements Unbinder {
  private ElectricalFireActivity target;

  private View btnTemperatureView;
  private View btnCurrentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public ElectricalFireActivity_ViewBinding(ElectricalFireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectricalFireActivity_ViewBinding(final ElectricalFireActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id; the text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_temperature, "method 'onClick'");
    btnTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_current, "method 'onClick'");
    btnCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ElectricalFireActivity target = this.target;
    // A second unbind fails here, before touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the captured reference to the activity.
    btnTemperatureView.setOnClickListener(null);
    btnTemperatureView = null;
    btnCurrentView.setOnClickListener(null);
    btnCurrentView = null;
  }
}
