/*
 * Holds typed references to the views of layout activity_contact, each looked up once by id. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks for the five
 * required views in a fixed order and creates the instance only when all five are found; the first
 * id that is missing ends the lookup with a NullPointerException that names it. The root has to be
 * a LinearLayout, because bind casts it.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewContactusBackbutton;

  @NonNull
  public final TextView textviewContactDescription;

  @NonNull
  public final ConstraintLayout constraintlayoutContactChatwithprosuccess;

  @NonNull
  public final ConstraintLayout constraintlayoutContactEmailprosuccess;

  @NonNull
  public final TextView textviewContactCallprosuccess;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewContactusBackbutton, @NonNull TextView textviewContactDescription, @NonNull ConstraintLayout constraintlayoutContactChatwithprosuccess, @NonNull ConstraintLayout constraintlayoutContactEmailprosuccess, @NonNull TextView textviewContactCallprosuccess) {
    this.rootView = rootView;
    this.imageviewContactusBackbutton = imageviewContactusBackbutton;
    this.textviewContactDescription = textviewContactDescription;
    this.constraintlayoutContactChatwithprosuccess = constraintlayoutContactChatwithprosuccess;
    this.constraintlayoutContactEmailprosuccess = constraintlayoutContactEmailprosuccess;
    this.textviewContactCallprosuccess = textviewContactCallprosuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the returned view is the layout
    // root and not the parent; the parent, if given, still supplies the layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw below with id still holding the id
    // that failed, and only a full run reaches the return.
    missingId: {
      id = R.id.imageview_contactus_backbutton;
      // Looks the id up below the root and returns null when no such view exists.
      ImageView imageviewContactusBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContactusBackbutton == null) {
        break missingId;
      }

      id = R.id.textview_contact_description;
      TextView textviewContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactDescription == null) {
        break missingId;
      }

      id = R.id.constraintlayout_contact_chatwithprosuccess;
      ConstraintLayout constraintlayoutContactChatwithprosuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContactChatwithprosuccess == null) {
        break missingId;
      }

      id = R.id.constraintlayout_contact_emailprosuccess;
      ConstraintLayout constraintlayoutContactEmailprosuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContactEmailprosuccess == null) {
        break missingId;
      }

      id = R.id.textview_contact_callprosuccess;
      TextView textviewContactCallprosuccess = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactCallprosuccess == null) {
        break missingId;
      }

      return new ActivityContactBinding((LinearLayout) rootView, imageviewContactusBackbutton, textviewContactDescription, constraintlayoutContactChatwithprosuccess, constraintlayoutContactEmailprosuccess, textviewContactCallprosuccess);
    }
    // getResourceName gives the full name, such as package:id/textview_contact_description, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
