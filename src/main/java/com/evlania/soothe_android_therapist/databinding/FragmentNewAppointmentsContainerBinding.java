/*
 * Binds fragment_new_appointments_container: a RecyclerView, a SwipeRefreshLayout, and a
 * LinearLayout holding an icon, title, subtitle and action TextView, all under a ConstraintLayout
 * root. inflate builds the tree, and bind resolves the seven views in a fixed order. bind returns
 * a binding only when all seven views are present and of the declared classes. Otherwise it
 * throws: a NullPointerException naming the first absent id, or a ClassCastException for a view of
 * another class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;

/**
 * Binds fragment_new_appointments_container: its ConstraintLayout root and the views with an id that the code reads.
 */
public final class FragmentNewAppointmentsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView newAppointmentsDynamicList;

  /**
   * Typed as SwipeRefreshLayout, so the view under new_appointments_dynamic_swipe_container must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout newAppointmentsDynamicSwipeContainer;

  @NonNull
  public final TextView newAppointmentsNoProductsAction;

  /**
   * A LinearLayout field, which holds the no_products LinearLayout; its icon, title, subtitle and
   * action views are bound separately below, each with its own id.
   */
  @NonNull
  public final LinearLayout newAppointmentsNoProductsContainer;

  @NonNull
  public final ImageView newAppointmentsNoProductsIcon;

  @NonNull
  public final TextView newAppointmentsNoProductsSubtitle;

  @NonNull
  public final TextView newAppointmentsNoProductsTitle;

  /**
   * Private; only bind constructs this, after all seven lookups succeed, so no field is ever null.
   */
  private FragmentNewAppointmentsContainerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView newAppointmentsDynamicList, @NonNull SwipeRefreshLayout newAppointmentsDynamicSwipeContainer, @NonNull TextView newAppointmentsNoProductsAction, @NonNull LinearLayout newAppointmentsNoProductsContainer, @NonNull ImageView newAppointmentsNoProductsIcon, @NonNull TextView newAppointmentsNoProductsSubtitle, @NonNull TextView newAppointmentsNoProductsTitle) {
    this.rootView = rootView;
    this.newAppointmentsDynamicList = newAppointmentsDynamicList;
    this.newAppointmentsDynamicSwipeContainer = newAppointmentsDynamicSwipeContainer;
    this.newAppointmentsNoProductsAction = newAppointmentsNoProductsAction;
    this.newAppointmentsNoProductsContainer = newAppointmentsNoProductsContainer;
    this.newAppointmentsNoProductsIcon = newAppointmentsNoProductsIcon;
    this.newAppointmentsNoProductsSubtitle = newAppointmentsNoProductsSubtitle;
    this.newAppointmentsNoProductsTitle = newAppointmentsNoProductsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAppointmentsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAppointmentsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind casts; with
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_new_appointments_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAppointmentsContainerBinding bind(@NonNull View rootView) {
    // The id of the first view not found, named in the exception below.
    int id;
    missingId: {
      // The list is looked up first, so when it and other views are absent the message names
      // new_appointments_dynamic_list.
      id = R.id.new_appointments_dynamic_list;
      RecyclerView newAppointmentsDynamicList = ViewBindings.findChildViewById(rootView, id);
      if (newAppointmentsDynamicList == null) {
        break missingId;
      }

      // Assigning to a SwipeRefreshLayout variable means a view of another class here throws
      // ClassCastException before the remaining five ids are checked.
      id = R.id.new_appointments_dynamic_swipe_container;
      SwipeRefreshLayout newAppointmentsDynamicSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (newAppointmentsDynamicSwipeContainer == null) {
        break missingId;
      }

      id = R.id.new_appointments_no_products_action;
      TextView newAppointmentsNoProductsAction = ViewBindings.findChildViewById(rootView, id);
      if (newAppointmentsNoProductsAction == null) {
        break missingId;
      }

      // The container is looked up by its own id, independently of the icon, title, subtitle and
      // action lookups around it.
      id = R.id.new_appointments_no_products_container;
      LinearLayout newAppointmentsNoProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newAppointmentsNoProductsContainer == null) {
        break missingId;
      }

      id = R.id.new_appointments_no_products_icon;
      ImageView newAppointmentsNoProductsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newAppointmentsNoProductsIcon == null) {
        break missingId;
      }

      id = R.id.new_appointments_no_products_subtitle;
      TextView newAppointmentsNoProductsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newAppointmentsNoProductsSubtitle == null) {
        break missingId;
      }

      // Seventh and last lookup; once it passes, only the root cast can still fail.
      id = R.id.new_appointments_no_products_title;
      TextView newAppointmentsNoProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newAppointmentsNoProductsTitle == null) {
        break missingId;
      }

      // All seven views were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FragmentNewAppointmentsContainerBinding((ConstraintLayout) rootView, newAppointmentsDynamicList, newAppointmentsDynamicSwipeContainer, newAppointmentsNoProductsAction, newAppointmentsNoProductsContainer, newAppointmentsNoProductsIcon, newAppointmentsNoProductsSubtitle, newAppointmentsNoProductsTitle);
    }
    // Turns the failing id into its package:id/entry name, for example one ending in
    // id/new_appointments_no_products_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning a binding with a null field, so
    // callers can use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
