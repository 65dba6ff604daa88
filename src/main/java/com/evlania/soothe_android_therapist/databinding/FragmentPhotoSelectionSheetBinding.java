/*
 * Binds the root of the fragment_photo_selection_sheet layout to ten child views, and stores each
 * one as a public final field. The children are three ConstraintLayouts, three ImageViews and four
 * TextViews, named for three choices plus a sheet title: gallery, pdf and take photo. Each choice
 * has a container, an icon and a label. Both inflate overloads inflate the layout and pass its
 * root to bind, and bind does all the lookups. Once bind returns, every field is set and never
 * changes. If any child is missing, bind throws, so no binding is ever half filled.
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

public final class FragmentPhotoSelectionSheetBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by every getRoot call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three containers are ConstraintLayouts nested somewhere under the root. Their icon and
   * label are looked up by id from the root, not from the container.
   */
  @NonNull
  public final ConstraintLayout photoSelectionChoosegalleryContainer;

  @NonNull
  public final ImageView photoSelectionChoosegalleryIcon;

  @NonNull
  public final TextView photoSelectionChoosegalleryLabel;

  @NonNull
  public final ConstraintLayout photoSelectionPdfContainer;

  @NonNull
  public final ImageView photoSelectionPdfIcon;

  @NonNull
  public final TextView photoSelectionPdfLabel;

  @NonNull
  public final TextView photoSelectionSheetTitle;

  @NonNull
  public final ConstraintLayout photoSelectionTakephotoContainer;

  @NonNull
  public final ImageView photoSelectionTakephotoIcon;

  @NonNull
  public final TextView photoSelectionTakephotoLabel;

  private FragmentPhotoSelectionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout photoSelectionChoosegalleryContainer,
      @NonNull ImageView photoSelectionChoosegalleryIcon,
      @NonNull TextView photoSelectionChoosegalleryLabel,
      @NonNull ConstraintLayout photoSelectionPdfContainer, @NonNull ImageView photoSelectionPdfIcon,
      @NonNull TextView photoSelectionPdfLabel, @NonNull TextView photoSelectionSheetTitle,
      @NonNull ConstraintLayout photoSelectionTakephotoContainer,
      @NonNull ImageView photoSelectionTakephotoIcon,
      @NonNull TextView photoSelectionTakephotoLabel) {
    this.rootView = rootView;
    this.photoSelectionChoosegalleryContainer = photoSelectionChoosegalleryContainer;
    this.photoSelectionChoosegalleryIcon = photoSelectionChoosegalleryIcon;
    this.photoSelectionChoosegalleryLabel = photoSelectionChoosegalleryLabel;
    this.photoSelectionPdfContainer = photoSelectionPdfContainer;
    this.photoSelectionPdfIcon = photoSelectionPdfIcon;
    this.photoSelectionPdfLabel = photoSelectionPdfLabel;
    this.photoSelectionSheetTitle = photoSelectionSheetTitle;
    this.photoSelectionTakephotoContainer = photoSelectionTakephotoContainer;
    this.photoSelectionTakephotoIcon = photoSelectionTakephotoIcon;
    this.photoSelectionTakephotoLabel = photoSelectionTakephotoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and attaching
    // waits for the check below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_photo_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSelectionSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ten lookups run in a fixed order, from the gallery group through pdf and the title to
    // the take photo group. The first null stops the search. For example, with only
    // photo_selection_takephoto_label absent, nine lookups succeed, the tenth breaks, and the
    // message names that label.
    missingId: {
      id = R.id.photo_selection_choosegallery_container;
      // The generic result is cast to the declared type when it is assigned. A view under this id
      // that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout photoSelectionChoosegalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionChoosegalleryContainer == null) {
        break missingId;
      }

      id = R.id.photo_selection_choosegallery_icon;
      // Icons are typed ImageView, so a view of another class under an icon id fails on assignment
      // in the same way.
      ImageView photoSelectionChoosegalleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionChoosegalleryIcon == null) {
        break missingId;
      }

      id = R.id.photo_selection_choosegallery_label;
      TextView photoSelectionChoosegalleryLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionChoosegalleryLabel == null) {
        break missingId;
      }

      id = R.id.photo_selection_pdf_container;
      ConstraintLayout photoSelectionPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionPdfContainer == null) {
        break missingId;
      }

      id = R.id.photo_selection_pdf_icon;
      ImageView photoSelectionPdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionPdfIcon == null) {
        break missingId;
      }

      id = R.id.photo_selection_pdf_label;
      TextView photoSelectionPdfLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionPdfLabel == null) {
        break missingId;
      }

      id = R.id.photo_selection_sheet_title;
      TextView photoSelectionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionSheetTitle == null) {
        break missingId;
      }

      id = R.id.photo_selection_takephoto_container;
      ConstraintLayout photoSelectionTakephotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionTakephotoContainer == null) {
        break missingId;
      }

      id = R.id.photo_selection_takephoto_icon;
      ImageView photoSelectionTakephotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionTakephotoIcon == null) {
        break missingId;
      }

      id = R.id.photo_selection_takephoto_label;
      TextView photoSelectionTakephotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectionTakephotoLabel == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentPhotoSelectionSheetBinding((ConstraintLayout) rootView,
          photoSelectionChoosegalleryContainer, photoSelectionChoosegalleryIcon,
          photoSelectionChoosegalleryLabel, photoSelectionPdfContainer, photoSelectionPdfIcon,
          photoSelectionPdfLabel, photoSelectionSheetTitle, photoSelectionTakephotoContainer,
          photoSelectionTakephotoIcon, photoSelectionTakephotoLabel);
    }
    // This is reached only through a break, so id always names a missing view. getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
