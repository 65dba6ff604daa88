/*
 * Binds the email-sent screen: a back button image, icons, title and description texts, an action
 * text, a resend link and two nested ConstraintLayout containers. Both inflate paths end in bind,
 * which looks up all nine children in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource. The constructor only stores what bind found, so the
 * public fields are set exactly once and cannot be reassigned. getRoot returns the outer
 * ConstraintLayout, separate from the two inner containers.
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

public final class FragmentEmailSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailSendResendLink;

  /**
   * An inner layout found among the root's descendants, not the root itself, even though it has
   * the same type.
   */
  @NonNull
  public final ConstraintLayout emailSendSuccessfullContainer;

  @NonNull
  public final TextView emailSentAction;

  @NonNull
  public final ImageView emailSentBackbtn;

  @NonNull
  public final ImageView emailSentIcon;

  @NonNull
  public final TextView emailSentSuccessfullDesc;

  @NonNull
  public final ConstraintLayout emailSentSuccessfullImageContainer;

  @NonNull
  public final TextView emailSentSuccessfullTitle;

  @NonNull
  public final ImageView emailTokenExpiryIcon;

  private FragmentEmailSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailSendResendLink,
      @NonNull ConstraintLayout emailSendSuccessfullContainer, @NonNull TextView emailSentAction,
      @NonNull ImageView emailSentBackbtn, @NonNull ImageView emailSentIcon,
      @NonNull TextView emailSentSuccessfullDesc,
      @NonNull ConstraintLayout emailSentSuccessfullImageContainer,
      @NonNull TextView emailSentSuccessfullTitle, @NonNull ImageView emailTokenExpiryIcon) {
    // No checks happen here. Non-null fields rely on bind, the only caller, having rejected every
    // missing view first.
    this.rootView = rootView;
    this.emailSendResendLink = emailSendResendLink;
    this.emailSendSuccessfullContainer = emailSendSuccessfullContainer;
    this.emailSentAction = emailSentAction;
    this.emailSentBackbtn = emailSentBackbtn;
    this.emailSentIcon = emailSentIcon;
    this.emailSentSuccessfullDesc = emailSentSuccessfullDesc;
    this.emailSentSuccessfullImageContainer = emailSentSuccessfullImageContainer;
    this.emailSentSuccessfullTitle = emailSentSuccessfullTitle;
    this.emailTokenExpiryIcon = emailTokenExpiryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same layout resource is used by both inflate overloads. The one-argument form reaches
    // this with a null parent and false.
    View root = inflater.inflate(R.layout.fragment_email_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailSendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Nine lookups run in sequence, and each overwrites id before searching. Whichever lookup
    // fails first leaves its own ID in the variable when the break exits the block.
    missingId: {
      id = R.id.email_send_resend_link;
      TextView emailSendResendLink = ViewBindings.findChildViewById(rootView, id);
      if (emailSendResendLink == null) {
        break missingId;
      }

      id = R.id.email_send_successfull_container;
      // ViewBindings.findChildViewById searches the subtrees under the root's children. It returns
      // null when none holds this ID, which is the case that triggers the break.
      ConstraintLayout emailSendSuccessfullContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailSendSuccessfullContainer == null) {
        break missingId;
      }

      id = R.id.email_sent_action;
      TextView emailSentAction = ViewBindings.findChildViewById(rootView, id);
      if (emailSentAction == null) {
        break missingId;
      }

      id = R.id.email_sent_backbtn;
      ImageView emailSentBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (emailSentBackbtn == null) {
        break missingId;
      }

      id = R.id.email_sent_icon;
      ImageView emailSentIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailSentIcon == null) {
        break missingId;
      }

      id = R.id.email_sent_successfull_desc;
      TextView emailSentSuccessfullDesc = ViewBindings.findChildViewById(rootView, id);
      if (emailSentSuccessfullDesc == null) {
        break missingId;
      }

      id = R.id.email_sent_successfull_image_container;
      ConstraintLayout emailSentSuccessfullImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailSentSuccessfullImageContainer == null) {
        break missingId;
      }

      id = R.id.email_sent_successfull_title;
      TextView emailSentSuccessfullTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailSentSuccessfullTitle == null) {
        break missingId;
      }

      id = R.id.email_token_expiry_icon;
      ImageView emailTokenExpiryIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailTokenExpiryIcon == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. All ten are typed views, so
      // swapping two of the same type, such as the two ImageViews, would still build but would
      // point the fields at the wrong views.
      return new FragmentEmailSendBinding((ConstraintLayout) rootView, emailSendResendLink,
          emailSendSuccessfullContainer, emailSentAction, emailSentBackbtn, emailSentIcon,
          emailSentSuccessfullDesc, emailSentSuccessfullImageContainer, emailSentSuccessfullTitle,
          emailTokenExpiryIcon);
    }
    // For example, if the first seven views exist but email_sent_successfull_title does not, id
    // holds R.id.email_sent_successfull_title here. The message names it, and
    // email_token_expiry_icon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
