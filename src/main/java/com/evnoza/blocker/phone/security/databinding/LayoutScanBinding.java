/*
 * Wraps the scan layout: inflate produces the view tree and bind requires a background image, a
 * central icon and a progress ring among the root's descendants. The root doubles as vgScanner, so
 * getRoot and that field give the same ConstraintLayout. Each binding is built once and its
 * references never change.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCentralIcon;

  @NonNull
  public final ImageView ivProgressRing;

  /**
   * Same object as the root, so changing its visibility or layout through this field changes what
   * getRoot returns as well.
   */
  @NonNull
  public final ConstraintLayout vgScanner;

  private LayoutScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivCentralIcon, @NonNull ImageView ivProgressRing,
      @NonNull ConstraintLayout vgScanner) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivCentralIcon = ivCentralIcon;
    this.ivProgressRing = ivProgressRing;
    this.vgScanner = vgScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with false only lends layout parameters; addView below attaches the root and throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_background, iv_central_icon, iv_progress_ring; if the first two exist but the
    // ring does not, id ends on iv_progress_ring and the message names it.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_central_icon;
      ImageView ivCentralIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCentralIcon == null) {
        break missingId;
      }

      id = R.id.iv_progress_ring;
      ImageView ivProgressRing = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressRing == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout vgScanner = (ConstraintLayout) rootView;

      return new LayoutScanBinding((ConstraintLayout) rootView, ivBackground, ivCentralIcon,
          ivProgressRing, vgScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
