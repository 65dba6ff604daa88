/*
 * Binds the time-picker modal layout: a container for two NumberPickers, the start and end pickers
 * themselves, and a save view. inflate loads R.layout.fragment_bottom_modal_timepicker and hands
 * the root to bind, which searches below the root for four IDs and returns a binding holding all
 * of them, or throws on the first absent one. The binding holds references only and sets no picker
 * range or value.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentBottomModalTimepickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by ID under the root, so it is a different ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutNumberpickersContainer;

  @NonNull
  public final TextView textviewTimepickerSave;

  /**
   * NumberPicker references; bind casts to NumberPicker, so the layout must use that widget or a
   * subclass under these IDs.
   */
  @NonNull
  public final NumberPicker timepickerGaEndtimepicker;

  @NonNull
  public final NumberPicker timepickerGaStarttimepicker;

  private FragmentBottomModalTimepickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutNumberpickersContainer,
      @NonNull TextView textviewTimepickerSave,
      @NonNull NumberPicker timepickerGaEndtimepicker,
      @NonNull NumberPicker timepickerGaStarttimepicker) {
    this.rootView = rootView;
    this.constraintlayoutNumberpickersContainer = constraintlayoutNumberpickersContainer;
    this.textviewTimepickerSave = textviewTimepickerSave;
    this.timepickerGaEndtimepicker = timepickerGaEndtimepicker;
    this.timepickerGaStarttimepicker = timepickerGaStarttimepicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomModalTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomModalTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, if requested, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_modal_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomModalTimepickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is container, save, end picker, start picker; for example, if only the two pickers
    // are missing, the end picker's ID is reported.
    missingId: {
      id = R.id.constraintlayout_numberpickers_container;
      ConstraintLayout constraintlayoutNumberpickersContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutNumberpickersContainer == null) {
        break missingId;
      }

      id = R.id.textview_timepicker_save;
      TextView textviewTimepickerSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewTimepickerSave == null) {
        break missingId;
      }

      id = R.id.timepicker_ga_endtimepicker;
      NumberPicker timepickerGaEndtimepicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (timepickerGaEndtimepicker == null) {
        break missingId;
      }

      id = R.id.timepicker_ga_starttimepicker;
      NumberPicker timepickerGaStarttimepicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (timepickerGaStarttimepicker == null) {
        break missingId;
      }

      // The root is cast here, after all four lookups pass.
      return new FragmentBottomModalTimepickerBinding((ConstraintLayout) rootView,
          constraintlayoutNumberpickersContainer, textviewTimepickerSave,
          timepickerGaEndtimepicker, timepickerGaStarttimepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
