/*
 * Binds the views of the fragment_contact_us layout, whose root is a ScrollView, to twelve typed
 * final fields. Both inflate overloads end in bind. It checks the twelve ids one by one and builds
 * the binding only when all are present; the first absent id is reported through a
 * NullPointerException. Callers then reach the containers, icons, labels and back button through
 * the fields, and get the scroll root from getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ScrollView, so the layout's outermost element must be a
   * ScrollView or binding fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutContactChatwithprosuccess;

  @NonNull
  public final ConstraintLayout constraintlayoutContactEmailprosuccess;

  @NonNull
  public final ConstraintLayout constraintlayoutContactProsuccessgroup;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and shows nothing itself, yet
   * bind still requires it. Removing it from the layout therefore breaks binding.
   */
  @NonNull
  public final Guideline guidelineContactTopline;

  @NonNull
  public final ImageView imageviewContactContacticon;

  @NonNull
  public final ImageView imageviewContactProsuccesschaticon;

  @NonNull
  public final ImageView imageviewContactProsuccessemailicon;

  @NonNull
  public final ImageView imageviewContactusBackbutton;

  @NonNull
  public final TextView textviewContactContactprosuccesslabel;

  @NonNull
  public final TextView textviewContactDescription;

  @NonNull
  public final TextView textviewContactProsuccesschattext;

  @NonNull
  public final TextView textviewContactProsuccessemailtext;

  /**
   * Only bind calls this, after confirming every argument is a found view; the constructor stores
   * the references in field order and performs no checks of its own.
   */
  private FragmentContactUsBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintlayoutContactChatwithprosuccess,
      @NonNull ConstraintLayout constraintlayoutContactEmailprosuccess,
      @NonNull ConstraintLayout constraintlayoutContactProsuccessgroup,
      @NonNull Guideline guidelineContactTopline,
      @NonNull ImageView imageviewContactContacticon,
      @NonNull ImageView imageviewContactProsuccesschaticon,
      @NonNull ImageView imageviewContactProsuccessemailicon,
      @NonNull ImageView imageviewContactusBackbutton,
      @NonNull TextView textviewContactContactprosuccesslabel,
      @NonNull TextView textviewContactDescription,
      @NonNull TextView textviewContactProsuccesschattext,
      @NonNull TextView textviewContactProsuccessemailtext) {
    this.rootView = rootView;
    this.constraintlayoutContactChatwithprosuccess = constraintlayoutContactChatwithprosuccess;
    this.constraintlayoutContactEmailprosuccess = constraintlayoutContactEmailprosuccess;
    this.constraintlayoutContactProsuccessgroup = constraintlayoutContactProsuccessgroup;
    this.guidelineContactTopline = guidelineContactTopline;
    this.imageviewContactContacticon = imageviewContactContacticon;
    this.imageviewContactProsuccesschaticon = imageviewContactProsuccesschaticon;
    this.imageviewContactProsuccessemailicon = imageviewContactProsuccessemailicon;
    this.imageviewContactusBackbutton = imageviewContactusBackbutton;
    this.textviewContactContactprosuccesslabel = textviewContactContactprosuccesslabel;
    this.textviewContactDescription = textviewContactDescription;
    this.textviewContactProsuccesschattext = textviewContactProsuccesschattext;
    this.textviewContactProsuccessemailtext = textviewContactProsuccessemailtext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, the view to attach or return as the screen's content; every
    // child field was found by searching beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects; with true
    // it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order. If, say, guideline_contact_topline and
      // textview_contact_description were both missing, the message would name
      // guideline_contact_topline, the earlier check.
      id = R.id.constraintlayout_contact_chatwithprosuccess;
      ConstraintLayout constraintlayoutContactChatwithprosuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContactChatwithprosuccess == null) {
        break missingId;
      }

      id = R.id.constraintlayout_contact_emailprosuccess;
      ConstraintLayout constraintlayoutContactEmailprosuccess = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContactEmailprosuccess == null) {
        break missingId;
      }

      id = R.id.constraintlayout_contact_prosuccessgroup;
      ConstraintLayout constraintlayoutContactProsuccessgroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutContactProsuccessgroup == null) {
        break missingId;
      }

      id = R.id.guideline_contact_topline;
      Guideline guidelineContactTopline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContactTopline == null) {
        break missingId;
      }

      id = R.id.imageview_contact_contacticon;
      ImageView imageviewContactContacticon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContactContacticon == null) {
        break missingId;
      }

      id = R.id.imageview_contact_prosuccesschaticon;
      ImageView imageviewContactProsuccesschaticon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContactProsuccesschaticon == null) {
        break missingId;
      }

      id = R.id.imageview_contact_prosuccessemailicon;
      ImageView imageviewContactProsuccessemailicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContactProsuccessemailicon == null) {
        break missingId;
      }

      // This id uses the contactus prefix while its neighbours use contact; each R.id reference
      // must match the layout's spelling exactly for the lookup to succeed.
      id = R.id.imageview_contactus_backbutton;
      ImageView imageviewContactusBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewContactusBackbutton == null) {
        break missingId;
      }

      id = R.id.textview_contact_contactprosuccesslabel;
      TextView textviewContactContactprosuccesslabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactContactprosuccesslabel == null) {
        break missingId;
      }

      id = R.id.textview_contact_description;
      TextView textviewContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactDescription == null) {
        break missingId;
      }

      id = R.id.textview_contact_prosuccesschattext;
      TextView textviewContactProsuccesschattext = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactProsuccesschattext == null) {
        break missingId;
      }

      id = R.id.textview_contact_prosuccessemailtext;
      TextView textviewContactProsuccessemailtext = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactProsuccessemailtext == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views, so every constructor argument is
      // non-null here.
      return new FragmentContactUsBinding((ScrollView) rootView,
          constraintlayoutContactChatwithprosuccess, constraintlayoutContactEmailprosuccess,
          constraintlayoutContactProsuccessgroup, guidelineContactTopline, imageviewContactContacticon,
          imageviewContactProsuccesschaticon, imageviewContactProsuccessemailicon,
          imageviewContactusBackbutton, textviewContactContactprosuccesslabel,
          textviewContactDescription, textviewContactProsuccesschattext,
          textviewContactProsuccessemailtext);
    }
    // id holds the failing lookup's value, because each step assigns id before searching;
    // getResourceName renders it as a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
