/*
 * Binds the fragment_provider_privacy_intro layout to typed, final fields: a banner image, a
 * title, a set-up-now button and a set-up-later text view. Callers inflate through either inflate
 * method or pass an inflated tree to bind. bind checks the four children in order and only then
 * builds the instance around the ConstraintLayout root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProviderPrivacyIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionProviderPrivacySetupLater;

  /**
   * Typed as AppCompatButton, so bind fails with ClassCastException if the view at this id is of a
   * class not derived from it.
   */
  @NonNull
  public final AppCompatButton actionProviderPrivacySetupNow;

  @NonNull
  public final ImageView imageviewProviderPrivacyBanner;

  @NonNull
  public final TextView textviewProviderProfileTitle;

  private FragmentProviderPrivacyIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionProviderPrivacySetupLater,
      @NonNull AppCompatButton actionProviderPrivacySetupNow,
      @NonNull ImageView imageviewProviderPrivacyBanner,
      @NonNull TextView textviewProviderProfileTitle) {
    this.rootView = rootView;
    this.actionProviderPrivacySetupLater = actionProviderPrivacySetupLater;
    this.actionProviderPrivacySetupNow = actionProviderPrivacySetupNow;
    this.imageviewProviderPrivacyBanner = imageviewProviderPrivacyBanner;
    this.textviewProviderProfileTitle = textviewProviderProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderPrivacyIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderPrivacyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_provider_privacy_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderPrivacyIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so the break reports the first missing view in this
    // order: set-up-later, set-up-now, banner, title.
    missingId: {
      id = R.id.action_provider_privacy_setup_later;
      TextView actionProviderPrivacySetupLater = ViewBindings.findChildViewById(rootView, id);
      if (actionProviderPrivacySetupLater == null) {
        break missingId;
      }

      id = R.id.action_provider_privacy_setup_now;
      AppCompatButton actionProviderPrivacySetupNow = ViewBindings.findChildViewById(rootView, id);
      if (actionProviderPrivacySetupNow == null) {
        break missingId;
      }

      id = R.id.imageview_provider_privacy_banner;
      ImageView imageviewProviderPrivacyBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProviderPrivacyBanner == null) {
        break missingId;
      }

      id = R.id.textview_provider_profile_title;
      TextView textviewProviderProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewProviderProfileTitle == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentProviderPrivacyIntroBinding((ConstraintLayout) rootView,
          actionProviderPrivacySetupLater, actionProviderPrivacySetupNow,
          imageviewProviderPrivacyBanner, textviewProviderProfileTitle);
    }
    // Only reached by a break. getResourceName turns id into a full name such as
    // "com.evlania.soothe_android_therapist:id/imageview_provider_privacy_banner".
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name in the NullPointerException lets a mismatch between layout and
    // binding surface at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
