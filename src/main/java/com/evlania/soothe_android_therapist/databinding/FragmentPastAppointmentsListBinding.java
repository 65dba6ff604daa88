/*
 * Binds the past appointments list layout to typed fields: a loading progress bar, a
 * RequestMoreListView, a SwipeRefreshLayout and three text views. Either inflate overload builds
 * the layout and passes its root to bind. bind finds all six views by ID in a fixed order and
 * hands them, with the root cast to ConstraintLayout, to the private constructor. The resulting
 * fields are final, so a binding keeps the same views for its whole life. The first view that
 * cannot be found stops bind with a NullPointerException that names its resource ID.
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

public final class FragmentPastAppointmentsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbarPastLoadingindicator;

  /**
   * Typed as the app's own RequestMoreListView. If the view under this ID in the layout is of
   * another class, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RequestMoreListView requestmorelistviewPastList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayoutPastContainer;

  @NonNull
  public final TextView textviewPastAddavailability;

  @NonNull
  public final TextView textviewPastEmptymessage;

  @NonNull
  public final TextView textviewPastEmptytitle;

  private FragmentPastAppointmentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbarPastLoadingindicator,
      @NonNull RequestMoreListView requestmorelistviewPastList,
      @NonNull SwipeRefreshLayout swiperefreshlayoutPastContainer,
      @NonNull TextView textviewPastAddavailability, @NonNull TextView textviewPastEmptymessage,
      @NonNull TextView textviewPastEmptytitle) {
    this.rootView = rootView;
    this.progressbarPastLoadingindicator = progressbarPastLoadingindicator;
    this.requestmorelistviewPastList = requestmorelistviewPastList;
    this.swiperefreshlayoutPastContainer = swiperefreshlayoutPastContainer;
    this.textviewPastAddavailability = textviewPastAddavailability;
    this.textviewPastEmptymessage = textviewPastEmptymessage;
    this.textviewPastEmptytitle = textviewPastEmptytitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastAppointmentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout parameters
    // from. Callers that need those parameters should use the three-argument overload with a real
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastAppointmentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; the false keeps the
    // inflater itself from attaching it.
    View root = inflater.inflate(R.layout.fragment_past_appointments_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastAppointmentsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id and then leaves the block on a null result. The later
    // lookups are skipped, so only the first missing view is ever reported.
    missingId: {
      id = R.id.progressbar_past_loadingindicator;
      ProgressBar progressbarPastLoadingindicator = ViewBindings.findChildViewById(rootView, id);
      if (progressbarPastLoadingindicator == null) {
        break missingId;
      }

      id = R.id.requestmorelistview_past_list;
      RequestMoreListView requestmorelistviewPastList = ViewBindings.findChildViewById(rootView, id);
      if (requestmorelistviewPastList == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout_past_container;
      SwipeRefreshLayout swiperefreshlayoutPastContainer = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayoutPastContainer == null) {
        break missingId;
      }

      id = R.id.textview_past_addavailability;
      TextView textviewPastAddavailability = ViewBindings.findChildViewById(rootView, id);
      if (textviewPastAddavailability == null) {
        break missingId;
      }

      id = R.id.textview_past_emptymessage;
      TextView textviewPastEmptymessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewPastEmptymessage == null) {
        break missingId;
      }

      id = R.id.textview_past_emptytitle;
      TextView textviewPastEmptytitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPastEmptytitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null, which keeps the @NonNull
      // promise on every field.
      return new FragmentPastAppointmentsListBinding((ConstraintLayout) rootView,
          progressbarPastLoadingindicator, requestmorelistviewPastList,
          swiperefreshlayoutPastContainer, textviewPastAddavailability, textviewPastEmptymessage,
          textviewPastEmptytitle);
    }
    // Reached only through a break. id still holds the ID of the failed lookup; for example, if
    // the progress bar is found but the list is not, id is R.id.requestmorelistview_past_list, and
    // its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
