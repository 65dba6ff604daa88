/*
 * Binds one entry_pro_specialty layout and holds its name TextView, its SwitchCompat and a plain
 * View with the mask id. The inflate overloads produce the view tree and pass it to bind. bind
 * resolves the three children by id in order and either returns a binding with all of them or
 * throws a NullPointerException naming the first missing id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryProSpecialtyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView entryProSpecialtyName;

  @NonNull
  public final SwitchCompat entryProSpecialtySwitch;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View entrySpecialtySwitchMask;

  private EntryProSpecialtyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView entryProSpecialtyName, @NonNull SwitchCompat entryProSpecialtySwitch,
      @NonNull View entrySpecialtySwitchMask) {
    this.rootView = rootView;
    this.entryProSpecialtyName = entryProSpecialtyName;
    this.entryProSpecialtySwitch = entryProSpecialtySwitch;
    this.entrySpecialtySwitchMask = entrySpecialtySwitchMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProSpecialtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. addView below attaches only when attachToParent is
    // true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.entry_pro_specialty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProSpecialtyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out of this block with id still set to the id that failed, and control
    // skips the return.
    missingId: {
      id = R.id.entry_pro_specialty_name;
      TextView entryProSpecialtyName = ViewBindings.findChildViewById(rootView, id);
      if (entryProSpecialtyName == null) {
        break missingId;
      }

      id = R.id.entry_pro_specialty_switch;
      // The switch lookup requires a SwitchCompat or a subclass. A view of another type with this
      // id causes a ClassCastException at this assignment.
      SwitchCompat entryProSpecialtySwitch = ViewBindings.findChildViewById(rootView, id);
      if (entryProSpecialtySwitch == null) {
        break missingId;
      }

      id = R.id.entry_specialty_switch_mask;
      View entrySpecialtySwitchMask = ViewBindings.findChildViewById(rootView, id);
      if (entrySpecialtySwitchMask == null) {
        break missingId;
      }

      return new EntryProSpecialtyBinding((ConstraintLayout) rootView, entryProSpecialtyName,
          entryProSpecialtySwitch, entrySpecialtySwitchMask);
    }
    // Example: if entry_pro_specialty_name and entry_pro_specialty_switch are found but
    // entry_specialty_switch_mask is not, id is the mask's id, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
