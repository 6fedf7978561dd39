/*
 * Binds the protection layout: inflate produces the view tree, optionally attaches it to a parent,
 * and bind looks up three required children under the root before building the object. The root
 * also fills vgScanner, so the binding exposes the same ConstraintLayout under two names.
 */
package com.evnoza.blocker.phone.security.databinding;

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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evnoza.blocker.phone.security.R;

public final class LayoutProtectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbOnOff;

  @NonNull
  public final ImageView ivProgressRing;

  @NonNull
  public final TextView tvStateMsg;

  /**
   * Same object as rootView; bind takes it from the root by a cast instead of a lookup by id.
   */
  @NonNull
  public final ConstraintLayout vgScanner;

  private LayoutProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbOnOff, @NonNull ImageView ivProgressRing,
      @NonNull TextView tvStateMsg, @NonNull ConstraintLayout vgScanner) {
    this.rootView = rootView;
    this.cbOnOff = cbOnOff;
    this.ivProgressRing = ivProgressRing;
    this.tvStateMsg = tvStateMsg;
    this.vgScanner = vgScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching is done by addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProtectionBinding bind(@NonNull View rootView) {
    int id;
    // Order is cb_on_off, iv_progress_ring, tv_stateMsg; id is overwritten before each lookup so a
    // miss reports the first absent view.
    missingId: {
      id = R.id.cb_on_off;
      MaterialCheckBox cbOnOff = ViewBindings.findChildViewById(rootView, id);
      if (cbOnOff == null) {
        break missingId;
      }

      id = R.id.iv_progress_ring;
      ImageView ivProgressRing = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressRing == null) {
        break missingId;
      }

      id = R.id.tv_stateMsg;
      TextView tvStateMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStateMsg == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout vgScanner = (ConstraintLayout) rootView;

      return new LayoutProtectionBinding((ConstraintLayout) rootView, cbOnOff, ivProgressRing,
          tvStateMsg, vgScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
