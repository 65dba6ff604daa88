/*
 * Binds a period selector layout whose ConstraintLayout root holds one period TextView: inflate
 * builds the tree and calls bind, which finds the text view by id and reuses the root as the
 * container field.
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

public final class ProPerformancePeriodSelectorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView proPerformancePeriod;

  /**
   * Same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final ConstraintLayout proPerformancePeriodContainer;

  private ProPerformancePeriodSelectorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView proPerformancePeriod,
      @NonNull ConstraintLayout proPerformancePeriodContainer) {
    this.rootView = rootView;
    this.proPerformancePeriod = proPerformancePeriod;
    this.proPerformancePeriodContainer = proPerformancePeriodContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProPerformancePeriodSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProPerformancePeriodSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_performance_period_selector_view, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent; the root is added before bind checks its child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProPerformancePeriodSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pro_performance_period;
      TextView proPerformancePeriod = ViewBindings.findChildViewById(rootView, id);
      if (proPerformancePeriod == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it can never be missing
      // and only the period text can trigger the throw below.
      ConstraintLayout proPerformancePeriodContainer = (ConstraintLayout) rootView;

      return new ProPerformancePeriodSelectorViewBinding((ConstraintLayout) rootView,
          proPerformancePeriod, proPerformancePeriodContainer);
    }
    // Reached only when pro_performance_period is absent, since that is the sole break, so the
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
