/*
 * Exposes the views of the entry_tax_form_list_item layout as typed fields: a ConstraintLayout
 * root, three ImageViews and a TextView. The inflate overloads inflate the layout and hand the
 * result to bind. bind can also be called on a view inflated elsewhere. It builds an instance only
 * when all four child views are found, so every public field is non-null.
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

public final class EntryTaxFormListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewTaxDocumentIcon;

  @NonNull
  public final ImageView imageviewTaxDownloadicon;

  @NonNull
  public final ImageView imageviewTaxShareicon;

  @NonNull
  public final TextView textviewTaxYear;

  private EntryTaxFormListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewTaxDocumentIcon, @NonNull ImageView imageviewTaxDownloadicon,
      @NonNull ImageView imageviewTaxShareicon, @NonNull TextView textviewTaxYear) {
    this.rootView = rootView;
    this.imageviewTaxDocumentIcon = imageviewTaxDocumentIcon;
    this.imageviewTaxDownloadicon = imageviewTaxDownloadicon;
    this.imageviewTaxShareicon = imageviewTaxShareicon;
    this.textviewTaxYear = textviewTaxYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryTaxFormListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryTaxFormListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. parent is only used to build the root's layout
    // params, and attaching is done below when requested, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.entry_tax_form_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryTaxFormListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so after a break it names the first missing view. For example,
    // if the document icon is found but imageview_tax_downloadicon is not, the block exits there
    // and the share icon and year are never looked up.
    missingId: {
      id = R.id.imageview_tax_document_icon;
      ImageView imageviewTaxDocumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTaxDocumentIcon == null) {
        break missingId;
      }

      id = R.id.imageview_tax_downloadicon;
      ImageView imageviewTaxDownloadicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTaxDownloadicon == null) {
        break missingId;
      }

      id = R.id.imageview_tax_shareicon;
      ImageView imageviewTaxShareicon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTaxShareicon == null) {
        break missingId;
      }

      id = R.id.textview_tax_year;
      TextView textviewTaxYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewTaxYear == null) {
        break missingId;
      }

      return new EntryTaxFormListItemBinding((ConstraintLayout) rootView, imageviewTaxDocumentIcon,
          imageviewTaxDownloadicon, imageviewTaxShareicon, textviewTaxYear);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
