/*
 * Binds the loading row of the inbox, whose one required child is the progress indicator. inflate
 * creates the layout and bind looks up that indicator under the root. If it is absent, bind throws
 * with its resource name; otherwise bind wraps it with the root.
 */
package net.evlania.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.entry_loading_messages_inbox_item_view: the spinner above older messages.
 */
public final class EntryLoadingMessagesInboxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar chatLoadingMessagesIndicator;

  private EntryLoadingMessagesInboxItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar chatLoadingMessagesIndicator) {
    this.rootView = rootView;
    this.chatLoadingMessagesIndicator = chatLoadingMessagesIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryLoadingMessagesInboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryLoadingMessagesInboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row itself. With attachToParent true it is
    // then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.entry_loading_messages_inbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryLoadingMessagesInboxItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The block holds a single lookup. A break leaves id set to the indicator's id for the message
    // below.
    missingId: {
      id = R.id.chat_loading_messages_indicator;
      ProgressBar chatLoadingMessagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatLoadingMessagesIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EntryLoadingMessagesInboxItemViewBinding((ConstraintLayout) rootView, chatLoadingMessagesIndicator);
    }
    // Only reached through the break above, so the message always names
    // chat_loading_messages_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
