/*
 * Binds the fragment_comprehensive_performance layout, which pairs a TabLayout with the project's
 * CustomViewPager under a ConstraintLayout root. inflate builds the tree and bind resolves both
 * views by id, the tab layout first. A binding is returned only when both lookups succeed;
 * otherwise a NullPointerException names the first missing id.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentComprehensivePerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tablayoutComprehensivefragment;

  /**
   * Declared with the project's own CustomViewPager type, so the view under
   * viewpager_comprehensivefragment must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomViewPager viewpagerComprehensivefragment;

  /**
   * Reached only through bind, so both fields are non-null by construction.
   */
  private FragmentComprehensivePerformanceBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tablayoutComprehensivefragment, @NonNull CustomViewPager viewpagerComprehensivefragment) {
    this.rootView = rootView;
    this.tablayoutComprehensivefragment = tablayoutComprehensivefragment;
    this.viewpagerComprehensivefragment = viewpagerComprehensivefragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComprehensivePerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComprehensivePerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asks the inflater not to attach, so the result is the layout root; attaching, when
    // requested, goes through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comprehensive_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComprehensivePerformanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that a break leaves behind the id to report.
    int id;
    missingId: {
      // The tab layout is checked first; if both views are absent, the message names
      // tablayout_comprehensivefragment.
      id = R.id.tablayout_comprehensivefragment;
      TabLayout tablayoutComprehensivefragment = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutComprehensivefragment == null) {
        break missingId;
      }

      id = R.id.viewpager_comprehensivefragment;
      CustomViewPager viewpagerComprehensivefragment = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerComprehensivefragment == null) {
        break missingId;
      }

      // Both views were found; the root cast is the last check that can fail.
      return new FragmentComprehensivePerformanceBinding((ConstraintLayout) rootView, tablayoutComprehensivefragment, viewpagerComprehensivefragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example one ending in
    // id/viewpager_comprehensivefragment when only the pager is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
