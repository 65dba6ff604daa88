/*
 * Wraps the view_call_therapist_success_options layout in an object with one final field per named
 * child: a header, five call text views and five line views, all inside a ConstraintLayout root.
 * Both inflate methods create the view tree and pass it to bind. bind resolves each child by id in
 * a fixed order and builds the object only when every one is found. A missing child ends binding
 * with a NullPointerException carrying that child's resource name. Nothing is cached between
 * calls, so each bind walks the tree again.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class ViewCallTherapistSuccessOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same ConstraintLayout instance that
   * callOptions refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout callOptions;

  @NonNull
  public final TextView textviewCalltherapistsucessCallaustrailia;

  @NonNull
  public final TextView textviewCalltherapistsucessCallcanada;

  @NonNull
  public final TextView textviewCalltherapistsucessCallgermany;

  @NonNull
  public final TextView textviewCalltherapistsucessCalluk;

  @NonNull
  public final TextView textviewCalltherapistsucessCallus;

  @NonNull
  public final TextView textviewCalltherapistsucessHeader;

  @NonNull
  public final View viewCalltherapistsucessLine;

  @NonNull
  public final View viewCalltherapistsucessLineaustralia;

  @NonNull
  public final View viewCalltherapistsucessLinecanada;

  @NonNull
  public final View viewCalltherapistsucessLineuk;

  @NonNull
  public final View viewCalltherapistsucessLineus;

  /**
   * Only bind calls this constructor, after checking each view for null, so callers never see a
   * half-filled binding.
   */
  private ViewCallTherapistSuccessOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callOptions,
      @NonNull TextView textviewCalltherapistsucessCallaustrailia,
      @NonNull TextView textviewCalltherapistsucessCallcanada,
      @NonNull TextView textviewCalltherapistsucessCallgermany,
      @NonNull TextView textviewCalltherapistsucessCalluk,
      @NonNull TextView textviewCalltherapistsucessCallus,
      @NonNull TextView textviewCalltherapistsucessHeader,
      @NonNull View viewCalltherapistsucessLine,
      @NonNull View viewCalltherapistsucessLineaustralia,
      @NonNull View viewCalltherapistsucessLinecanada,
      @NonNull View viewCalltherapistsucessLineuk, @NonNull View viewCalltherapistsucessLineus) {
    this.rootView = rootView;
    this.callOptions = callOptions;
    this.textviewCalltherapistsucessCallaustrailia = textviewCalltherapistsucessCallaustrailia;
    this.textviewCalltherapistsucessCallcanada = textviewCalltherapistsucessCallcanada;
    this.textviewCalltherapistsucessCallgermany = textviewCalltherapistsucessCallgermany;
    this.textviewCalltherapistsucessCalluk = textviewCalltherapistsucessCalluk;
    this.textviewCalltherapistsucessCallus = textviewCalltherapistsucessCallus;
    this.textviewCalltherapistsucessHeader = textviewCalltherapistsucessHeader;
    this.viewCalltherapistsucessLine = viewCalltherapistsucessLine;
    this.viewCalltherapistsucessLineaustralia = viewCalltherapistsucessLineaustralia;
    this.viewCalltherapistsucessLinecanada = viewCalltherapistsucessLinecanada;
    this.viewCalltherapistsucessLineuk = viewCalltherapistsucessLineuk;
    this.viewCalltherapistsucessLineus = viewCalltherapistsucessLineus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that inflate created or that was handed to bind; add this to a parent to
    // show the layout.
    return rootView;
  }

  @NonNull
  public static ViewCallTherapistSuccessOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller must place the returned
    // root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallTherapistSuccessOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater returns the layout root
    // and not the parent. That keeps the value handed to bind a ConstraintLayout rather than the
    // parent ViewGroup.
    View root = inflater.inflate(R.layout.view_call_therapist_success_options, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and parent null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallTherapistSuccessOptionsBinding bind(@NonNull View rootView) {
    // The root cast happens first, so a root of another type fails with ClassCastException before
    // any child is looked up.
    ConstraintLayout callOptions = (ConstraintLayout) rootView;

    int id;
    // Labelled block used as an early exit: any failed lookup breaks out with id still holding the
    // value just tried, and the code after the block reports it.
    missingId: {
      id = R.id.textview_calltherapistsucess_callaustrailia;
      TextView textviewCalltherapistsucessCallaustrailia = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalltherapistsucessCallaustrailia == null) {
        break missingId;
      }

      id = R.id.textview_calltherapistsucess_callcanada;
      TextView textviewCalltherapistsucessCallcanada = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalltherapistsucessCallcanada == null) {
        break missingId;
      }

      id = R.id.textview_calltherapistsucess_callgermany;
      TextView textviewCalltherapistsucessCallgermany = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalltherapistsucessCallgermany == null) {
        break missingId;
      }

      id = R.id.textview_calltherapistsucess_calluk;
      TextView textviewCalltherapistsucessCalluk = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalltherapistsucessCalluk == null) {
        break missingId;
      }

      // For example, if this lookup returns null, id equals
      // R.id.textview_calltherapistsucess_callus at the break and the message names that entry,
      // even if views later in the list are missing too.
      id = R.id.textview_calltherapistsucess_callus;
      TextView textviewCalltherapistsucessCallus = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalltherapistsucessCallus == null) {
        break missingId;
      }

      id = R.id.textview_calltherapistsucess_header;
      TextView textviewCalltherapistsucessHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewCalltherapistsucessHeader == null) {
        break missingId;
      }

      id = R.id.view_calltherapistsucess_line;
      View viewCalltherapistsucessLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCalltherapistsucessLine == null) {
        break missingId;
      }

      id = R.id.view_calltherapistsucess_lineaustralia;
      View viewCalltherapistsucessLineaustralia = ViewBindings.findChildViewById(rootView, id);
      if (viewCalltherapistsucessLineaustralia == null) {
        break missingId;
      }

      id = R.id.view_calltherapistsucess_linecanada;
      View viewCalltherapistsucessLinecanada = ViewBindings.findChildViewById(rootView, id);
      if (viewCalltherapistsucessLinecanada == null) {
        break missingId;
      }

      id = R.id.view_calltherapistsucess_lineuk;
      View viewCalltherapistsucessLineuk = ViewBindings.findChildViewById(rootView, id);
      if (viewCalltherapistsucessLineuk == null) {
        break missingId;
      }

      id = R.id.view_calltherapistsucess_lineus;
      View viewCalltherapistsucessLineus = ViewBindings.findChildViewById(rootView, id);
      if (viewCalltherapistsucessLineus == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root is cast again only to match the constructor's
      // parameter type.
      return new ViewCallTherapistSuccessOptionsBinding((ConstraintLayout) rootView, callOptions,
          textviewCalltherapistsucessCallaustrailia, textviewCalltherapistsucessCallcanada,
          textviewCalltherapistsucessCallgermany, textviewCalltherapistsucessCalluk,
          textviewCalltherapistsucessCallus, textviewCalltherapistsucessHeader,
          viewCalltherapistsucessLine, viewCalltherapistsucessLineaustralia,
          viewCalltherapistsucessLinecanada, viewCalltherapistsucessLineuk,
          viewCalltherapistsucessLineus);
    }
    // getResourceName maps the id back to its name from the app's resources, giving a readable
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
