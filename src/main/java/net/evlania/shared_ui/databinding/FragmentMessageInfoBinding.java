/*
 * Binds the info screen layout: a ConstraintLayout root and four views, one icon and three text
 * views, found by id. Both inflate overloads finish in bind, which builds an instance only after
 * all four lookups succeed. The lookups run in the order action, description, icon, title. The
 * first one missing ends bind with a NullPointerException that names its resource.
 */
package net.evlania.shared_ui.databinding;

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

import net.evlania.shared_ui.R;

/**
 * Binding for R.layout.fragment_message_info: icon, title, description and action of an info screen.
 */
public final class FragmentMessageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageSentAction;

  @NonNull
  public final TextView messageSentDesc;

  @NonNull
  public final ImageView messageSentIcon;

  @NonNull
  public final TextView messageSentTitle;

  private FragmentMessageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageSentAction, @NonNull TextView messageSentDesc, @NonNull ImageView messageSentIcon, @NonNull TextView messageSentTitle) {
    this.rootView = rootView;
    this.messageSentAction = messageSentAction;
    this.messageSentDesc = messageSentDesc;
    this.messageSentIcon = messageSentIcon;
    this.messageSentTitle = messageSentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is attached by hand below, so bind
    // always receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view. With
    // message_sent_desc and message_sent_title both absent, the error names message_sent_desc, the
    // first one tried.
    missingId: {
      id = R.id.message_sent_action;
      TextView messageSentAction = ViewBindings.findChildViewById(rootView, id);
      if (messageSentAction == null) {
        break missingId;
      }

      id = R.id.message_sent_desc;
      TextView messageSentDesc = ViewBindings.findChildViewById(rootView, id);
      if (messageSentDesc == null) {
        break missingId;
      }

      id = R.id.message_sent_icon;
      ImageView messageSentIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageSentIcon == null) {
        break missingId;
      }

      id = R.id.message_sent_title;
      TextView messageSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageSentTitle == null) {
        break missingId;
      }

      return new FragmentMessageInfoBinding((ConstraintLayout) rootView, messageSentAction, messageSentDesc, messageSentIcon, messageSentTitle);
    }
    // Reached only through a break. getResourceName gives a name of the form package:type/entry,
    // which is more useful in the message than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
