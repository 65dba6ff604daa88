/*
 * Holds typed references to the views of entry_tutorial_list_item: two nested ConstraintLayouts,
 * an ImageView and four TextViews under a ConstraintLayout root. Either inflate overload inflates
 * the layout and passes its root to bind, and bind can also take a view inflated elsewhere. bind
 * searches for all seven children in field order and constructs the binding only if each is found.
 * As a result every public field is non-null once an instance exists, and none is reassigned after
 * the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class EntryTutorialListItemBinding implements ViewBinding {
  /**
   * Only readable through getRoot. The public fields below are children found inside this view,
   * not the view itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutTutorialsImageContainer;

  @NonNull
  public final ConstraintLayout constraintlayuotTutorialsOpenTutorialContainer;

  @NonNull
  public final ImageView imageviewTutorialsPresentationCard;

  @NonNull
  public final TextView textviewTutorialsOpentutorial;

  @NonNull
  public final TextView textviewTutorialsPresentationDesc;

  @NonNull
  public final TextView textviewTutorialsPresentationTitle;

  @NonNull
  public final TextView textviewTutorialsTutorialstate;

  /**
   * Private, so bind is the only caller. It passes arguments in the same order as the fields, and
   * only after every lookup succeeds.
   */
  private EntryTutorialListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTutorialsImageContainer,
      @NonNull ConstraintLayout constraintlayuotTutorialsOpenTutorialContainer,
      @NonNull ImageView imageviewTutorialsPresentationCard,
      @NonNull TextView textviewTutorialsOpentutorial,
      @NonNull TextView textviewTutorialsPresentationDesc,
      @NonNull TextView textviewTutorialsPresentationTitle,
      @NonNull TextView textviewTutorialsTutorialstate) {
    this.rootView = rootView;
    this.constraintlayoutTutorialsImageContainer = constraintlayoutTutorialsImageContainer;
    this.constraintlayuotTutorialsOpenTutorialContainer = constraintlayuotTutorialsOpenTutorialContainer;
    this.imageviewTutorialsPresentationCard = imageviewTutorialsPresentationCard;
    this.textviewTutorialsOpentutorial = textviewTutorialsOpentutorial;
    this.textviewTutorialsPresentationDesc = textviewTutorialsPresentationDesc;
    this.textviewTutorialsPresentationTitle = textviewTutorialsPresentationTitle;
    this.textviewTutorialsTutorialstate = textviewTutorialsTutorialstate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryTutorialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryTutorialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned root as the layout itself. When
    // attachToParent is set, the root is added to parent afterwards, and parent, if given, is
    // still used to build the root's layout params either way.
    View root = inflater.inflate(R.layout.entry_tutorial_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryTutorialListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when any check breaks out it holds the id that
    // failed. For example, if both containers are found but imageview_tutorials_presentation_card
    // is absent, the block exits on the third of seven lookups and the four TextViews are never
    // searched.
    missingId: {
      id = R.id.constraintlayout_tutorials_image_container;
      ConstraintLayout constraintlayoutTutorialsImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTutorialsImageContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayuot_tutorials_open_tutorial_container;
      ConstraintLayout constraintlayuotTutorialsOpenTutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayuotTutorialsOpenTutorialContainer == null) {
        break missingId;
      }

      id = R.id.imageview_tutorials_presentation_card;
      ImageView imageviewTutorialsPresentationCard = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTutorialsPresentationCard == null) {
        break missingId;
      }

      id = R.id.textview_tutorials_opentutorial;
      TextView textviewTutorialsOpentutorial = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialsOpentutorial == null) {
        break missingId;
      }

      id = R.id.textview_tutorials_presentation_desc;
      TextView textviewTutorialsPresentationDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialsPresentationDesc == null) {
        break missingId;
      }

      id = R.id.textview_tutorials_presentation_title;
      TextView textviewTutorialsPresentationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialsPresentationTitle == null) {
        break missingId;
      }

      id = R.id.textview_tutorials_tutorialstate;
      TextView textviewTutorialsTutorialstate = ViewBindings.findChildViewById(rootView, id);
      if (textviewTutorialsTutorialstate == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The root cast throws
      // ClassCastException if the view is not a ConstraintLayout.
      return new EntryTutorialListItemBinding((ConstraintLayout) rootView,
          constraintlayoutTutorialsImageContainer, constraintlayuotTutorialsOpenTutorialContainer,
          imageviewTutorialsPresentationCard, textviewTutorialsOpentutorial,
          textviewTutorialsPresentationDesc, textviewTutorialsPresentationTitle,
          textviewTutorialsTutorialstate);
    }
    // Views already found, such as the two containers in the example above, are discarded. Only
    // the name of the first missing id reaches the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
