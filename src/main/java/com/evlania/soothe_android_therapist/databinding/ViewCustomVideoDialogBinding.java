/*
 * Gives typed access to a video dialog layout: a RelativeLayout root holding a FrameVideoView, a
 * title and an OK button. inflate passes the new tree to bind, which finds the three child IDs in
 * order. bind either builds the object from all of them or throws a NullPointerException naming
 * the first absent ID.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

import mateuszklimek.framevideoview.FrameVideoView;

@SuppressWarnings("all")
public final class ViewCustomVideoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameVideoView from the framevideoview library. bind casts the view found under R.id.Video
   * to it and throws ClassCastException if that view is of another class.
   */
  @NonNull
  public final FrameVideoView Video;

  @NonNull
  public final AppCompatButton alertOkButton;

  @NonNull
  public final TextView alertTitle;

  private ViewCustomVideoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameVideoView Video, @NonNull AppCompatButton alertOkButton,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.Video = Video;
    this.alertOkButton = alertOkButton;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_custom_video_dialog, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomVideoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Video;
      FrameVideoView Video = ViewBindings.findChildViewById(rootView, id);
      if (Video == null) {
        break missingId;
      }

      id = R.id.alertOkButton;
      AppCompatButton alertOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertOkButton == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout.
      return new ViewCustomVideoDialogBinding((RelativeLayout) rootView, Video, alertOkButton,
          alertTitle);
    }
    // For example, a missing title gives a message ending in :id/alertTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
