/*
 * Fills in a CustomTimePickerTwo's hour, minute and ante NumberPicker fields and its two ante line
 * views by id from a source view, then nulls them again on unbind. The constructor does all the
 * lookups, and unbind may follow at most once.
 */
package com.evlania.soothe_android_therapist.custom;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlania.soothe_android_therapist.R;

public class CustomTimePickerTwo_ViewBinding implements Unbinder {
  private CustomTimePickerTwo target;

  public CustomTimePickerTwo_ViewBinding(CustomTimePickerTwo target) {
    this(target, target);
  }

  public CustomTimePickerTwo_ViewBinding(CustomTimePickerTwo target, View source) {
    this.target = target;

    target.mHour = Utils.findRequiredViewAsType(source, R.id.Hour, "field 'mHour'", NumberPicker.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.Minute, "field 'mMinute'", NumberPicker.class);
    target.mAnte = Utils.findRequiredViewAsType(source, R.id.Ante, "field 'mAnte'", NumberPicker.class);
    target.mAnteLineBottom = Utils.findRequiredView(source, R.id.view_timepicker_antelinebottom, "field 'mAnteLineBottom'");
    target.mAnteLineTop = Utils.findRequiredView(source, R.id.view_timepicker_antelinetop, "field 'mAnteLineTop'");
  }

  @Override
  public void unbind() {
    CustomTimePickerTwo target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of running again;
    // afterwards the widget holds no references to its child views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHour = null;
    target.mMinute = null;
    target.mAnte = null;
    target.mAnteLineBottom = null;
    target.mAnteLineTop = null;
  }
}
