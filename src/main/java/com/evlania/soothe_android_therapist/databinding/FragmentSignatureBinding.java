/*
 * Gives typed access to the nine views of the signature layout: a back image, a SignaturePad
 * drawing surface and seven TextViews, all under a ConstraintLayout root. Both inflate methods
 * inflate R.layout.fragment_signature without attaching it and pass the root to bind. bind looks
 * up the ids one by one in a fixed order. Only when every lookup succeeds does it call the private
 * constructor, so no field is ever null. A missing id stops the sequence and is reported by
 * resource name in a NullPointerException.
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

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.evlania.soothe_android_therapist.R;

/**
 * Implements ViewBinding; instances exist only through bind, and every field is final once
 * constructed.
 */
public final class FragmentSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backbtn;

  /**
   * The signature pad comes from the imported signaturepad library and is found by id like the
   * other views, so the layout must declare that class or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final SignaturePad signpadSignatureSignaturepad;

  /**
   * The clear and submit controls are bound as plain TextViews; this class attaches no click
   * handling to them.
   */
  @NonNull
  public final TextView textviewSignatureClearsignature;

  @NonNull
  public final TextView textviewSignatureClientname;

  @NonNull
  public final TextView textviewSignatureDate;

  @NonNull
  public final TextView textviewSignatureDescription;

  @NonNull
  public final TextView textviewSignatureLengthanddescription;

  @NonNull
  public final TextView textviewSignatureSubmitButton;

  @NonNull
  public final TextView textviewSignatureTitle;

  /**
   * Private, so the only way in is bind; it copies the nine references without checks.
   */
  private FragmentSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backbtn,
      @NonNull SignaturePad signpadSignatureSignaturepad,
      @NonNull TextView textviewSignatureClearsignature,
      @NonNull TextView textviewSignatureClientname, @NonNull TextView textviewSignatureDate,
      @NonNull TextView textviewSignatureDescription,
      @NonNull TextView textviewSignatureLengthanddescription,
      @NonNull TextView textviewSignatureSubmitButton, @NonNull TextView textviewSignatureTitle) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.signpadSignatureSignaturepad = signpadSignatureSignaturepad;
    this.textviewSignatureClearsignature = textviewSignatureClearsignature;
    this.textviewSignatureClientname = textviewSignatureClientname;
    this.textviewSignatureDate = textviewSignatureDate;
    this.textviewSignatureDescription = textviewSignatureDescription;
    this.textviewSignatureLengthanddescription = textviewSignatureLengthanddescription;
    this.textviewSignatureSubmitButton = textviewSignatureSubmitButton;
    this.textviewSignatureTitle = textviewSignatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; attaching, when
    // asked for, is done afterwards with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.signpad_signature_signaturepad;
      // The generic lookup casts to SignaturePad on assignment, so a view that has this id but is
      // not a SignaturePad throws ClassCastException rather than reaching the null check.
      SignaturePad signpadSignatureSignaturepad = ViewBindings.findChildViewById(rootView, id);
      if (signpadSignatureSignaturepad == null) {
        break missingId;
      }

      id = R.id.textview_signature_clearsignature;
      TextView textviewSignatureClearsignature = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignatureClearsignature == null) {
        break missingId;
      }

      id = R.id.textview_signature_clientname;
      TextView textviewSignatureClientname = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignatureClientname == null) {
        break missingId;
      }

      id = R.id.textview_signature_date;
      TextView textviewSignatureDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignatureDate == null) {
        break missingId;
      }

      id = R.id.textview_signature_description;
      TextView textviewSignatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignatureDescription == null) {
        break missingId;
      }

      id = R.id.textview_signature_lengthanddescription;
      TextView textviewSignatureLengthanddescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignatureLengthanddescription == null) {
        break missingId;
      }

      // This id keeps its mixed-case spelling and must match the layout exactly, since R.id field
      // names are case-sensitive.
      id = R.id.textview_signature_submitButton;
      TextView textviewSignatureSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignatureSubmitButton == null) {
        break missingId;
      }

      id = R.id.textview_signature_title;
      TextView textviewSignatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignatureTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all nine lookups have passed.
      return new FragmentSignatureBinding((ConstraintLayout) rootView, backbtn,
          signpadSignatureSignaturepad, textviewSignatureClearsignature,
          textviewSignatureClientname, textviewSignatureDate, textviewSignatureDescription,
          textviewSignatureLengthanddescription, textviewSignatureSubmitButton,
          textviewSignatureTitle);
    }
    // Gives the full resource name of the first missing id, e.g.
    // "com.evlania.soothe_android_therapist:id/backbtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore receive a complete binding or an exception, never one with some views
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
