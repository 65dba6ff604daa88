package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

public final class FragmentProfileBioEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edittextProviderbioBioEditor;

  private FragmentProfileBioEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edittextProviderbioBioEditor) {
    this.rootView = rootView;
    this.edittextProviderbioBioEditor = edittextProviderbioBioEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBioEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBioEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_bio_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBioEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edittext_providerbio_bio_editor;
      EditText edittextProviderbioBioEditor = ViewBindings.findChildViewById(rootView, id);
      if (edittextProviderbioBioEditor == null) {
        break missingId;
      }

      return new FragmentProfileBioEditBinding((ConstraintLayout) rootView, edittextProviderbioBioEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
