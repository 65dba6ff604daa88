/*
 * Holds typed references to the views of the clients list layout: a title, a search box with its
 * search icon, clear icon and loading indicator, a RecyclerView, and separate containers for the
 * filled, empty and failure states. The inflate overloads load R.layout.fragment_clients_list and
 * pass the root to bind; bind may also be called directly on a view that has already been
 * inflated. bind resolves sixteen children by ID, takes the root itself as the main container, and
 * builds the instance through the private constructor. Every public field is final, so switching
 * between the three state containers means changing their properties, not replacing the
 * references.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentClientsListBinding implements ViewBinding {
  /**
   * Same object as clientListMainContainer, because bind assigns the root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clientListClearIcon;

  @NonNull
  public final ConstraintLayout clientListEmptyContainer;

  @NonNull
  public final TextView clientListEmptyMessagee;

  @NonNull
  public final TextView clientListEmptyTitle;

  @NonNull
  public final TextView clientListFailureActionbtn;

  @NonNull
  public final ConstraintLayout clientListFailureContainer;

  @NonNull
  public final ImageView clientListFailureIcon;

  @NonNull
  public final TextView clientListFailureMessage;

  @NonNull
  public final TextView clientListFailureTitle;

  @NonNull
  public final ConstraintLayout clientListFilledContainer;

  @NonNull
  public final EditText clientListInputbox;

  @NonNull
  public final RecyclerView clientListItemContent;

  /**
   * Not looked up by ID; it is the layout's root, so it is always identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clientListMainContainer;

  @NonNull
  public final ProgressBar clientListSearboxLoadingIndicator;

  @NonNull
  public final ImageView clientListSearchIcon;

  @NonNull
  public final TextView clientListTitle;

  @NonNull
  public final Guideline clientsListGuideline;

  /**
   * Reachable only from bind, which calls it once all sixteen child lookups have returned non-null
   * views.
   */
  private FragmentClientsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clientListClearIcon,
      @NonNull ConstraintLayout clientListEmptyContainer,
      @NonNull TextView clientListEmptyMessagee, @NonNull TextView clientListEmptyTitle,
      @NonNull TextView clientListFailureActionbtn,
      @NonNull ConstraintLayout clientListFailureContainer,
      @NonNull ImageView clientListFailureIcon, @NonNull TextView clientListFailureMessage,
      @NonNull TextView clientListFailureTitle,
      @NonNull ConstraintLayout clientListFilledContainer, @NonNull EditText clientListInputbox,
      @NonNull RecyclerView clientListItemContent,
      @NonNull ConstraintLayout clientListMainContainer,
      @NonNull ProgressBar clientListSearboxLoadingIndicator,
      @NonNull ImageView clientListSearchIcon, @NonNull TextView clientListTitle,
      @NonNull Guideline clientsListGuideline) {
    this.rootView = rootView;
    this.clientListClearIcon = clientListClearIcon;
    this.clientListEmptyContainer = clientListEmptyContainer;
    this.clientListEmptyMessagee = clientListEmptyMessagee;
    this.clientListEmptyTitle = clientListEmptyTitle;
    this.clientListFailureActionbtn = clientListFailureActionbtn;
    this.clientListFailureContainer = clientListFailureContainer;
    this.clientListFailureIcon = clientListFailureIcon;
    this.clientListFailureMessage = clientListFailureMessage;
    this.clientListFailureTitle = clientListFailureTitle;
    this.clientListFilledContainer = clientListFilledContainer;
    this.clientListInputbox = clientListInputbox;
    this.clientListItemContent = clientListItemContent;
    this.clientListMainContainer = clientListMainContainer;
    this.clientListSearboxLoadingIndicator = clientListSearboxLoadingIndicator;
    this.clientListSearchIcon = clientListSearchIcon;
    this.clientListTitle = clientListTitle;
    this.clientsListGuideline = clientsListGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so the caller must
   * attach the view and give it params.
   */
  @NonNull
  public static FragmentClientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root. Attaching here
    // would return the parent, and bind would then search the parent instead of the root.
    View root = inflater.inflate(R.layout.fragment_clients_list, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException once
    // inflation is already done.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientsListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this block jumps to the error path below, and id then holds the last ID
    // tried.
    missingId: {
      id = R.id.client_list_clear_icon;
      ImageView clientListClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientListClearIcon == null) {
        break missingId;
      }

      id = R.id.client_list_empty_container;
      ConstraintLayout clientListEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientListEmptyContainer == null) {
        break missingId;
      }

      id = R.id.client_list_empty_messagee;
      TextView clientListEmptyMessagee = ViewBindings.findChildViewById(rootView, id);
      if (clientListEmptyMessagee == null) {
        break missingId;
      }

      id = R.id.client_list_empty_title;
      TextView clientListEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientListEmptyTitle == null) {
        break missingId;
      }

      id = R.id.client_list_failure_actionbtn;
      TextView clientListFailureActionbtn = ViewBindings.findChildViewById(rootView, id);
      if (clientListFailureActionbtn == null) {
        break missingId;
      }

      id = R.id.client_list_failure_container;
      ConstraintLayout clientListFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientListFailureContainer == null) {
        break missingId;
      }

      id = R.id.client_list_failure_icon;
      ImageView clientListFailureIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientListFailureIcon == null) {
        break missingId;
      }

      id = R.id.client_list_failure_message;
      TextView clientListFailureMessage = ViewBindings.findChildViewById(rootView, id);
      if (clientListFailureMessage == null) {
        break missingId;
      }

      id = R.id.client_list_failure_title;
      TextView clientListFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientListFailureTitle == null) {
        break missingId;
      }

      id = R.id.client_list_filled_container;
      ConstraintLayout clientListFilledContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientListFilledContainer == null) {
        break missingId;
      }

      id = R.id.client_list_inputbox;
      EditText clientListInputbox = ViewBindings.findChildViewById(rootView, id);
      if (clientListInputbox == null) {
        break missingId;
      }

      id = R.id.client_list_item_content;
      RecyclerView clientListItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clientListItemContent == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, so the failure depends on what is
      // missing. If the root is not a ConstraintLayout but the first twelve children exist, this
      // line throws ClassCastException. If one of those twelve children is missing, the
      // missing-view NullPointerException is thrown first.
      ConstraintLayout clientListMainContainer = (ConstraintLayout) rootView;

      // Lookups resume after the root assignment, and id is set afresh before each one, so an
      // error message always names the view that failed, not the root.
      id = R.id.client_list_searbox_loading_indicator;
      ProgressBar clientListSearboxLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clientListSearboxLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.client_list_search_icon;
      ImageView clientListSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientListSearchIcon == null) {
        break missingId;
      }

      id = R.id.client_list_title;
      TextView clientListTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientListTitle == null) {
        break missingId;
      }

      id = R.id.clients_list_guideline;
      Guideline clientsListGuideline = ViewBindings.findChildViewById(rootView, id);
      if (clientsListGuideline == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded when the
      // main container was assigned.
      return new FragmentClientsListBinding((ConstraintLayout) rootView, clientListClearIcon,
          clientListEmptyContainer, clientListEmptyMessagee, clientListEmptyTitle,
          clientListFailureActionbtn, clientListFailureContainer, clientListFailureIcon,
          clientListFailureMessage, clientListFailureTitle, clientListFilledContainer,
          clientListInputbox, clientListItemContent, clientListMainContainer,
          clientListSearboxLoadingIndicator, clientListSearchIcon, clientListTitle,
          clientsListGuideline);
    }
    // getResourceName expands the int into a full resource name. For example, if the RecyclerView
    // is missing, id equals R.id.client_list_item_content and the message ends in
    // :id/client_list_item_content.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so each @NonNull field is backed by a view that was
    // actually found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
