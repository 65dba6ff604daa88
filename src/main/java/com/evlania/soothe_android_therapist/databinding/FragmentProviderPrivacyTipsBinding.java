/*
 * Gives typed, final references to the ConstraintLayout root and twenty-four child views of the
 * fragment_provider_privacy_tips layout. Among these children are three groups named environment,
 * impress and smile, each with container, icon, title and description views. inflate builds the
 * tree and calls bind, which fetches each child by ID in declaration order. bind abandons the
 * search at the first absent view, and otherwise passes all views to the private constructor. A
 * binding therefore exists only when every child was found and the root was cast to
 * ConstraintLayout.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlania.soothe_android_therapist.R;

/**
 * Each instance is tied to exactly one inflated tree: fields are final and set only in the
 * constructor, so every new inflation of this layout needs a fresh binding.
 */
public final class FragmentProviderPrivacyTipsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, whose ConstraintLayout return type depends on the cast
   * performed in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutProvidertipsCamerachoices;

  @NonNull
  public final TextView providertipsActionbtn;

  @NonNull
  public final ImageView providertipsBackArrow;

  @NonNull
  public final ConstraintLayout providertipsEnvironmentContainer;

  @NonNull
  public final TextView providertipsEnvironmentDesc;

  /**
   * Divider views are typed as plain View, so the binding does not depend on which view class the
   * layout uses for them. Only the environment and impress groups have one.
   */
  @NonNull
  public final View providertipsEnvironmentDividerline;

  @NonNull
  public final ImageView providertipsEnvironmentIcon;

  @NonNull
  public final TextView providertipsEnvironmentTitle;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and draws nothing, but
   * bind still requires it like any other child.
   */
  @NonNull
  public final Guideline providertipsGuideline;

  @NonNull
  public final TextView providertipsHeader;

  @NonNull
  public final ConstraintLayout providertipsImpressContainer;

  @NonNull
  public final TextView providertipsImpressDesc;

  @NonNull
  public final View providertipsImpressDividerline;

  @NonNull
  public final ImageView providertipsImpressIcon;

  @NonNull
  public final TextView providertipsImpressTitle;

  /**
   * SimpleDraweeView comes from Fresco's drawee package and expects Fresco to be initialized
   * before the layout is inflated. Otherwise inflation throws before bind runs.
   */
  @NonNull
  public final SimpleDraweeView providertipsPicture;

  @NonNull
  public final TextView providertipsSampleText;

  @NonNull
  public final ConstraintLayout providertipsSmileContainer;

  @NonNull
  public final TextView providertipsSmileDesc;

  @NonNull
  public final ImageView providertipsSmileIcon;

  @NonNull
  public final TextView providertipsSmileTitle;

  @NonNull
  public final TextView textviewProvidertipsCancel;

  @NonNull
  public final TextView textviewProvidertipsChoose;

  @NonNull
  public final TextView textviewProvidertipsUsecamera;

  /**
   * Private and reachable only from bind. The twenty-five arguments follow the same order as the
   * field declarations and the lookups in bind, so a new view needs a field, a parameter and a
   * lookup.
   */
  private FragmentProviderPrivacyTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutProvidertipsCamerachoices,
      @NonNull TextView providertipsActionbtn, @NonNull ImageView providertipsBackArrow,
      @NonNull ConstraintLayout providertipsEnvironmentContainer,
      @NonNull TextView providertipsEnvironmentDesc,
      @NonNull View providertipsEnvironmentDividerline,
      @NonNull ImageView providertipsEnvironmentIcon,
      @NonNull TextView providertipsEnvironmentTitle, @NonNull Guideline providertipsGuideline,
      @NonNull TextView providertipsHeader,
      @NonNull ConstraintLayout providertipsImpressContainer,
      @NonNull TextView providertipsImpressDesc, @NonNull View providertipsImpressDividerline,
      @NonNull ImageView providertipsImpressIcon, @NonNull TextView providertipsImpressTitle,
      @NonNull SimpleDraweeView providertipsPicture, @NonNull TextView providertipsSampleText,
      @NonNull ConstraintLayout providertipsSmileContainer,
      @NonNull TextView providertipsSmileDesc, @NonNull ImageView providertipsSmileIcon,
      @NonNull TextView providertipsSmileTitle, @NonNull TextView textviewProvidertipsCancel,
      @NonNull TextView textviewProvidertipsChoose,
      @NonNull TextView textviewProvidertipsUsecamera) {
    // These are plain assignments with no validation, so the non-null guarantee comes entirely
    // from the checks in bind.
    this.rootView = rootView;
    this.constraintlayoutProvidertipsCamerachoices = constraintlayoutProvidertipsCamerachoices;
    this.providertipsActionbtn = providertipsActionbtn;
    this.providertipsBackArrow = providertipsBackArrow;
    this.providertipsEnvironmentContainer = providertipsEnvironmentContainer;
    this.providertipsEnvironmentDesc = providertipsEnvironmentDesc;
    this.providertipsEnvironmentDividerline = providertipsEnvironmentDividerline;
    this.providertipsEnvironmentIcon = providertipsEnvironmentIcon;
    this.providertipsEnvironmentTitle = providertipsEnvironmentTitle;
    this.providertipsGuideline = providertipsGuideline;
    this.providertipsHeader = providertipsHeader;
    this.providertipsImpressContainer = providertipsImpressContainer;
    this.providertipsImpressDesc = providertipsImpressDesc;
    this.providertipsImpressDividerline = providertipsImpressDividerline;
    this.providertipsImpressIcon = providertipsImpressIcon;
    this.providertipsImpressTitle = providertipsImpressTitle;
    this.providertipsPicture = providertipsPicture;
    this.providertipsSampleText = providertipsSampleText;
    this.providertipsSmileContainer = providertipsSmileContainer;
    this.providertipsSmileDesc = providertipsSmileDesc;
    this.providertipsSmileIcon = providertipsSmileIcon;
    this.providertipsSmileTitle = providertipsSmileTitle;
    this.textviewProvidertipsCancel = textviewProvidertipsCancel;
    this.textviewProvidertipsChoose = textviewProvidertipsChoose;
    this.textviewProvidertipsUsecamera = textviewProvidertipsUsecamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, and gives the same object on each call.
    return rootView;
  }

  @NonNull
  public static FragmentProviderPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from XML cannot be turned into layout
    // parameters and are dropped. A container that later adds this root supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. When attachToRoot is true it returns the parent rather
    // than the inflated root, which would make bind search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_provider_privacy_tips, parent, false);
    // If attachToParent is true, parent must not be null. Otherwise addView is invoked on null and
    // a NullPointerException is thrown before any binding is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment comes first, so a missing child leaves the partial tree already added to the
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentProviderPrivacyTipsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Every failed check breaks out of this block to the code that builds the error, leaving id
    // set to the lookup that failed. For example, if all views up to the header are present but
    // providertips_impress_container is absent, the block exits with that ID and the remaining
    // thirteen lookups are skipped.
    missingId: {
      id = R.id.constraintlayout_providertips_camerachoices;
      // The lookup covers the root's descendants, not the root itself, and returns null when no
      // view has the ID. The assignment fixes the expected type, so a view of another class under
      // this ID fails with ClassCastException rather than null.
      ConstraintLayout constraintlayoutProvidertipsCamerachoices = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutProvidertipsCamerachoices == null) {
        break missingId;
      }

      id = R.id.providertips_actionbtn;
      TextView providertipsActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (providertipsActionbtn == null) {
        break missingId;
      }

      id = R.id.providertips_back_arrow;
      ImageView providertipsBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (providertipsBackArrow == null) {
        break missingId;
      }

      id = R.id.providertips_environment_container;
      ConstraintLayout providertipsEnvironmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (providertipsEnvironmentContainer == null) {
        break missingId;
      }

      id = R.id.providertips_environment_desc;
      TextView providertipsEnvironmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (providertipsEnvironmentDesc == null) {
        break missingId;
      }

      id = R.id.providertips_environment_dividerline;
      View providertipsEnvironmentDividerline = ViewBindings.findChildViewById(rootView, id);
      if (providertipsEnvironmentDividerline == null) {
        break missingId;
      }

      id = R.id.providertips_environment_icon;
      ImageView providertipsEnvironmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (providertipsEnvironmentIcon == null) {
        break missingId;
      }

      id = R.id.providertips_environment_title;
      TextView providertipsEnvironmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (providertipsEnvironmentTitle == null) {
        break missingId;
      }

      id = R.id.providertips_guideline;
      Guideline providertipsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (providertipsGuideline == null) {
        break missingId;
      }

      id = R.id.providertips_header;
      TextView providertipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (providertipsHeader == null) {
        break missingId;
      }

      id = R.id.providertips_impress_container;
      ConstraintLayout providertipsImpressContainer = ViewBindings.findChildViewById(rootView, id);
      if (providertipsImpressContainer == null) {
        break missingId;
      }

      id = R.id.providertips_impress_desc;
      TextView providertipsImpressDesc = ViewBindings.findChildViewById(rootView, id);
      if (providertipsImpressDesc == null) {
        break missingId;
      }

      id = R.id.providertips_impress_dividerline;
      View providertipsImpressDividerline = ViewBindings.findChildViewById(rootView, id);
      if (providertipsImpressDividerline == null) {
        break missingId;
      }

      id = R.id.providertips_impress_icon;
      ImageView providertipsImpressIcon = ViewBindings.findChildViewById(rootView, id);
      if (providertipsImpressIcon == null) {
        break missingId;
      }

      id = R.id.providertips_impress_title;
      TextView providertipsImpressTitle = ViewBindings.findChildViewById(rootView, id);
      if (providertipsImpressTitle == null) {
        break missingId;
      }

      id = R.id.providertips_picture;
      // This only checks that the view exists. Nothing in this class loads an image into it, so
      // its content is left to calling code.
      SimpleDraweeView providertipsPicture = ViewBindings.findChildViewById(rootView, id);
      if (providertipsPicture == null) {
        break missingId;
      }

      id = R.id.providertips_sample_text;
      TextView providertipsSampleText = ViewBindings.findChildViewById(rootView, id);
      if (providertipsSampleText == null) {
        break missingId;
      }

      id = R.id.providertips_smile_container;
      ConstraintLayout providertipsSmileContainer = ViewBindings.findChildViewById(rootView, id);
      if (providertipsSmileContainer == null) {
        break missingId;
      }

      id = R.id.providertips_smile_desc;
      TextView providertipsSmileDesc = ViewBindings.findChildViewById(rootView, id);
      if (providertipsSmileDesc == null) {
        break missingId;
      }

      id = R.id.providertips_smile_icon;
      ImageView providertipsSmileIcon = ViewBindings.findChildViewById(rootView, id);
      if (providertipsSmileIcon == null) {
        break missingId;
      }

      id = R.id.providertips_smile_title;
      TextView providertipsSmileTitle = ViewBindings.findChildViewById(rootView, id);
      if (providertipsSmileTitle == null) {
        break missingId;
      }

      id = R.id.textview_providertips_cancel;
      TextView textviewProvidertipsCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewProvidertipsCancel == null) {
        break missingId;
      }

      id = R.id.textview_providertips_choose;
      TextView textviewProvidertipsChoose = ViewBindings.findChildViewById(rootView, id);
      if (textviewProvidertipsChoose == null) {
        break missingId;
      }

      id = R.id.textview_providertips_usecamera;
      TextView textviewProvidertipsUsecamera = ViewBindings.findChildViewById(rootView, id);
      if (textviewProvidertipsUsecamera == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast then throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentProviderPrivacyTipsBinding((ConstraintLayout) rootView,
          constraintlayoutProvidertipsCamerachoices, providertipsActionbtn, providertipsBackArrow,
          providertipsEnvironmentContainer, providertipsEnvironmentDesc,
          providertipsEnvironmentDividerline, providertipsEnvironmentIcon,
          providertipsEnvironmentTitle, providertipsGuideline, providertipsHeader,
          providertipsImpressContainer, providertipsImpressDesc, providertipsImpressDividerline,
          providertipsImpressIcon, providertipsImpressTitle, providertipsPicture,
          providertipsSampleText, providertipsSmileContainer, providertipsSmileDesc,
          providertipsSmileIcon, providertipsSmileTitle, textviewProvidertipsCancel,
          textviewProvidertipsChoose, textviewProvidertipsUsecamera);
    }
    // getResourceName returns "package:type/entry". For example, a missing picture view gives
    // "com.evlania.soothe_android_therapist:id/providertips_picture".
    String missingId = rootView.getResources().getResourceName(id);
    // This is the single failure path for absent views. The NullPointerException carries the
    // resource name, so the missing layout entry can be found directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
