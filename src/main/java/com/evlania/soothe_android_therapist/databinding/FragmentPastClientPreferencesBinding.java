/*
 * Binds the past client preferences layout to typed references for a back button image, a title, a
 * scroll view and seven groups of label text, line view and value text. The groups cover
 * conversation, massage type, moisturizer, music, preferred, reasons and scents. Either inflate
 * overload inflates the layout and passes the root to bind, or bind is called on an existing root.
 * bind resolves all 24 ids in alphabetical order and builds the binding only when none is missing;
 * the first absent id ends the search and is reported in a NullPointerException. The binding keeps
 * nothing but these final references and its ConstraintLayout root.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentPastClientPreferencesBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same view passed to bind, only cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pastClientPreferencesBackbtn;

  @NonNull
  public final TextView pastClientPreferencesConversationLabel;

  /**
   * Each Line field is typed plain View, so bind accepts whatever widget carries that id without a
   * cast failure. The label and value fields must be TextViews.
   */
  @NonNull
  public final View pastClientPreferencesConversationLine;

  @NonNull
  public final TextView pastClientPreferencesConversationValue;

  @NonNull
  public final TextView pastClientPreferencesMassagetypeLabel;

  @NonNull
  public final View pastClientPreferencesMassagetypeLine;

  @NonNull
  public final TextView pastClientPreferencesMassagetypeValue;

  @NonNull
  public final TextView pastClientPreferencesMoisturizerLabel;

  @NonNull
  public final View pastClientPreferencesMoisturizerLine;

  @NonNull
  public final TextView pastClientPreferencesMoisturizerValue;

  @NonNull
  public final TextView pastClientPreferencesMusicLabel;

  @NonNull
  public final View pastClientPreferencesMusicLine;

  @NonNull
  public final TextView pastClientPreferencesMusicValue;

  @NonNull
  public final TextView pastClientPreferencesPreferredLabel;

  @NonNull
  public final View pastClientPreferencesPreferredLine;

  @NonNull
  public final TextView pastClientPreferencesPreferredValue;

  @NonNull
  public final TextView pastClientPreferencesReasonsLabel;

  @NonNull
  public final View pastClientPreferencesReasonsLine;

  @NonNull
  public final TextView pastClientPreferencesReasonsValue;

  @NonNull
  public final TextView pastClientPreferencesScentsLabel;

  @NonNull
  public final View pastClientPreferencesScentsLine;

  @NonNull
  public final TextView pastClientPreferencesScentsValue;

  /**
   * Must be a ScrollView or a subclass. A different view type under this id makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ScrollView pastClientPreferencesScrollContent;

  @NonNull
  public final TextView pastClientPreferencesTitle;

  /**
   * Private, so every instance comes from bind with all 24 views non-null. Fifteen parameters are
   * TextViews and seven are plain Views, all matched only by position. Reordering a parameter
   * without reordering the call in bind would compile and bind the wrong views.
   */
  private FragmentPastClientPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pastClientPreferencesBackbtn,
      @NonNull TextView pastClientPreferencesConversationLabel,
      @NonNull View pastClientPreferencesConversationLine,
      @NonNull TextView pastClientPreferencesConversationValue,
      @NonNull TextView pastClientPreferencesMassagetypeLabel,
      @NonNull View pastClientPreferencesMassagetypeLine,
      @NonNull TextView pastClientPreferencesMassagetypeValue,
      @NonNull TextView pastClientPreferencesMoisturizerLabel,
      @NonNull View pastClientPreferencesMoisturizerLine,
      @NonNull TextView pastClientPreferencesMoisturizerValue,
      @NonNull TextView pastClientPreferencesMusicLabel, @NonNull View pastClientPreferencesMusicLine,
      @NonNull TextView pastClientPreferencesMusicValue,
      @NonNull TextView pastClientPreferencesPreferredLabel,
      @NonNull View pastClientPreferencesPreferredLine,
      @NonNull TextView pastClientPreferencesPreferredValue,
      @NonNull TextView pastClientPreferencesReasonsLabel,
      @NonNull View pastClientPreferencesReasonsLine,
      @NonNull TextView pastClientPreferencesReasonsValue,
      @NonNull TextView pastClientPreferencesScentsLabel,
      @NonNull View pastClientPreferencesScentsLine,
      @NonNull TextView pastClientPreferencesScentsValue,
      @NonNull ScrollView pastClientPreferencesScrollContent,
      @NonNull TextView pastClientPreferencesTitle) {
    // Each field is written once here and never changed afterwards, since all are final.
    this.rootView = rootView;
    this.pastClientPreferencesBackbtn = pastClientPreferencesBackbtn;
    this.pastClientPreferencesConversationLabel = pastClientPreferencesConversationLabel;
    this.pastClientPreferencesConversationLine = pastClientPreferencesConversationLine;
    this.pastClientPreferencesConversationValue = pastClientPreferencesConversationValue;
    this.pastClientPreferencesMassagetypeLabel = pastClientPreferencesMassagetypeLabel;
    this.pastClientPreferencesMassagetypeLine = pastClientPreferencesMassagetypeLine;
    this.pastClientPreferencesMassagetypeValue = pastClientPreferencesMassagetypeValue;
    this.pastClientPreferencesMoisturizerLabel = pastClientPreferencesMoisturizerLabel;
    this.pastClientPreferencesMoisturizerLine = pastClientPreferencesMoisturizerLine;
    this.pastClientPreferencesMoisturizerValue = pastClientPreferencesMoisturizerValue;
    this.pastClientPreferencesMusicLabel = pastClientPreferencesMusicLabel;
    this.pastClientPreferencesMusicLine = pastClientPreferencesMusicLine;
    this.pastClientPreferencesMusicValue = pastClientPreferencesMusicValue;
    this.pastClientPreferencesPreferredLabel = pastClientPreferencesPreferredLabel;
    this.pastClientPreferencesPreferredLine = pastClientPreferencesPreferredLine;
    this.pastClientPreferencesPreferredValue = pastClientPreferencesPreferredValue;
    this.pastClientPreferencesReasonsLabel = pastClientPreferencesReasonsLabel;
    this.pastClientPreferencesReasonsLine = pastClientPreferencesReasonsLine;
    this.pastClientPreferencesReasonsValue = pastClientPreferencesReasonsValue;
    this.pastClientPreferencesScentsLabel = pastClientPreferencesScentsLabel;
    this.pastClientPreferencesScentsLine = pastClientPreferencesScentsLine;
    this.pastClientPreferencesScentsValue = pastClientPreferencesScentsValue;
    this.pastClientPreferencesScrollContent = pastClientPreferencesScrollContent;
    this.pastClientPreferencesTitle = pastClientPreferencesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root on every call, so repeated calls yield the same view and never
    // re-inflate.
    return rootView;
  }

  @NonNull
  public static FragmentPastClientPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastClientPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root rather than parent, which
    // matters because bind casts whatever it receives to ConstraintLayout. When parent is
    // non-null, it still supplies layout params. The root is added afterwards only if asked, and a
    // null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_past_client_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout change that drops any of the 24 ids fails at
    // inflation time, not later when the field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentPastClientPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the current id so the error can name the missing view.
    int id;
    // The 24 lookups run in alphabetical id order. A layout missing both
    // past_client_preferences_music_value and past_client_preferences_title reports music_value,
    // since title is checked last.
    missingId: {
      id = R.id.past_client_preferences_backbtn;
      // The generic lookup casts to the variable's type on assignment. A view here that is not an
      // ImageView throws ClassCastException instead of breaking out.
      ImageView pastClientPreferencesBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesBackbtn == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_conversation_label;
      TextView pastClientPreferencesConversationLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesConversationLabel == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_conversation_line;
      // Typed View, so only absence of the id, not its widget type, can fail this step.
      View pastClientPreferencesConversationLine = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesConversationLine == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_conversation_value;
      TextView pastClientPreferencesConversationValue = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesConversationValue == null) {
        break missingId;
      }

      // The massage type group follows the same label, line, value order as the other six groups.
      // id is reassigned before each lookup, so a break always leaves the failing one in id.
      id = R.id.past_client_preferences_massagetype_label;
      TextView pastClientPreferencesMassagetypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMassagetypeLabel == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_massagetype_line;
      View pastClientPreferencesMassagetypeLine = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMassagetypeLine == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_massagetype_value;
      TextView pastClientPreferencesMassagetypeValue = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMassagetypeValue == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_moisturizer_label;
      TextView pastClientPreferencesMoisturizerLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMoisturizerLabel == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_moisturizer_line;
      View pastClientPreferencesMoisturizerLine = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMoisturizerLine == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_moisturizer_value;
      TextView pastClientPreferencesMoisturizerValue = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMoisturizerValue == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_music_label;
      TextView pastClientPreferencesMusicLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMusicLabel == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_music_line;
      View pastClientPreferencesMusicLine = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMusicLine == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_music_value;
      TextView pastClientPreferencesMusicValue = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesMusicValue == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_preferred_label;
      TextView pastClientPreferencesPreferredLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesPreferredLabel == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_preferred_line;
      View pastClientPreferencesPreferredLine = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesPreferredLine == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_preferred_value;
      TextView pastClientPreferencesPreferredValue = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesPreferredValue == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_reasons_label;
      TextView pastClientPreferencesReasonsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesReasonsLabel == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_reasons_line;
      View pastClientPreferencesReasonsLine = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesReasonsLine == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_reasons_value;
      TextView pastClientPreferencesReasonsValue = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesReasonsValue == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_scents_label;
      TextView pastClientPreferencesScentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesScentsLabel == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_scents_line;
      View pastClientPreferencesScentsLine = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesScentsLine == null) {
        break missingId;
      }

      id = R.id.past_client_preferences_scents_value;
      TextView pastClientPreferencesScentsValue = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesScentsValue == null) {
        break missingId;
      }

      // The search descends through the whole layout below rootView, so a view's depth does not
      // matter, only its id.
      id = R.id.past_client_preferences_scroll_content;
      ScrollView pastClientPreferencesScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesScrollContent == null) {
        break missingId;
      }

      // Title is the last lookup, so reaching the constructor call means all 24 views were found.
      id = R.id.past_client_preferences_title;
      TextView pastClientPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (pastClientPreferencesTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name
      // like the lookups. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentPastClientPreferencesBinding((ConstraintLayout) rootView,
          pastClientPreferencesBackbtn, pastClientPreferencesConversationLabel,
          pastClientPreferencesConversationLine, pastClientPreferencesConversationValue,
          pastClientPreferencesMassagetypeLabel, pastClientPreferencesMassagetypeLine,
          pastClientPreferencesMassagetypeValue, pastClientPreferencesMoisturizerLabel,
          pastClientPreferencesMoisturizerLine, pastClientPreferencesMoisturizerValue,
          pastClientPreferencesMusicLabel, pastClientPreferencesMusicLine,
          pastClientPreferencesMusicValue, pastClientPreferencesPreferredLabel,
          pastClientPreferencesPreferredLine, pastClientPreferencesPreferredValue,
          pastClientPreferencesReasonsLabel, pastClientPreferencesReasonsLine,
          pastClientPreferencesReasonsValue, pastClientPreferencesScentsLabel,
          pastClientPreferencesScentsLine, pastClientPreferencesScentsValue,
          pastClientPreferencesScrollContent, pastClientPreferencesTitle);
    }
    // Only a break reaches here. For a missing scents value, the message is "Missing required view
    // with ID: " followed by the package-qualified resource name ending in
    // id/past_client_preferences_scents_value.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind need no try block, and a
    // layout without these ids fails at the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
