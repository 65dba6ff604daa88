/*
 * Holds typed references to the views of the fragment_contact layout so callers do not need
 * repeated id lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds fifteen child views by id in a fixed order and hands them, together
 * with the root cast to ConstraintLayout, to the private constructor. If any lookup returns null,
 * bind stops at that view and throws with its resource name, so no instance is ever built with a
 * view missing. Every field is final and set once in the constructor.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is typed ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContactCallconcierge;

  @NonNull
  public final TextView buttonContactCalltherapistsuccess;

  @NonNull
  public final TextView buttonContactContactconcierge;

  @NonNull
  public final TextView buttonContactContacttherapistsuccess;

  @NonNull
  public final TextView buttonContactEmailconcierge;

  @NonNull
  public final TextView buttonContactEmailtherapist;

  @NonNull
  public final ConstraintLayout constraintlayoutContactContactconciergesuccess;

  @NonNull
  public final ConstraintLayout constraintlayoutContactContacttherapistsuccess;

  @NonNull
  public final Guideline guidelineContactTopline;

  @NonNull
  public final TextView textviewContactContactusdescription;

  @NonNull
  public final TextView textviewContactContactusdescriptionone;

  @NonNull
  public final TextView textviewContactContactusdescriptiontwo;

  @NonNull
  public final TextView texviewContactContactcurtainconcierge;

  @NonNull
  public final TextView texviewContactContactherapistcurtainsuccess;

  @NonNull
  public final View viewContactCurtain;

  /**
   * Receives views that bind has already checked for null; it only stores them and does no lookups
   * of its own.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContactCallconcierge,
      @NonNull TextView buttonContactCalltherapistsuccess,
      @NonNull TextView buttonContactContactconcierge,
      @NonNull TextView buttonContactContacttherapistsuccess,
      @NonNull TextView buttonContactEmailconcierge, @NonNull TextView buttonContactEmailtherapist,
      @NonNull ConstraintLayout constraintlayoutContactContactconciergesuccess,
      @NonNull ConstraintLayout constraintlayoutContactContacttherapistsuccess,
      @NonNull Guideline guidelineContactTopline,
      @NonNull TextView textviewContactContactusdescription,
      @NonNull TextView textviewContactContactusdescriptionone,
      @NonNull TextView textviewContactContactusdescriptiontwo,
      @NonNull TextView texviewContactContactcurtainconcierge,
      @NonNull TextView texviewContactContactherapistcurtainsuccess, @NonNull View viewContactCurtain) {
    this.rootView = rootView;
    this.buttonContactCallconcierge = buttonContactCallconcierge;
    this.buttonContactCalltherapistsuccess = buttonContactCalltherapistsuccess;
    this.buttonContactContactconcierge = buttonContactContactconcierge;
    this.buttonContactContacttherapistsuccess = buttonContactContacttherapistsuccess;
    this.buttonContactEmailconcierge = buttonContactEmailconcierge;
    this.buttonContactEmailtherapist = buttonContactEmailtherapist;
    this.constraintlayoutContactContactconciergesuccess = constraintlayoutContactContactconciergesuccess;
    this.constraintlayoutContactContacttherapistsuccess = constraintlayoutContactContacttherapistsuccess;
    this.guidelineContactTopline = guidelineContactTopline;
    this.textviewContactContactusdescription = textviewContactContactusdescription;
    this.textviewContactContactusdescriptionone = textviewContactContactusdescriptionone;
    this.textviewContactContactusdescriptiontwo = textviewContactContactusdescriptiontwo;
    this.texviewContactContactcurtainconcierge = texviewContactContactcurtainconcierge;
    this.texviewContactContactherapistcurtainsuccess = texviewContactContactherapistcurtainsuccess;
    this.viewContactCurtain = viewContactCurtain;
  }

  /**
   * Returns the view that was given to bind, which for the inflate overloads is the outermost view
   * of fragment_contact.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no container-specific layout parameters, and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets parent supply layout parameters while
    // still returning the layout's own root; LayoutInflater returns parent itself when asked to
    // attach.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if a view is missing from the layout the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains these ids, not only one made by inflate. Its root must be
   * a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break leaves this labeled block and skips the return below, while id still holds the failed
    // lookup. For example, if button_contact_callconcierge is found but
    // button_contact_calltherapistsuccess is not, the message names the second view and the later
    // thirteen ids are never searched.
    missingId: {
      id = R.id.button_contact_callconcierge;
      // findChildViewById returns null when no view carries the id. The result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException before it reaches the null check.
      TextView buttonContactCallconcierge = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactCallconcierge == null) {
        break missingId;
      }

      id = R.id.button_contact_calltherapistsuccess;
      TextView buttonContactCalltherapistsuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactCalltherapistsuccess == null) {
        break missingId;
      }

      id = R.id.button_contact_contactconcierge;
      TextView buttonContactContactconcierge = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactContactconcierge == null) {
        break missingId;
      }

      id = R.id.button_contact_contacttherapistsuccess;
      TextView buttonContactContacttherapistsuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactContacttherapistsuccess == null) {
        break missingId;
      }

      id = R.id.button_contact_emailconcierge;
      TextView buttonContactEmailconcierge = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactEmailconcierge == null) {
        break missingId;
      }

      id = R.id.button_contact_emailtherapist;
      TextView buttonContactEmailtherapist = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactEmailtherapist == null) {
        break missingId;
      }

      id = R.id.constraintlayout_contact_contactconciergesuccess;
      ConstraintLayout constraintlayoutContactContactconciergesuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContactContactconciergesuccess == null) {
        break missingId;
      }

      id = R.id.constraintlayout_contact_contacttherapistsuccess;
      ConstraintLayout constraintlayoutContactContacttherapistsuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContactContacttherapistsuccess == null) {
        break missingId;
      }

      id = R.id.guideline_contact_topline;
      // The Guideline is looked up and null-checked the same way as the visible views, so a layout
      // without it fails to bind.
      Guideline guidelineContactTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContactTopline == null) {
        break missingId;
      }

      id = R.id.textview_contact_contactusdescription;
      TextView textviewContactContactusdescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactContactusdescription == null) {
        break missingId;
      }

      id = R.id.textview_contact_contactusdescriptionone;
      TextView textviewContactContactusdescriptionone = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactContactusdescriptionone == null) {
        break missingId;
      }

      id = R.id.textview_contact_contactusdescriptiontwo;
      TextView textviewContactContactusdescriptiontwo = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactContactusdescriptiontwo == null) {
        break missingId;
      }

      id = R.id.texview_contact_contactcurtainconcierge;
      TextView texviewContactContactcurtainconcierge = ViewBindings.findChildViewById(rootView, id);
      if (texviewContactContactcurtainconcierge == null) {
        break missingId;
      }

      id = R.id.texview_contact_contactherapistcurtainsuccess;
      TextView texviewContactContactherapistcurtainsuccess = ViewBindings.findChildViewById(rootView, id);
      if (texviewContactContactherapistcurtainsuccess == null) {
        break missingId;
      }

      id = R.id.view_contact_curtain;
      // Typed as plain View, so any view class under this id passes the assignment.
      View viewContactCurtain = ViewBindings.findChildViewById(rootView, id);
      if (viewContactCurtain == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view.
      return new FragmentContactBinding((ConstraintLayout) rootView, buttonContactCallconcierge,
          buttonContactCalltherapistsuccess, buttonContactContactconcierge,
          buttonContactContacttherapistsuccess, buttonContactEmailconcierge,
          buttonContactEmailtherapist, constraintlayoutContactContactconciergesuccess,
          constraintlayoutContactContacttherapistsuccess, guidelineContactTopline,
          textviewContactContactusdescription, textviewContactContactusdescriptionone,
          textviewContactContactusdescriptiontwo, texviewContactContactcurtainconcierge,
          texviewContactContactherapistcurtainsuccess, viewContactCurtain);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException, which reaches callers of both
    // inflate overloads as well as of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
