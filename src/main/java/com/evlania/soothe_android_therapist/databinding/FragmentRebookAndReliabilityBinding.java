/*
 * Holds direct references to the views of the fragment_rebook_and_reliability layout, so callers
 * can reach them without repeated id lookups. Either inflate overload builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by id, in a fixed
 * order, then passes them all to the private constructor. It stops at the first id it cannot find
 * and throws a NullPointerException naming that id, so a binding that is returned has every field
 * set. The layout's root is both what getRoot returns and the constraintlayoutRebookParent field.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentRebookAndReliabilityBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns this same object, and constraintlayoutRebookParent
   * holds it too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root view itself, so this field and rootView are
   * one object.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutRebookParent;

  @NonNull
  public final ConstraintLayout constraintlayoutRebookandreliabilityRebookratesection;

  @NonNull
  public final ConstraintLayout constraintlayoutRebookandreliabilityRelaibilityrate;

  @NonNull
  public final Guideline guidelineRebookLine;

  @NonNull
  public final NestedScrollView nestedscrollviewRebookandreliabilityTopview;

  @NonNull
  public final RecyclerView recyclerviewRebookEventlog;

  @NonNull
  public final AppCompatSeekBar seekBarAccountsettingsFirmnessbar;

  @NonNull
  public final AppCompatSeekBar seekBarRebookandreliabilityReliabilityrate;

  @NonNull
  public final TextView textviewRebookRebookdescription;

  @NonNull
  public final TextView textviewRebookRebookratedynamic;

  @NonNull
  public final TextView textviewRebookRebookratestatic;

  @NonNull
  public final TextView textviewRebookReliabilitydescription;

  @NonNull
  public final TextView textviewRebookReliabilityrate;

  @NonNull
  public final TextView textviewRebookReliabilityratetitle;

  @NonNull
  public final TextView textviewRebookStatictext;

  @NonNull
  public final View viewRebookDividerbottomparent;

  @NonNull
  public final View viewRebookDividerlistitem;

  /**
   * Only bind calls this, and only after every lookup succeeded. It just stores the references,
   * and since the fields are final, each public view stays non-null for the life of the binding.
   */
  private FragmentRebookAndReliabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutRebookParent,
      @NonNull ConstraintLayout constraintlayoutRebookandreliabilityRebookratesection,
      @NonNull ConstraintLayout constraintlayoutRebookandreliabilityRelaibilityrate,
      @NonNull Guideline guidelineRebookLine,
      @NonNull NestedScrollView nestedscrollviewRebookandreliabilityTopview,
      @NonNull RecyclerView recyclerviewRebookEventlog,
      @NonNull AppCompatSeekBar seekBarAccountsettingsFirmnessbar,
      @NonNull AppCompatSeekBar seekBarRebookandreliabilityReliabilityrate,
      @NonNull TextView textviewRebookRebookdescription,
      @NonNull TextView textviewRebookRebookratedynamic,
      @NonNull TextView textviewRebookRebookratestatic,
      @NonNull TextView textviewRebookReliabilitydescription,
      @NonNull TextView textviewRebookReliabilityrate,
      @NonNull TextView textviewRebookReliabilityratetitle,
      @NonNull TextView textviewRebookStatictext, @NonNull View viewRebookDividerbottomparent,
      @NonNull View viewRebookDividerlistitem) {
    this.rootView = rootView;
    this.constraintlayoutRebookParent = constraintlayoutRebookParent;
    this.constraintlayoutRebookandreliabilityRebookratesection = constraintlayoutRebookandreliabilityRebookratesection;
    this.constraintlayoutRebookandreliabilityRelaibilityrate = constraintlayoutRebookandreliabilityRelaibilityrate;
    this.guidelineRebookLine = guidelineRebookLine;
    this.nestedscrollviewRebookandreliabilityTopview = nestedscrollviewRebookandreliabilityTopview;
    this.recyclerviewRebookEventlog = recyclerviewRebookEventlog;
    this.seekBarAccountsettingsFirmnessbar = seekBarAccountsettingsFirmnessbar;
    this.seekBarRebookandreliabilityReliabilityrate = seekBarRebookandreliabilityReliabilityrate;
    this.textviewRebookRebookdescription = textviewRebookRebookdescription;
    this.textviewRebookRebookratedynamic = textviewRebookRebookratedynamic;
    this.textviewRebookRebookratestatic = textviewRebookRebookratestatic;
    this.textviewRebookReliabilitydescription = textviewRebookReliabilitydescription;
    this.textviewRebookReliabilityrate = textviewRebookReliabilityrate;
    this.textviewRebookReliabilityratetitle = textviewRebookReliabilityratetitle;
    this.textviewRebookStatictext = textviewRebookStatictext;
    this.viewRebookDividerbottomparent = viewRebookDividerbottomparent;
    this.viewRebookDividerlistitem = viewRebookDividerlistitem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same ConstraintLayout as constraintlayoutRebookParent.
    return rootView;
  }

  @NonNull
  public static FragmentRebookAndReliabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout width and height attributes are not applied and it is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRebookAndReliabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_rebook_and_reliability, parent, false);
    // Attaching happens here instead, after inflation. Passing true with a null parent makes
    // addView throw a NullPointerException, so a caller that passes true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws while the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRebookAndReliabilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed. The path where every view is found returns from inside the block
    // and never reaches the throw.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException, not with a missing-id error.
      ConstraintLayout constraintlayoutRebookParent = (ConstraintLayout) rootView;

      // id is reassigned before each lookup and is the only record of which view was being sought
      // when a break happens.
      id = R.id.constraintlayout_rebookandreliability_rebookratesection;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is cast to the local's type, so a view that has this id but another class
      // throws ClassCastException instead of breaking.
      ConstraintLayout constraintlayoutRebookandreliabilityRebookratesection = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutRebookandreliabilityRebookratesection == null) {
        break missingId;
      }

      // The lookups run in this fixed order and the first absent id is the one reported. If this
      // section and view_rebook_dividerlistitem were both missing, the break would come here, and
      // only this id would appear in the message.
      id = R.id.constraintlayout_rebookandreliability_relaibilityrate;
      ConstraintLayout constraintlayoutRebookandreliabilityRelaibilityrate = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutRebookandreliabilityRelaibilityrate == null) {
        break missingId;
      }

      // A Guideline counts as a required view like any other, so a layout without it fails the
      // same way as one missing a visible view.
      id = R.id.guideline_rebook_line;
      Guideline guidelineRebookLine = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRebookLine == null) {
        break missingId;
      }

      id = R.id.nestedscrollview_rebookandreliability_topview;
      NestedScrollView nestedscrollviewRebookandreliabilityTopview = ViewBindings.findChildViewById(rootView, id);
      if (nestedscrollviewRebookandreliabilityTopview == null) {
        break missingId;
      }

      id = R.id.recyclerview_rebook_eventlog;
      RecyclerView recyclerviewRebookEventlog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRebookEventlog == null) {
        break missingId;
      }

      id = R.id.seekBar_accountsettings_firmnessbar;
      AppCompatSeekBar seekBarAccountsettingsFirmnessbar = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAccountsettingsFirmnessbar == null) {
        break missingId;
      }

      id = R.id.seekBar_rebookandreliability_reliabilityrate;
      AppCompatSeekBar seekBarRebookandreliabilityReliabilityrate = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRebookandreliabilityReliabilityrate == null) {
        break missingId;
      }

      id = R.id.textview_rebook_rebookdescription;
      TextView textviewRebookRebookdescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewRebookRebookdescription == null) {
        break missingId;
      }

      id = R.id.textview_rebook_rebookratedynamic;
      TextView textviewRebookRebookratedynamic = ViewBindings.findChildViewById(rootView, id);
      if (textviewRebookRebookratedynamic == null) {
        break missingId;
      }

      id = R.id.textview_rebook_rebookratestatic;
      TextView textviewRebookRebookratestatic = ViewBindings.findChildViewById(rootView, id);
      if (textviewRebookRebookratestatic == null) {
        break missingId;
      }

      id = R.id.textview_rebook_reliabilitydescription;
      TextView textviewRebookReliabilitydescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewRebookReliabilitydescription == null) {
        break missingId;
      }

      id = R.id.textview_rebook_reliabilityrate;
      TextView textviewRebookReliabilityrate = ViewBindings.findChildViewById(rootView, id);
      if (textviewRebookReliabilityrate == null) {
        break missingId;
      }

      id = R.id.textview_rebook_reliabilityratetitle;
      TextView textviewRebookReliabilityratetitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewRebookReliabilityratetitle == null) {
        break missingId;
      }

      id = R.id.textview_rebook_statictext;
      TextView textviewRebookStatictext = ViewBindings.findChildViewById(rootView, id);
      if (textviewRebookStatictext == null) {
        break missingId;
      }

      id = R.id.view_rebook_dividerbottomparent;
      View viewRebookDividerbottomparent = ViewBindings.findChildViewById(rootView, id);
      if (viewRebookDividerbottomparent == null) {
        break missingId;
      }

      id = R.id.view_rebook_dividerlistitem;
      View viewRebookDividerlistitem = ViewBindings.findChildViewById(rootView, id);
      if (viewRebookDividerlistitem == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the private
      // root field, and this cannot fail because the same cast already succeeded at the top of the
      // block.
      return new FragmentRebookAndReliabilityBinding((ConstraintLayout) rootView,
          constraintlayoutRebookParent, constraintlayoutRebookandreliabilityRebookratesection,
          constraintlayoutRebookandreliabilityRelaibilityrate, guidelineRebookLine,
          nestedscrollviewRebookandreliabilityTopview, recyclerviewRebookEventlog,
          seekBarAccountsettingsFirmnessbar, seekBarRebookandreliabilityReliabilityrate,
          textviewRebookRebookdescription, textviewRebookRebookratedynamic,
          textviewRebookRebookratestatic, textviewRebookReliabilitydescription,
          textviewRebookReliabilityrate, textviewRebookReliabilityratetitle,
          textviewRebookStatictext, viewRebookDividerbottomparent, viewRebookDividerlistitem);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // identifies the absent view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so code that
    // wants to catch a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
