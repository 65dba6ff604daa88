/*
 * Binds the fragment_tutorial_popup layout, whose root serves both as rootView and as
 * bottomSheetContainer. inflate builds the tree and passes it to bind, which casts the root first
 * and then looks up seven required descendants by id. If a lookup finds nothing, bind throws a
 * NullPointerException naming that id, so a returned binding has no null fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

@SuppressWarnings("ALL")
public final class FragmentTutorialPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root by a cast, with no id search.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final TextView buttonTutorialPopupPrimarybtn;

  @NonNull
  public final ImageView imageviewTutorialPopupBanner;

  @NonNull
  public final ImageView imageviewTutorialPopupClosebtn;

  @NonNull
  public final NestedScrollView scrollviewEditbioScrollcontent;

  @NonNull
  public final TextView textviewTutorialPopupDescription;

  @NonNull
  public final TextView textviewTutorialPopupMiddleText;

  @NonNull
  public final TextView textviewTutorialPopupTitle;

  /**
   * Private, so bind is the only way to build a binding, and only once every lookup has succeeded.
   */
  private FragmentTutorialPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetContainer,
      @NonNull TextView buttonTutorialPopupPrimarybtn,
      @NonNull ImageView imageviewTutorialPopupBanner,
      @NonNull ImageView imageviewTutorialPopupClosebtn,
      @NonNull NestedScrollView scrollviewEditbioScrollcontent,
      @NonNull TextView textviewTutorialPopupDescription,
      @NonNull TextView textviewTutorialPopupMiddleText,
      @NonNull TextView textviewTutorialPopupTitle) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.buttonTutorialPopupPrimarybtn = buttonTutorialPopupPrimarybtn;
    this.imageviewTutorialPopupBanner = imageviewTutorialPopupBanner;
    this.imageviewTutorialPopupClosebtn = imageviewTutorialPopupClosebtn;
    this.scrollviewEditbioScrollcontent = scrollviewEditbioScrollcontent;
    this.textviewTutorialPopupDescription = textviewTutorialPopupDescription;
    this.textviewTutorialPopupMiddleText = textviewTutorialPopupMiddleText;
    this.textviewTutorialPopupTitle = textviewTutorialPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, the same object held in bottomSheetContainer.
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets params for it while the
    // inflater still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_tutorial_popup, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    ConstraintLayout bottomSheetContainer = (ConstraintLayout) rootView;

    int id;
    // bottomSheetContainer was cast before this block, so a root of another class fails with
    // ClassCastException before any lookup runs. The block therefore checks only the seven
    // descendants, and the first one missing decides the reported id.
    missingId: {
      id = R.id.button_tutorial_popup_primarybtn;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id.
      TextView buttonTutorialPopupPrimarybtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonTutorialPopupPrimarybtn == null) {
        break missingId;
      }

      id = R.id.imageview_tutorial_popup_banner;
      ImageView imageviewTutorialPopupBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTutorialPopupBanner == null) {
        break missingId;
      }

      id = R.id.imageview_tutorial_popup_closebtn;
      ImageView imageviewTutorialPopupClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTutorialPopupClosebtn == null) {
        break missingId;
      }

      id = R.id.scrollview_editbio_scrollcontent;
      // Typed NestedScrollView, so the layout must declare scrollview_editbio_scrollcontent with
      // that class or the assignment fails with ClassCastException.
      NestedScrollView scrollviewEditbioScrollcontent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewEditbioScrollcontent == null) {
        break missingId;
      }

      id = R.id.textview_tutorial_popup_description;
      TextView textviewTutorialPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialPopupDescription == null) {
        break missingId;
      }

      id = R.id.textview_tutorial_popup_middle_text;
      TextView textviewTutorialPopupMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialPopupMiddleText == null) {
        break missingId;
      }

      id = R.id.textview_tutorial_popup_title;
      TextView textviewTutorialPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialPopupTitle == null) {
        break missingId;
      }

      // The root is cast again here to ConstraintLayout. Since the earlier cast already passed,
      // this one cannot fail.
      return new FragmentTutorialPopupBinding((ConstraintLayout) rootView, bottomSheetContainer,
          buttonTutorialPopupPrimarybtn, imageviewTutorialPopupBanner,
          imageviewTutorialPopupClosebtn, scrollviewEditbioScrollcontent,
          textviewTutorialPopupDescription, textviewTutorialPopupMiddleText,
          textviewTutorialPopupTitle);
    }
    // Expands the numeric id of the failed lookup to its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout lacking a required view fails immediately in bind and
    // callers need no catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
