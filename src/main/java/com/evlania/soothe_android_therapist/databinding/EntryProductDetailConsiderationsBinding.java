/*
 * Binds one entry_product_detail_considerations layout and holds a description TextView and an
 * icon ImageView under its ConstraintLayout root. The inflate overloads create the tree and pass
 * it to bind. bind finds both views by id, in order, and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryProductDetailConsiderationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView considerationsDesc;

  @NonNull
  public final ImageView considerationsIcon;

  private EntryProductDetailConsiderationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView considerationsDesc, @NonNull ImageView considerationsIcon) {
    this.rootView = rootView;
    this.considerationsDesc = considerationsDesc;
    this.considerationsIcon = considerationsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryProductDetailConsiderationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryProductDetailConsiderationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does it only when attachToParent is true,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.entry_product_detail_considerations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryProductDetailConsiderationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      id = R.id.considerations_desc;
      TextView considerationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (considerationsDesc == null) {
        break missingId;
      }

      id = R.id.considerations_icon;
      ImageView considerationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (considerationsIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new EntryProductDetailConsiderationsBinding((ConstraintLayout) rootView,
          considerationsDesc, considerationsIcon);
    }
    // Example: if considerations_desc resolves but considerations_icon does not, id is the icon's
    // id, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
