/*
 * Keeps typed references to the views of the fragment_performance layout, so a caller looks each
 * view up once and then uses its field. A caller gets an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or calls bind directly on a tree already
 * inflated from that layout. bind looks up thirty-one child ids in a fixed order. If all are
 * found, it builds the binding from them plus the root. Otherwise it stops and throws a
 * NullPointerException that names the first id it could not find. All fields are final, so a built
 * binding never points at different views.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Once bind returns, every field below is non-null.
 */
public final class FragmentPerformanceBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts it to LinearLayout, so the layout's top element has
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fourteen fields from here through viewPerformancefragmentAll come in TextView and View
   * pairs, one pair per label. Each is found by its own id, so renaming an id in the layout means
   * changing the matching lookup in bind as well.
   */
  @NonNull
  public final TextView textviewPerformancefragmentToday;

  /**
   * Declared as a plain View, so any widget class in the layout satisfies this lookup without a
   * cast failure.
   */
  @NonNull
  public final View viewPerformancefragmentToday;

  @NonNull
  public final TextView textviewPerformancefragmentOneweek;

  @NonNull
  public final View viewPerformancefragmentOneweek;

  @NonNull
  public final TextView textviewPerformancefragmentTwoweek;

  @NonNull
  public final View viewPerformancefragmentTwoweek;

  @NonNull
  public final TextView textviewPerformancefragmentOnemonth;

  @NonNull
  public final View viewPerformancefragmentOnemonth;

  @NonNull
  public final TextView textviewPerformancefragmentThreemonths;

  @NonNull
  public final View viewPerformancefragmentThreemonths;

  @NonNull
  public final TextView textviewPerformancefragmentOneyeartodate;

  @NonNull
  public final View viewPerformancefragmentOneyeartodate;

  @NonNull
  public final TextView textviewPerformancefragmentAll;

  @NonNull
  public final View viewPerformancefragmentAll;

  /**
   * This value field and the bookings value field below are separate TextViews. The binding only
   * holds them and sets no text.
   */
  @NonNull
  public final TextView textviewPerformancefragmentEarningsvalue;

  @NonNull
  public final TextView textviewPerformancefragmentBookingsvalue;

  /**
   * The two button TextViews each pair with a plain View. Their ids differ in form:
   * earnings_button has an underscore, and reviewbutton is singular while reviewsbutton is plural.
   * The lookups use the ids exactly as written.
   */
  @NonNull
  public final TextView textviewPerformancefragmentEarningsbutton;

  @NonNull
  public final View viewPerformancefragmentEarningsButton;

  @NonNull
  public final TextView textviewPerformancefragmentReviewsbutton;

  @NonNull
  public final View viewPerformancefragmentReviewbutton;

  /**
   * The container for the earnings block. The amount, status, description, notice and RecyclerView
   * fields after it are not looked up inside this container: each lookup starts from the root.
   */
  @NonNull
  public final LinearLayout layoutPerformancefragmentEarnings;

  @NonNull
  public final TextView textviewPerformancefragmentAmount;

  @NonNull
  public final TextView textviewPerformancefragmentStatus;

  @NonNull
  public final TextView textviewPerformancefragmentDescription;

  @NonNull
  public final TextView textviewPerformancefragmentEarningsnotice;

  /**
   * Only the view itself is stored. Nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerviewPerformancefragmentEarnings;

  /**
   * The container for the reviews block. It is looked up from the root like every other field,
   * after all the earnings views.
   */
  @NonNull
  public final LinearLayout layoutPerformancefragmentReviews;

  @NonNull
  public final TextView textviewPerformancefragmentRating;

  @NonNull
  public final TextView textviewPerformancefragmentComments;

  @NonNull
  public final TextView textviewPerformancefragmentReviewsnotice;

  @NonNull
  public final RecyclerView recyclerviewPerformancefragmentReviews;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just stores the references and does no lookups of its own.
   */
  private FragmentPerformanceBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewPerformancefragmentToday, @NonNull View viewPerformancefragmentToday, @NonNull TextView textviewPerformancefragmentOneweek, @NonNull View viewPerformancefragmentOneweek, @NonNull TextView textviewPerformancefragmentTwoweek, @NonNull View viewPerformancefragmentTwoweek, @NonNull TextView textviewPerformancefragmentOnemonth, @NonNull View viewPerformancefragmentOnemonth, @NonNull TextView textviewPerformancefragmentThreemonths, @NonNull View viewPerformancefragmentThreemonths, @NonNull TextView textviewPerformancefragmentOneyeartodate, @NonNull View viewPerformancefragmentOneyeartodate, @NonNull TextView textviewPerformancefragmentAll, @NonNull View viewPerformancefragmentAll, @NonNull TextView textviewPerformancefragmentEarningsvalue, @NonNull TextView textviewPerformancefragmentBookingsvalue, @NonNull TextView textviewPerformancefragmentEarningsbutton, @NonNull View viewPerformancefragmentEarningsButton, @NonNull TextView textviewPerformancefragmentReviewsbutton, @NonNull View viewPerformancefragmentReviewbutton, @NonNull LinearLayout layoutPerformancefragmentEarnings, @NonNull TextView textviewPerformancefragmentAmount, @NonNull TextView textviewPerformancefragmentStatus, @NonNull TextView textviewPerformancefragmentDescription, @NonNull TextView textviewPerformancefragmentEarningsnotice, @NonNull RecyclerView recyclerviewPerformancefragmentEarnings, @NonNull LinearLayout layoutPerformancefragmentReviews, @NonNull TextView textviewPerformancefragmentRating, @NonNull TextView textviewPerformancefragmentComments, @NonNull TextView textviewPerformancefragmentReviewsnotice, @NonNull RecyclerView recyclerviewPerformancefragmentReviews) {
    this.rootView = rootView;
    this.textviewPerformancefragmentToday = textviewPerformancefragmentToday;
    this.viewPerformancefragmentToday = viewPerformancefragmentToday;
    this.textviewPerformancefragmentOneweek = textviewPerformancefragmentOneweek;
    this.viewPerformancefragmentOneweek = viewPerformancefragmentOneweek;
    this.textviewPerformancefragmentTwoweek = textviewPerformancefragmentTwoweek;
    this.viewPerformancefragmentTwoweek = viewPerformancefragmentTwoweek;
    this.textviewPerformancefragmentOnemonth = textviewPerformancefragmentOnemonth;
    this.viewPerformancefragmentOnemonth = viewPerformancefragmentOnemonth;
    this.textviewPerformancefragmentThreemonths = textviewPerformancefragmentThreemonths;
    this.viewPerformancefragmentThreemonths = viewPerformancefragmentThreemonths;
    this.textviewPerformancefragmentOneyeartodate = textviewPerformancefragmentOneyeartodate;
    this.viewPerformancefragmentOneyeartodate = viewPerformancefragmentOneyeartodate;
    this.textviewPerformancefragmentAll = textviewPerformancefragmentAll;
    this.viewPerformancefragmentAll = viewPerformancefragmentAll;
    this.textviewPerformancefragmentEarningsvalue = textviewPerformancefragmentEarningsvalue;
    this.textviewPerformancefragmentBookingsvalue = textviewPerformancefragmentBookingsvalue;
    this.textviewPerformancefragmentEarningsbutton = textviewPerformancefragmentEarningsbutton;
    this.viewPerformancefragmentEarningsButton = viewPerformancefragmentEarningsButton;
    this.textviewPerformancefragmentReviewsbutton = textviewPerformancefragmentReviewsbutton;
    this.viewPerformancefragmentReviewbutton = viewPerformancefragmentReviewbutton;
    this.layoutPerformancefragmentEarnings = layoutPerformancefragmentEarnings;
    this.textviewPerformancefragmentAmount = textviewPerformancefragmentAmount;
    this.textviewPerformancefragmentStatus = textviewPerformancefragmentStatus;
    this.textviewPerformancefragmentDescription = textviewPerformancefragmentDescription;
    this.textviewPerformancefragmentEarningsnotice = textviewPerformancefragmentEarningsnotice;
    this.recyclerviewPerformancefragmentEarnings = recyclerviewPerformancefragmentEarnings;
    this.layoutPerformancefragmentReviews = layoutPerformancefragmentReviews;
    this.textviewPerformancefragmentRating = textviewPerformancefragmentRating;
    this.textviewPerformancefragmentComments = textviewPerformancefragmentComments;
    this.textviewPerformancefragmentReviewsnotice = textviewPerformancefragmentReviewsnotice;
    this.recyclerviewPerformancefragmentReviews = recyclerviewPerformancefragmentReviews;
  }

  /**
   * Returns the same object bind received. It is typed as LinearLayout rather than View, so
   * callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no parent to build
   * layout params from for the root element.
   */
  @NonNull
  public static FragmentPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the layout root itself, not the
    // parent. Passing parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_performance, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root. When
    // attachToParent is true, parent has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so an inflated layout that lacks an expected id
    // fails here rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentPerformanceBinding bind(@NonNull View rootView) {
    // id always holds the id tried most recently. After a break, it is the id whose lookup
    // returned null.
    int id;
    // Each null result breaks out of this labelled block and skips the remaining lookups. Reaching
    // the return means every view exists. The order only decides which id is reported: if both
    // today views are missing, the message names textview_performancefragment_today.
    missingId: {
      id = R.id.textview_performancefragment_today;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself. The result is assigned to the declared type, so an id that exists on a different
      // widget class throws ClassCastException instead of the missing-id error.
      TextView textviewPerformancefragmentToday = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentToday == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_today;
      // Typed as View, so only a missing id can fail this lookup, never a wrong widget class.
      View viewPerformancefragmentToday = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentToday == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_oneweek;
      TextView textviewPerformancefragmentOneweek = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentOneweek == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_oneweek;
      View viewPerformancefragmentOneweek = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentOneweek == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_twoweek;
      TextView textviewPerformancefragmentTwoweek = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentTwoweek == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_twoweek;
      View viewPerformancefragmentTwoweek = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentTwoweek == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_onemonth;
      TextView textviewPerformancefragmentOnemonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentOnemonth == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_onemonth;
      View viewPerformancefragmentOnemonth = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentOnemonth == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_threemonths;
      TextView textviewPerformancefragmentThreemonths = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentThreemonths == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_threemonths;
      View viewPerformancefragmentThreemonths = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentThreemonths == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_oneyeartodate;
      TextView textviewPerformancefragmentOneyeartodate = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentOneyeartodate == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_oneyeartodate;
      View viewPerformancefragmentOneyeartodate = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentOneyeartodate == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_all;
      TextView textviewPerformancefragmentAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentAll == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_all;
      View viewPerformancefragmentAll = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentAll == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_earningsvalue;
      // The value TextViews are checked after all fourteen period views, so a layout missing both
      // a period view and a value view reports the period view.
      TextView textviewPerformancefragmentEarningsvalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentEarningsvalue == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_bookingsvalue;
      TextView textviewPerformancefragmentBookingsvalue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentBookingsvalue == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_earningsbutton;
      TextView textviewPerformancefragmentEarningsbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentEarningsbutton == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_earnings_button;
      View viewPerformancefragmentEarningsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentEarningsButton == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_reviewsbutton;
      TextView textviewPerformancefragmentReviewsbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentReviewsbutton == null) {
        break missingId;
      }

      id = R.id.view_performancefragment_reviewbutton;
      View viewPerformancefragmentReviewbutton = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformancefragmentReviewbutton == null) {
        break missingId;
      }

      id = R.id.layout_performancefragment_earnings;
      // Like the other container lookups, this one is cast to LinearLayout. A container of another
      // class with this id throws ClassCastException at this line.
      LinearLayout layoutPerformancefragmentEarnings = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerformancefragmentEarnings == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_amount;
      TextView textviewPerformancefragmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentAmount == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_status;
      TextView textviewPerformancefragmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentStatus == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_description;
      TextView textviewPerformancefragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentDescription == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_earningsnotice;
      TextView textviewPerformancefragmentEarningsnotice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentEarningsnotice == null) {
        break missingId;
      }

      id = R.id.recyclerview_performancefragment_earnings;
      // The RecyclerView only has to be present. Whether its adapter has items plays no part in
      // bind.
      RecyclerView recyclerviewPerformancefragmentEarnings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPerformancefragmentEarnings == null) {
        break missingId;
      }

      id = R.id.layout_performancefragment_reviews;
      LinearLayout layoutPerformancefragmentReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerformancefragmentReviews == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_rating;
      TextView textviewPerformancefragmentRating = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentRating == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_comments;
      TextView textviewPerformancefragmentComments = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentComments == null) {
        break missingId;
      }

      id = R.id.textview_performancefragment_reviewsnotice;
      TextView textviewPerformancefragmentReviewsnotice = ViewBindings.findChildViewById(rootView, id);
      if (textviewPerformancefragmentReviewsnotice == null) {
        break missingId;
      }

      // The last lookup. A missing reviews RecyclerView is reported only when all thirty other ids
      // were found.
      id = R.id.recyclerview_performancefragment_reviews;
      RecyclerView recyclerviewPerformancefragmentReviews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPerformancefragmentReviews == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast assumes the root is a LinearLayout: a
      // root of another class passes every lookup and then throws ClassCastException here.
      return new FragmentPerformanceBinding((LinearLayout) rootView, textviewPerformancefragmentToday, viewPerformancefragmentToday, textviewPerformancefragmentOneweek, viewPerformancefragmentOneweek, textviewPerformancefragmentTwoweek, viewPerformancefragmentTwoweek, textviewPerformancefragmentOnemonth, viewPerformancefragmentOnemonth, textviewPerformancefragmentThreemonths, viewPerformancefragmentThreemonths, textviewPerformancefragmentOneyeartodate, viewPerformancefragmentOneyeartodate, textviewPerformancefragmentAll, viewPerformancefragmentAll, textviewPerformancefragmentEarningsvalue, textviewPerformancefragmentBookingsvalue, textviewPerformancefragmentEarningsbutton, viewPerformancefragmentEarningsButton, textviewPerformancefragmentReviewsbutton, viewPerformancefragmentReviewbutton, layoutPerformancefragmentEarnings, textviewPerformancefragmentAmount, textviewPerformancefragmentStatus, textviewPerformancefragmentDescription, textviewPerformancefragmentEarningsnotice, recyclerviewPerformancefragmentEarnings, layoutPerformancefragmentReviews, textviewPerformancefragmentRating, textviewPerformancefragmentComments, textviewPerformancefragmentReviewsnotice, recyclerviewPerformancefragmentReviews);
    }
    // Reached only through a break. getResourceName turns the int id into its full name for the
    // message, for example com.evlania.soothe_android_therapist:id/view_performancefragment_all
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
