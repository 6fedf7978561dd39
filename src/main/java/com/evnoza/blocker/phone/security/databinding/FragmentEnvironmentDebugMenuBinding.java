/*
 * Gives typed access to the six views of the environment debug screen under its LinearLayout root.
 * Either inflate overload builds the tree from R.layout.fragment_environment_debug_menu and passes
 * it to bind, which finds each view by id once and throws if one is absent. bind can also wrap a
 * tree inflated elsewhere. After construction an instance holds only these fixed view references
 * and changes no state.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;

/**
 * Binds fragment_environment_debug_menu: the current environment's values and the picker.
 */
public final class FragmentEnvironmentDebugMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Spinner spEnvironments;

  @NonNull
  public final TextView tvAppGuidValue;

  @NonNull
  public final TextView tvEnvironmentValue;

  @NonNull
  public final TextView tvHostValue;

  /**
   * Private, so bind is the sole caller; it passes each view only after its lookup returned
   * non-null, which keeps every field non-null.
   */
  private FragmentEnvironmentDebugMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnSave, @NonNull Spinner spEnvironments,
      @NonNull TextView tvAppGuidValue, @NonNull TextView tvEnvironmentValue,
      @NonNull TextView tvHostValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.spEnvironments = spEnvironments;
    this.tvAppGuidValue = tvAppGuidValue;
    this.tvEnvironmentValue = tvEnvironmentValue;
    this.tvHostValue = tvHostValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
   * returned view is attached to nothing.
   */
  @NonNull
  public static FragmentEnvironmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached and adding the root by hand makes inflate return the layout's root rather
   * than parent, and that root is what bind must receive; parent still shapes the root's
   * LayoutParams. attachToParent true with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static FragmentEnvironmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_environment_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvironmentDebugMenuBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the first missing view in the error below.
    int id;
    // Lookups stop at the first null; a view that has the right id but another type throws
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.sp_environments;
      Spinner spEnvironments = ViewBindings.findChildViewById(rootView, id);
      if (spEnvironments == null) {
        break missingId;
      }

      id = R.id.tv_app_guid_value;
      TextView tvAppGuidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppGuidValue == null) {
        break missingId;
      }

      id = R.id.tv_environment_value;
      TextView tvEnvironmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironmentValue == null) {
        break missingId;
      }

      id = R.id.tv_host_value;
      TextView tvHostValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHostValue == null) {
        break missingId;
      }

      return new FragmentEnvironmentDebugMenuBinding((LinearLayout) rootView, btnBack, btnSave,
          spEnvironments, tvAppGuidValue, tvEnvironmentValue, tvHostValue);
    }
    // If only sp_environments is absent, the two buttons are found and id still holds
    // R.id.sp_environments, so the message ends with its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
