/*
 * Inflates or wraps R.layout.fragment_new_verifications and exposes eight of its child views plus
 * the root. Both inflate overloads create the tree and pass it to bind. bind resolves each id in
 * turn, stops at the first one not found, and otherwise fills the private constructor. Callers
 * then use the final fields and getRoot freely; no other state is kept.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentNewVerificationsBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout; read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView newVerificationsTypedList;

  @NonNull
  public final TextView enableSpecialtiesEmptyCta;

  /**
   * Typed as plain View, so any class under R.id.new_verifications_specialties is accepted. Unlike
   * the other lookups, this one cannot fail with ClassCastException; callers must cast it
   * themselves to use more specific methods.
   */
  @NonNull
  public final View newVerificationsSpecialties;

  @NonNull
  public final TextView newVerificationsBackbtn;

  /**
   * Three ConstraintLayout children (empty, content and update containers) are each required under
   * their own id.
   */
  @NonNull
  public final ConstraintLayout newVerificationsEmptyContainer;

  @NonNull
  public final ConstraintLayout newVerificationsContent;

  @NonNull
  public final ConstraintLayout newVerificationsUpdateContainer;

  @NonNull
  public final TextView newVerificationsUpdateCta;

  /**
   * No null checks here; bind calls this constructor only after all eight lookups succeed. The
   * argument order must track the parameter list, since the TextView and ConstraintLayout
   * parameters would accept each other's values without a compile error.
   */
  private FragmentNewVerificationsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView newVerificationsTypedList, @NonNull TextView enableSpecialtiesEmptyCta, @NonNull View newVerificationsSpecialties, @NonNull TextView newVerificationsBackbtn, @NonNull ConstraintLayout newVerificationsEmptyContainer, @NonNull ConstraintLayout newVerificationsContent, @NonNull ConstraintLayout newVerificationsUpdateContainer, @NonNull TextView newVerificationsUpdateCta) {
    this.rootView = rootView;
    this.newVerificationsTypedList = newVerificationsTypedList;
    this.enableSpecialtiesEmptyCta = enableSpecialtiesEmptyCta;
    this.newVerificationsSpecialties = newVerificationsSpecialties;
    this.newVerificationsBackbtn = newVerificationsBackbtn;
    this.newVerificationsEmptyContainer = newVerificationsEmptyContainer;
    this.newVerificationsContent = newVerificationsContent;
    this.newVerificationsUpdateContainer = newVerificationsUpdateContainer;
    this.newVerificationsUpdateCta = newVerificationsUpdateCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVerificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVerificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; the parent, if any, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_verifications, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewVerificationsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failed lookup. For example, if new_verifications_backbtn is
    // the first id absent, three lookups pass, id is set to the back button's id, and the message
    // names new_verifications_backbtn.
    missingId: {
      id = R.id.new_verifications_typed_list;
      // Searches the root's descendants, not the root, and gives null when nothing matches. The
      // result is cast to RecyclerView here, so a wrong class under this id throws
      // ClassCastException.
      RecyclerView newVerificationsTypedList = ViewBindings.findChildViewById(rootView, id);
      if (newVerificationsTypedList == null) {
        break missingId;
      }

      id = R.id.enable_specialties_empty_cta;
      TextView enableSpecialtiesEmptyCta = ViewBindings.findChildViewById(rootView, id);
      if (enableSpecialtiesEmptyCta == null) {
        break missingId;
      }

      id = R.id.new_verifications_specialties;
      View newVerificationsSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (newVerificationsSpecialties == null) {
        break missingId;
      }

      id = R.id.new_verifications_backbtn;
      TextView newVerificationsBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (newVerificationsBackbtn == null) {
        break missingId;
      }

      id = R.id.new_verifications_empty_container;
      ConstraintLayout newVerificationsEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (newVerificationsEmptyContainer == null) {
        break missingId;
      }

      id = R.id.new_verifications_content;
      ConstraintLayout newVerificationsContent = ViewBindings.findChildViewById(rootView, id);
      if (newVerificationsContent == null) {
        break missingId;
      }

      id = R.id.new_verifications_update_container;
      ConstraintLayout newVerificationsUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (newVerificationsUpdateContainer == null) {
        break missingId;
      }

      id = R.id.new_verifications_update_cta;
      TextView newVerificationsUpdateCta = ViewBindings.findChildViewById(rootView, id);
      if (newVerificationsUpdateCta == null) {
        break missingId;
      }

      // Reached only with all eight views found. The cast throws ClassCastException if the root of
      // the layout is not a ConstraintLayout.
      return new FragmentNewVerificationsBinding((ConstraintLayout) rootView, newVerificationsTypedList, enableSpecialtiesEmptyCta, newVerificationsSpecialties, newVerificationsBackbtn, newVerificationsEmptyContainer, newVerificationsContent, newVerificationsUpdateContainer, newVerificationsUpdateCta);
    }
    // Turns the failed integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and no partly built binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
