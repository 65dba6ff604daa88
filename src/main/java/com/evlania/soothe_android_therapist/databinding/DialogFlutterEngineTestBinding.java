/*
 * Wraps the dialog_flutter_engine_test layout, a LinearLayout holding six Buttons and one status
 * TextView, in typed final fields. Inflate creates the view tree and delegates to bind. Bind looks
 * up all seven views in a fixed order, stopping at the first absent one and throwing a
 * NullPointerException that names it. A successfully built binding therefore never has a null
 * field.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class DialogFlutterEngineTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forceCacheRemovalBtn;

  @NonNull
  public final Button refreshStatusBtn;

  @NonNull
  public final Button simulateInitFailureBtn;

  @NonNull
  public final Button simulateUnauthorizedBtn;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button testCriticalMethodBtn;

  @NonNull
  public final Button testEngineReadinessBtn;

  private DialogFlutterEngineTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button forceCacheRemovalBtn, @NonNull Button refreshStatusBtn,
      @NonNull Button simulateInitFailureBtn, @NonNull Button simulateUnauthorizedBtn,
      @NonNull TextView statusText, @NonNull Button testCriticalMethodBtn,
      @NonNull Button testEngineReadinessBtn) {
    this.rootView = rootView;
    this.forceCacheRemovalBtn = forceCacheRemovalBtn;
    this.refreshStatusBtn = refreshStatusBtn;
    this.simulateInitFailureBtn = simulateInitFailureBtn;
    this.simulateUnauthorizedBtn = simulateUnauthorizedBtn;
    this.statusText = statusText;
    this.testCriticalMethodBtn = testCriticalMethodBtn;
    this.testEngineReadinessBtn = testEngineReadinessBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlutterEngineTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's own layout size attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlutterEngineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the view returned is always the dialog's
    // LinearLayout. It is never the parent, and bind depends on that.
    View root = inflater.inflate(R.layout.dialog_flutter_engine_test, parent, false);
    // Callers passing true must also pass a non-null parent, since it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlutterEngineTestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit for all seven lookups. Setting id before each search
    // is what lets the code after the block name the one that failed.
    missingId: {
      // Order matters only for error reporting. If, say, both force_cache_removal_btn and
      // status_text are missing, only force_cache_removal_btn appears in the exception.
      id = R.id.force_cache_removal_btn;
      Button forceCacheRemovalBtn = ViewBindings.findChildViewById(rootView, id);
      if (forceCacheRemovalBtn == null) {
        break missingId;
      }

      id = R.id.refresh_status_btn;
      Button refreshStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshStatusBtn == null) {
        break missingId;
      }

      id = R.id.simulate_init_failure_btn;
      Button simulateInitFailureBtn = ViewBindings.findChildViewById(rootView, id);
      if (simulateInitFailureBtn == null) {
        break missingId;
      }

      id = R.id.simulate_unauthorized_btn;
      Button simulateUnauthorizedBtn = ViewBindings.findChildViewById(rootView, id);
      if (simulateUnauthorizedBtn == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.test_critical_method_btn;
      Button testCriticalMethodBtn = ViewBindings.findChildViewById(rootView, id);
      if (testCriticalMethodBtn == null) {
        break missingId;
      }

      id = R.id.test_engine_readiness_btn;
      Button testEngineReadinessBtn = ViewBindings.findChildViewById(rootView, id);
      if (testEngineReadinessBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A view of another type passed to bind throws
      // ClassCastException here.
      return new DialogFlutterEngineTestBinding((LinearLayout) rootView, forceCacheRemovalBtn,
          refreshStatusBtn, simulateInitFailureBtn, simulateUnauthorizedBtn, statusText,
          testCriticalMethodBtn, testEngineReadinessBtn);
    }
    // getResourceName yields the package-qualified name of the failing id. Concatenating it with
    // the prefix gives a message pointing at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
