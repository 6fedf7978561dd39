/*
 * Gives typed access to the seven views of the scanning screen, including a ScanView and a
 * MaterialCardView, under a ConstraintLayout root. Either inflate overload inflates
 * R.layout.fragment_scanning and hands it to bind, which resolves the views by id in a fixed order
 * and throws naming the first one absent. The instance keeps only these references.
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

import com.evnoza.blocker.phone.security.presentation.view.ScanView;
import com.google.android.material.card.MaterialCardView;
import com.evnoza.blocker.phone.security.R;

/**
 * Binds fragment_scanning: the scanner ring, the progress text and the card of the app being
 * scanned.
 */
public final class FragmentScanningBinding implements ViewBinding {
  /**
   * Exposed via getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MaterialCardView mcvScannedApp;

  @NonNull
  public final ScanView scScanner;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind, once all seven lookups have returned non-null views.
   */
  private FragmentScanningBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivIcon, @NonNull MaterialCardView mcvScannedApp,
      @NonNull ScanView scScanner, @NonNull TextView tvName, @NonNull TextView tvPackage,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivIcon = ivIcon;
    this.mcvScannedApp = mcvScannedApp;
    this.scScanner = scScanner;
    this.tvName = tvName;
    this.tvPackage = tvPackage;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind receives the inflated root, not parent. addView follows only
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the first missing view in the error below.
    int id;
    // Searches look below rootView, not at rootView itself, and stop at the first null.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mcv_scanned_app;
      MaterialCardView mcvScannedApp = ViewBindings.findChildViewById(rootView, id);
      if (mcvScannedApp == null) {
        break missingId;
      }

      // scScanner must be a ScanView; any other view with this id throws ClassCastException here.
      id = R.id.sc_scanner;
      ScanView scScanner = ViewBindings.findChildViewById(rootView, id);
      if (scScanner == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentScanningBinding((ConstraintLayout) rootView, btnBack, ivIcon,
          mcvScannedApp, scScanner, tvName, tvPackage, tvStatus);
    }
    // Example: if tv_name is missing, the first four lookups succeed and id holds R.id.tv_name.
    // tv_package and tv_status are never searched, and the message ends with the resource name of
    // tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
