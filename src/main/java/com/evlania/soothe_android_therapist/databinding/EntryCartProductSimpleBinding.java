/*
 * Binds the layout for a simple cart product entry. inflate builds the layout and passes its root
 * to bind, which fetches each of seven named children by id and stores them in final fields. Every
 * child here, including the listener container, is found by lookup, and none of them is the root
 * itself. The first missing child stops the lookups and raises an exception that names it.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

import net.evlania.shared_ui.utils.avatar.CustomAvatarView;

public final class EntryCartProductSimpleBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot. It is distinct from cartProductSimpleListener,
   * which is looked up as a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cartProductSimpleListener;

  @NonNull
  public final TextView entryCartProductSimpleAmount;

  @NonNull
  public final CustomAvatarView entryCartProductSimpleAvatar;

  @NonNull
  public final TextView entryCartProductSimpleDate;

  @NonNull
  public final TextView entryCartProductSimpleDesc;

  /**
   * Typed as a plain View, so only generic View operations apply to it; bind still checks it for
   * null like the others.
   */
  @NonNull
  public final View entryCartProductSimpleDividerline;

  @NonNull
  public final RecyclerView entryCartProductSimpleTitleAndSubtitleList;

  private EntryCartProductSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cartProductSimpleListener,
      @NonNull TextView entryCartProductSimpleAmount,
      @NonNull CustomAvatarView entryCartProductSimpleAvatar,
      @NonNull TextView entryCartProductSimpleDate, @NonNull TextView entryCartProductSimpleDesc,
      @NonNull View entryCartProductSimpleDividerline,
      @NonNull RecyclerView entryCartProductSimpleTitleAndSubtitleList) {
    this.rootView = rootView;
    this.cartProductSimpleListener = cartProductSimpleListener;
    this.entryCartProductSimpleAmount = entryCartProductSimpleAmount;
    this.entryCartProductSimpleAvatar = entryCartProductSimpleAvatar;
    this.entryCartProductSimpleDate = entryCartProductSimpleDate;
    this.entryCartProductSimpleDesc = entryCartProductSimpleDesc;
    this.entryCartProductSimpleDividerline = entryCartProductSimpleDividerline;
    this.entryCartProductSimpleTitleAndSubtitleList = entryCartProductSimpleTitleAndSubtitleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryCartProductSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static EntryCartProductSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind needs, while
    // a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.entry_cart_product_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast in the final return to succeed.
   */
  @NonNull
  public static EntryCartProductSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block with id still set to the view that
    // failed, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.cart_product_simple_listener;
      ConstraintLayout cartProductSimpleListener = ViewBindings.findChildViewById(rootView, id);
      if (cartProductSimpleListener == null) {
        break missingId;
      }

      id = R.id.entry_cart_product_simple_amount;
      TextView entryCartProductSimpleAmount = ViewBindings.findChildViewById(rootView, id);
      if (entryCartProductSimpleAmount == null) {
        break missingId;
      }

      id = R.id.entry_cart_product_simple_avatar;
      CustomAvatarView entryCartProductSimpleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (entryCartProductSimpleAvatar == null) {
        break missingId;
      }

      id = R.id.entry_cart_product_simple_date;
      TextView entryCartProductSimpleDate = ViewBindings.findChildViewById(rootView, id);
      if (entryCartProductSimpleDate == null) {
        break missingId;
      }

      id = R.id.entry_cart_product_simple_desc;
      TextView entryCartProductSimpleDesc = ViewBindings.findChildViewById(rootView, id);
      if (entryCartProductSimpleDesc == null) {
        break missingId;
      }

      id = R.id.entry_cart_product_simple_dividerline;
      View entryCartProductSimpleDividerline = ViewBindings.findChildViewById(rootView, id);
      if (entryCartProductSimpleDividerline == null) {
        break missingId;
      }

      id = R.id.entry_cart_product_simple_title_and_subtitle_list;
      RecyclerView entryCartProductSimpleTitleAndSubtitleList = ViewBindings.findChildViewById(rootView, id);
      if (entryCartProductSimpleTitleAndSubtitleList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every argument is non-null.
      return new EntryCartProductSimpleBinding((ConstraintLayout) rootView,
          cartProductSimpleListener, entryCartProductSimpleAmount, entryCartProductSimpleAvatar,
          entryCartProductSimpleDate, entryCartProductSimpleDesc, entryCartProductSimpleDividerline,
          entryCartProductSimpleTitleAndSubtitleList);
    }
    // getResourceName returns the full name: a package prefix, then
    // ":id/entry_cart_product_simple_date" when the date view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
