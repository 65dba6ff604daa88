/*
 * Gives typed access to the five child views of the fragment_direct_requests_tab layout. inflate
 * builds the tree and passes its root to bind. bind looks up a RequestMoreListView, a
 * SwipeRefreshLayout and three text views by id, and throws naming the first one that is absent.
 * Otherwise the private constructor stores the found views and the root, cast to ConstraintLayout,
 * in final fields.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.view.RequestMoreListView;

public final class FragmentDirectRequestsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's RequestMoreListView, so bind requires the view under this id to be that
   * class or a subclass.
   */
  @NonNull
  public final RequestMoreListView requestmorelistviewDirectRequestList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayoutDirectRequestContainer;

  @NonNull
  public final TextView textviewDirectRequestAddavailability;

  @NonNull
  public final TextView textviewDirectRequestEmptymessage;

  @NonNull
  public final TextView textviewDirectRequestEmptytitle;

  private FragmentDirectRequestsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RequestMoreListView requestmorelistviewDirectRequestList,
      @NonNull SwipeRefreshLayout swiperefreshlayoutDirectRequestContainer,
      @NonNull TextView textviewDirectRequestAddavailability,
      @NonNull TextView textviewDirectRequestEmptymessage,
      @NonNull TextView textviewDirectRequestEmptytitle) {
    this.rootView = rootView;
    this.requestmorelistviewDirectRequestList = requestmorelistviewDirectRequestList;
    this.swiperefreshlayoutDirectRequestContainer = swiperefreshlayoutDirectRequestContainer;
    this.textviewDirectRequestAddavailability = textviewDirectRequestAddavailability;
    this.textviewDirectRequestEmptymessage = textviewDirectRequestEmptymessage;
    this.textviewDirectRequestEmptytitle = textviewDirectRequestEmptytitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectRequestsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent-derived layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectRequestsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand keeps the returned view the
    // layout root rather than parent. parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_direct_requests_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectRequestsTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id naming that view, which skips construction.
    // For example, if the list view is present but the swipe refresh container is not, the message
    // names swiperefreshlayout_direct_request_container and the three text views are never
    // searched.
    missingId: {
      id = R.id.requestmorelistview_direct_request_list;
      // The assignment casts the found view to RequestMoreListView, so a different view class
      // under this id throws ClassCastException rather than returning null.
      RequestMoreListView requestmorelistviewDirectRequestList = ViewBindings.findChildViewById(rootView, id);
      if (requestmorelistviewDirectRequestList == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout_direct_request_container;
      SwipeRefreshLayout swiperefreshlayoutDirectRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayoutDirectRequestContainer == null) {
        break missingId;
      }

      id = R.id.textview_direct_request_addavailability;
      TextView textviewDirectRequestAddavailability = ViewBindings.findChildViewById(rootView, id);
      if (textviewDirectRequestAddavailability == null) {
        break missingId;
      }

      id = R.id.textview_direct_request_emptymessage;
      TextView textviewDirectRequestEmptymessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewDirectRequestEmptymessage == null) {
        break missingId;
      }

      id = R.id.textview_direct_request_emptytitle;
      TextView textviewDirectRequestEmptytitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDirectRequestEmptytitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. It throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new FragmentDirectRequestsTabBinding((ConstraintLayout) rootView,
          requestmorelistviewDirectRequestList, swiperefreshlayoutDirectRequestContainer,
          textviewDirectRequestAddavailability, textviewDirectRequestEmptymessage,
          textviewDirectRequestEmptytitle);
    }
    // Turns the failed numeric id back into its resource name so the message below can identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
