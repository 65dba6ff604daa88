/*
 * Holds typed references to every view in the sort-by modal layout, so callers can reach them
 * without looking up IDs again. An instance comes from one of two paths: either inflate overload
 * loads R.layout.fragment_client_list_sort_by_modal and passes its root to bind, or a caller
 * passes an already inflated view straight to bind. bind resolves thirteen child views by ID and
 * casts the root to ConstraintLayout. It then hands everything to the private constructor, so each
 * public field is set exactly once and is final afterwards. The children form a close button, a
 * title and its divider, plus two parallel groups (alphabetical and recent) of container, divider,
 * icon, label and selected label.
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

public final class FragmentClientListSortByModalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clientListClosebtn;

  @NonNull
  public final TextView clientListSortByTitle;

  @NonNull
  public final View clientListSortByTitleDividerLine;

  @NonNull
  public final ConstraintLayout sortByAlphabeticalContainer;

  @NonNull
  public final View sortByAlphabeticalDividerline;

  @NonNull
  public final ImageView sortByAlphabeticalIcon;

  @NonNull
  public final TextView sortByAlphabeticalLabel;

  @NonNull
  public final TextView sortByAlphabeticalSelectedLabel;

  @NonNull
  public final ConstraintLayout sortByRecentContainer;

  @NonNull
  public final View sortByRecentDividerline;

  @NonNull
  public final ImageView sortByRecentIcon;

  @NonNull
  public final TextView sortByRecentLabel;

  @NonNull
  public final TextView sortByRecentSelectedLabel;

  /**
   * Private so that bind is the only way in, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private FragmentClientListSortByModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clientListClosebtn, @NonNull TextView clientListSortByTitle,
      @NonNull View clientListSortByTitleDividerLine,
      @NonNull ConstraintLayout sortByAlphabeticalContainer,
      @NonNull View sortByAlphabeticalDividerline, @NonNull ImageView sortByAlphabeticalIcon,
      @NonNull TextView sortByAlphabeticalLabel, @NonNull TextView sortByAlphabeticalSelectedLabel,
      @NonNull ConstraintLayout sortByRecentContainer, @NonNull View sortByRecentDividerline,
      @NonNull ImageView sortByRecentIcon, @NonNull TextView sortByRecentLabel,
      @NonNull TextView sortByRecentSelectedLabel) {
    this.rootView = rootView;
    this.clientListClosebtn = clientListClosebtn;
    this.clientListSortByTitle = clientListSortByTitle;
    this.clientListSortByTitleDividerLine = clientListSortByTitleDividerLine;
    this.sortByAlphabeticalContainer = sortByAlphabeticalContainer;
    this.sortByAlphabeticalDividerline = sortByAlphabeticalDividerline;
    this.sortByAlphabeticalIcon = sortByAlphabeticalIcon;
    this.sortByAlphabeticalLabel = sortByAlphabeticalLabel;
    this.sortByAlphabeticalSelectedLabel = sortByAlphabeticalSelectedLabel;
    this.sortByRecentContainer = sortByRecentContainer;
    this.sortByRecentDividerline = sortByRecentDividerline;
    this.sortByRecentIcon = sortByRecentIcon;
    this.sortByRecentLabel = sortByRecentLabel;
    this.sortByRecentSelectedLabel = sortByRecentSelectedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the inflater has no parent from which to build
   * layout params for the root view.
   */
  @NonNull
  public static FragmentClientListSortByModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientListSortByModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. If the inflater
    // itself attached the view, it would return the parent instead of the layout's root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_client_list_sort_by_modal, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView, after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientListSortByModalBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw below, with id
    // still holding the ID whose lookup just failed.
    missingId: {
      id = R.id.client_list_closebtn;
      ImageView clientListClosebtn = ViewBindings.findChildViewById(rootView, id);
      if (clientListClosebtn == null) {
        break missingId;
      }

      id = R.id.client_list_sort_by_title;
      TextView clientListSortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientListSortByTitle == null) {
        break missingId;
      }

      id = R.id.client_list_sort_by_title_divider_line;
      View clientListSortByTitleDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (clientListSortByTitleDividerLine == null) {
        break missingId;
      }

      id = R.id.sort_by_alphabetical_container;
      ConstraintLayout sortByAlphabeticalContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortByAlphabeticalContainer == null) {
        break missingId;
      }

      id = R.id.sort_by_alphabetical_dividerline;
      View sortByAlphabeticalDividerline = ViewBindings.findChildViewById(rootView, id);
      if (sortByAlphabeticalDividerline == null) {
        break missingId;
      }

      id = R.id.sort_by_alphabetical_icon;
      ImageView sortByAlphabeticalIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortByAlphabeticalIcon == null) {
        break missingId;
      }

      id = R.id.sort_by_alphabetical_label;
      TextView sortByAlphabeticalLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByAlphabeticalLabel == null) {
        break missingId;
      }

      id = R.id.sort_by_alphabetical_selected_label;
      TextView sortByAlphabeticalSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByAlphabeticalSelectedLabel == null) {
        break missingId;
      }

      id = R.id.sort_by_recent_container;
      ConstraintLayout sortByRecentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortByRecentContainer == null) {
        break missingId;
      }

      id = R.id.sort_by_recent_dividerline;
      View sortByRecentDividerline = ViewBindings.findChildViewById(rootView, id);
      if (sortByRecentDividerline == null) {
        break missingId;
      }

      id = R.id.sort_by_recent_icon;
      ImageView sortByRecentIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortByRecentIcon == null) {
        break missingId;
      }

      id = R.id.sort_by_recent_label;
      TextView sortByRecentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByRecentLabel == null) {
        break missingId;
      }

      id = R.id.sort_by_recent_selected_label;
      TextView sortByRecentSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByRecentSelectedLabel == null) {
        break missingId;
      }

      // The root cast is done only here, after all thirteen lookups succeed, so a root of the
      // wrong type raises ClassCastException rather than the missing-view error.
      return new FragmentClientListSortByModalBinding((ConstraintLayout) rootView,
          clientListClosebtn, clientListSortByTitle, clientListSortByTitleDividerLine,
          sortByAlphabeticalContainer, sortByAlphabeticalDividerline, sortByAlphabeticalIcon,
          sortByAlphabeticalLabel, sortByAlphabeticalSelectedLabel, sortByRecentContainer,
          sortByRecentDividerline, sortByRecentIcon, sortByRecentLabel, sortByRecentSelectedLabel);
    }
    // getResourceName turns the int ID back into its package:type/entry form. For example, if the
    // close button is absent, id still holds R.id.client_list_closebtn and the name ends in
    // :id/client_list_closebtn, which tells the reader which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields,
    // which matches the @NonNull marks on them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
