/*
 * Binds the fragment_upcoming_appointments_list layout to typed fields for its loading indicator,
 * list, refresh container and empty-state texts. inflate creates the tree and passes its root to
 * bind. bind looks up each required view by id and throws a NullPointerException naming the first
 * one that is absent. The root is only reachable through getRoot.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.view.RequestMoreListView;

public final class FragmentUpcomingAppointmentsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbarUpcomingLoadingindicator;

  /**
   * Typed as the app's own RequestMoreListView, so bind casts the view found under this id to that
   * class.
   */
  @NonNull
  public final RequestMoreListView requestmorelistviewUpcomingList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayoutUpcomingContainer;

  @NonNull
  public final TextView textviewUpcomingAddavailability;

  @NonNull
  public final TextView textviewUpcomingEmptymessage;

  @NonNull
  public final TextView textviewUpcomingEmptytitle;

  private FragmentUpcomingAppointmentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbarUpcomingLoadingindicator,
      @NonNull RequestMoreListView requestmorelistviewUpcomingList,
      @NonNull SwipeRefreshLayout swiperefreshlayoutUpcomingContainer,
      @NonNull TextView textviewUpcomingAddavailability,
      @NonNull TextView textviewUpcomingEmptymessage,
      @NonNull TextView textviewUpcomingEmptytitle) {
    this.rootView = rootView;
    this.progressbarUpcomingLoadingindicator = progressbarUpcomingLoadingindicator;
    this.requestmorelistviewUpcomingList = requestmorelistviewUpcomingList;
    this.swiperefreshlayoutUpcomingContainer = swiperefreshlayoutUpcomingContainer;
    this.textviewUpcomingAddavailability = textviewUpcomingAddavailability;
    this.textviewUpcomingEmptymessage = textviewUpcomingEmptymessage;
    this.textviewUpcomingEmptytitle = textviewUpcomingEmptytitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingAppointmentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingAppointmentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind expects.
    // parent, when non-null, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_upcoming_appointments_list, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingAppointmentsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks here to the throw after the block. id keeps the failing id, so the
    // message names the first absent view in lookup order.
    missingId: {
      id = R.id.progressbar_upcoming_loadingindicator;
      ProgressBar progressbarUpcomingLoadingindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressbarUpcomingLoadingindicator == null) {
        break missingId;
      }

      // A view with this id that is not a RequestMoreListView fails the cast with
      // ClassCastException rather than being treated as missing.
      id = R.id.requestmorelistview_upcoming_list;
      RequestMoreListView requestmorelistviewUpcomingList = ViewBindings.findChildViewById(rootView, id);
      if (requestmorelistviewUpcomingList == null) {
        break missingId;
      }

      // The refresh container is looked up below rootView like the other views. The root itself is
      // never matched by id.
      id = R.id.swiperefreshlayout_upcoming_container;
      SwipeRefreshLayout swiperefreshlayoutUpcomingContainer = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayoutUpcomingContainer == null) {
        break missingId;
      }

      id = R.id.textview_upcoming_addavailability;
      TextView textviewUpcomingAddavailability = ViewBindings.findChildViewById(rootView, id);
      if (textviewUpcomingAddavailability == null) {
        break missingId;
      }

      id = R.id.textview_upcoming_emptymessage;
      TextView textviewUpcomingEmptymessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewUpcomingEmptymessage == null) {
        break missingId;
      }

      id = R.id.textview_upcoming_emptytitle;
      TextView textviewUpcomingEmptytitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewUpcomingEmptytitle == null) {
        break missingId;
      }

      // Reached only when all the lookups succeeded. The root is cast to ConstraintLayout here, so
      // a root of another type fails at this point.
      return new FragmentUpcomingAppointmentsListBinding((ConstraintLayout) rootView,
          progressbarUpcomingLoadingindicator, requestmorelistviewUpcomingList,
          swiperefreshlayoutUpcomingContainer, textviewUpcomingAddavailability,
          textviewUpcomingEmptymessage, textviewUpcomingEmptytitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
