/*
 * Holds typed references to the back button and the list of layout activity_faq_helper. inflate
 * builds the tree and bind looks up both ids in order; a missing id ends in a NullPointerException
 * that names it. The root must be a LinearLayout.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlania.soothe_android_therapist.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityFaqHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewFaqBackbutton;

  @NonNull
  public final RecyclerView recyclerviewFaqhelperactivityList;

  private ActivityFaqHelperBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageviewFaqBackbutton, @NonNull RecyclerView recyclerviewFaqhelperactivityList) {
    this.rootView = rootView;
    this.imageviewFaqBackbutton = imageviewFaqBackbutton;
    this.recyclerviewFaqhelperactivityList = recyclerviewFaqhelperactivityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root; adding the root to parent
    // happens by hand.
    View root = inflater.inflate(R.layout.activity_faq_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqHelperBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw, leaving id set to the view that was not found.
    missingId: {
      id = R.id.imageview_faq_backbutton;
      ImageView imageviewFaqBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFaqBackbutton == null) {
        break missingId;
      }

      id = R.id.recyclerview_faqhelperactivity_list;
      RecyclerView recyclerviewFaqhelperactivityList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFaqhelperactivityList == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ActivityFaqHelperBinding((LinearLayout) rootView, imageviewFaqBackbutton, recyclerviewFaqhelperactivityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
