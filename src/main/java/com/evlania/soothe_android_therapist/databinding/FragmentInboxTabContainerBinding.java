/*
 * Gives typed references to a ViewPager and a TabLayout found under a ConstraintLayout root. Both
 * inflate overloads produce the root and call bind. bind requires both ids to be present, and
 * otherwise throws, so any binding that exists holds both views.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.evlania.soothe_android_therapist.R;

/**
 * Binding for R.layout.fragment_inbox_tab_container: the inbox tabs and their pager.
 */
public final class FragmentInboxTabContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment in bind casts the found view to ViewPager, so the layout must use this class or
   * a subclass under inbox_viewpager.
   */
  @NonNull
  public final ViewPager inboxViewpager;

  @NonNull
  public final TabLayout tablayoutInboxTabs;

  private FragmentInboxTabContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager inboxViewpager, @NonNull TabLayout tablayoutInboxTabs) {
    this.rootView = rootView;
    this.inboxViewpager = inboxViewpager;
    this.tablayoutInboxTabs = tablayoutInboxTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It is attached before bind runs, so a
   * failed bind still leaves the root in parent.
   */
  @NonNull
  public static FragmentInboxTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxTabContainerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be named in
    // the exception.
    int id;
    // The pager is looked up before the tabs, so when both are missing the error names
    // inbox_viewpager.
    missingId: {
      id = R.id.inbox_viewpager;
      ViewPager inboxViewpager = ViewBindings.findChildViewById(rootView, id);
      if (inboxViewpager == null) {
        break missingId;
      }

      id = R.id.tablayout_inbox_tabs;
      TabLayout tablayoutInboxTabs = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutInboxTabs == null) {
        break missingId;
      }

      return new FragmentInboxTabContainerBinding((ConstraintLayout) rootView, inboxViewpager, tablayoutInboxTabs);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
