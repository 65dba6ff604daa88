/*
 * Binds the theme settings screen layout, giving typed final references to nine required children:
 * two ImageViews, a SwitchCompat and six TextViews. The inflate overloads create the tree from the
 * layout resource, unattached, and pass it to bind. bind resolves the children in the order they
 * are declared and stops at the first missing one, throwing with its resource name. Otherwise it
 * builds the binding through the private constructor. Each reference is set once, so a new view
 * tree needs a new bind call.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

/**
 * ViewBinding implementation for the R.layout.fragment_theme_settings layout.
 */
public final class FragmentThemeSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView has no checked state of its own; this binding sets no image or state on it or on
   * the light variant below.
   */
  @NonNull
  public final ImageView imageviewFragmentthemesettingsDarkcheckbox;

  @NonNull
  public final ImageView imageviewFragmentthemesettingsLightcheckbox;

  /**
   * Typed as SwitchCompat, so the layout must use that class or a subclass for this id, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchFragmentthemesettingsSwitchbutton;

  @NonNull
  public final TextView textviewFragmentthemesettingsChangingtheme;

  @NonNull
  public final TextView textviewFragmentthemesettingsDark;

  @NonNull
  public final TextView textviewFragmentthemesettingsLight;

  @NonNull
  public final TextView textviewFragmentthemesettingsMode;

  @NonNull
  public final TextView textviewFragmentthemesettingsToggledescription;

  @NonNull
  public final TextView textviewFragmentthemesettingsUsedeviceappearance;

  /**
   * Takes ten arguments, six of them TextViews. The order must match the call in bind exactly,
   * because a swap between same-typed views compiles yet binds the wrong ones.
   */
  private FragmentThemeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewFragmentthemesettingsDarkcheckbox,
      @NonNull ImageView imageviewFragmentthemesettingsLightcheckbox,
      @NonNull SwitchCompat switchFragmentthemesettingsSwitchbutton,
      @NonNull TextView textviewFragmentthemesettingsChangingtheme,
      @NonNull TextView textviewFragmentthemesettingsDark,
      @NonNull TextView textviewFragmentthemesettingsLight,
      @NonNull TextView textviewFragmentthemesettingsMode,
      @NonNull TextView textviewFragmentthemesettingsToggledescription,
      @NonNull TextView textviewFragmentthemesettingsUsedeviceappearance) {
    this.rootView = rootView;
    this.imageviewFragmentthemesettingsDarkcheckbox = imageviewFragmentthemesettingsDarkcheckbox;
    this.imageviewFragmentthemesettingsLightcheckbox = imageviewFragmentthemesettingsLightcheckbox;
    this.switchFragmentthemesettingsSwitchbutton = switchFragmentthemesettingsSwitchbutton;
    this.textviewFragmentthemesettingsChangingtheme = textviewFragmentthemesettingsChangingtheme;
    this.textviewFragmentthemesettingsDark = textviewFragmentthemesettingsDark;
    this.textviewFragmentthemesettingsLight = textviewFragmentthemesettingsLight;
    this.textviewFragmentthemesettingsMode = textviewFragmentthemesettingsMode;
    this.textviewFragmentthemesettingsToggledescription = textviewFragmentthemesettingsToggledescription;
    this.textviewFragmentthemesettingsUsedeviceappearance = textviewFragmentthemesettingsUsedeviceappearance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and nothing is
    // attached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's root as the return value. It is then
    // added to parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theme_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.imageview_fragmentthemesettings_darkcheckbox;
      // findChildViewById searches the children of rootView, and the result is cast to ImageView
      // on assignment. A wrong view type under this id therefore fails with ClassCastException,
      // not the missing-view message.
      ImageView imageviewFragmentthemesettingsDarkcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFragmentthemesettingsDarkcheckbox == null) {
        break missingId;
      }

      id = R.id.imageview_fragmentthemesettings_lightcheckbox;
      ImageView imageviewFragmentthemesettingsLightcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFragmentthemesettingsLightcheckbox == null) {
        break missingId;
      }

      id = R.id.switch_fragmentthemesettings_switchbutton;
      // Same pattern for the switch: null means the id is absent from the tree, and control jumps
      // straight to the error path below.
      SwitchCompat switchFragmentthemesettingsSwitchbutton = ViewBindings.findChildViewById(rootView, id);
      if (switchFragmentthemesettingsSwitchbutton == null) {
        break missingId;
      }

      id = R.id.textview_fragmentthemesettings_changingtheme;
      TextView textviewFragmentthemesettingsChangingtheme = ViewBindings.findChildViewById(rootView, id);
      if (textviewFragmentthemesettingsChangingtheme == null) {
        break missingId;
      }

      id = R.id.textview_fragmentthemesettings_dark;
      TextView textviewFragmentthemesettingsDark = ViewBindings.findChildViewById(rootView, id);
      if (textviewFragmentthemesettingsDark == null) {
        break missingId;
      }

      id = R.id.textview_fragmentthemesettings_light;
      TextView textviewFragmentthemesettingsLight = ViewBindings.findChildViewById(rootView, id);
      if (textviewFragmentthemesettingsLight == null) {
        break missingId;
      }

      id = R.id.textview_fragmentthemesettings_mode;
      TextView textviewFragmentthemesettingsMode = ViewBindings.findChildViewById(rootView, id);
      if (textviewFragmentthemesettingsMode == null) {
        break missingId;
      }

      id = R.id.textview_fragmentthemesettings_toggledescription;
      TextView textviewFragmentthemesettingsToggledescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewFragmentthemesettingsToggledescription == null) {
        break missingId;
      }

      id = R.id.textview_fragmentthemesettings_usedeviceappearance;
      TextView textviewFragmentthemesettingsUsedeviceappearance = ViewBindings.findChildViewById(rootView, id);
      if (textviewFragmentthemesettingsUsedeviceappearance == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentThemeSettingsBinding((ConstraintLayout) rootView,
          imageviewFragmentthemesettingsDarkcheckbox, imageviewFragmentthemesettingsLightcheckbox,
          switchFragmentthemesettingsSwitchbutton, textviewFragmentthemesettingsChangingtheme,
          textviewFragmentthemesettingsDark, textviewFragmentthemesettingsLight,
          textviewFragmentthemesettingsMode, textviewFragmentthemesettingsToggledescription,
          textviewFragmentthemesettingsUsedeviceappearance);
    }
    // id holds the failed lookup. For example, if only the mode text is missing, the first six
    // views are found, the seventh lookup returns null, and the message ends in
    // id/textview_fragmentthemesettings_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
