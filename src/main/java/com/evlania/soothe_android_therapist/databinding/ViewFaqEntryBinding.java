/*
 * Holds typed references to the views of the view_faq_entry layout: a ConstraintLayout root with
 * an inner container, an ExpandableLayout, an arrow image, and question and answer texts. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each child by
 * resource id and throws a NullPointerException naming the first id it cannot find. Nothing is
 * cached or shared between instances, so each successful inflate or bind call returns a new holder
 * over the views it received, and callers then read the public final fields.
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

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances are created only through bind, because the constructor is private.
 */
public final class ViewFaqEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutViewentryfaqContainer;

  @NonNull
  public final ExpandableLayout expandablelayoutViewentryfaqFaqcontent;

  @NonNull
  public final ImageView imageviewViewentryfaqArrow;

  @NonNull
  public final TextView textviewViewentryfaqAnswer;

  @NonNull
  public final TextView textviewViewentryfaqQuestion;

  /**
   * Private, so every field has passed bind's null check before it is stored here.
   */
  private ViewFaqEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutViewentryfaqContainer,
      @NonNull ExpandableLayout expandablelayoutViewentryfaqFaqcontent,
      @NonNull ImageView imageviewViewentryfaqArrow, @NonNull TextView textviewViewentryfaqAnswer,
      @NonNull TextView textviewViewentryfaqQuestion) {
    this.rootView = rootView;
    this.constraintlayoutViewentryfaqContainer = constraintlayoutViewentryfaqContainer;
    this.expandablelayoutViewentryfaqFaqcontent = expandablelayoutViewentryfaqFaqcontent;
    this.imageviewViewentryfaqArrow = imageviewViewentryfaqArrow;
    this.textviewViewentryfaqAnswer = textviewViewentryfaqAnswer;
    this.textviewViewentryfaqQuestion = textviewViewentryfaqQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static ViewFaqEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaqEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that parent accepts. Passing false
    // keeps inflate returning the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.view_faq_entry, parent, false);
    // When attachToParent is true, a non-null parent is expected.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaqEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out of this block with id still holding the failed
    // resource, so only a complete set of views reaches the constructor.
    missingId: {
      // Lookups run in field order, and the first one that fails is the one reported.
      id = R.id.constraintlayout_viewentryfaq_container;
      ConstraintLayout constraintlayoutViewentryfaqContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutViewentryfaqContainer == null) {
        break missingId;
      }

      id = R.id.expandablelayout_viewentryfaq_faqcontent;
      ExpandableLayout expandablelayoutViewentryfaqFaqcontent = ViewBindings.findChildViewById(rootView, id);
      if (expandablelayoutViewentryfaqFaqcontent == null) {
        break missingId;
      }

      id = R.id.imageview_viewentryfaq_arrow;
      ImageView imageviewViewentryfaqArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewViewentryfaqArrow == null) {
        break missingId;
      }

      id = R.id.textview_viewentryfaq_answer;
      TextView textviewViewentryfaqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewentryfaqAnswer == null) {
        break missingId;
      }

      id = R.id.textview_viewentryfaq_question;
      TextView textviewViewentryfaqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewentryfaqQuestion == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewFaqEntryBinding((ConstraintLayout) rootView,
          constraintlayoutViewentryfaqContainer, expandablelayoutViewentryfaqFaqcontent,
          imageviewViewentryfaqArrow, textviewViewentryfaqAnswer, textviewViewentryfaqQuestion);
    }
    // For example, if the arrow lookup fails, id still holds R.id.imageview_viewentryfaq_arrow, so
    // the message carries the full resource name ending in id/imageview_viewentryfaq_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
