/*
 * Binds the inbox container layout: its FrameLayout root plus one FrameLayout found by id. The
 * inflate overloads pass the inflated root to bind, the only place an instance is made. If
 * inbox_chat_fragments_container is not found within the root, bind throws a NullPointerException
 * naming it.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.fragment_inbox_container: the container that stacks the chat's screens.
 */
public final class FragmentInboxContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout inboxChatFragmentsContainer;

  private FragmentInboxContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout inboxChatFragmentsContainer) {
    this.rootView = rootView;
    this.inboxChatFragmentsContainer = inboxChatFragmentsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout's own root and the parent only
    // supplies layout params. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_inbox_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inbox_chat_fragments_container;
      FrameLayout inboxChatFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxChatFragmentsContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new FragmentInboxContainerBinding((FrameLayout) rootView, inboxChatFragmentsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
