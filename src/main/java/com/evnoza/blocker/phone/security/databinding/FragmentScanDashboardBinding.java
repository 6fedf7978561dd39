/*
 * Gives typed access to the scan dashboard layout: twelve children of a ConstraintLayout root,
 * including a scan MaterialButton, four warning-named views, a ProtectionStateTextView, a StatView
 * and a nested ConstraintLayout. The inflate overloads inflate R.layout.fragment_scan_dashboard
 * and delegate to bind. bind checks every child in a fixed order before building the binding, so
 * no field of a returned binding is null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.ProtectionStateTextView;
import com.evnoza.blocker.phone.security.presentation.view.StatView;

public final class FragmentScanDashboardBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot and not looked up by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialButton btnWarningAction;

  /**
   * A Guideline positions other views and draws nothing, but bind still requires it to exist.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivScanner;

  @NonNull
  public final ImageView ivWarningIcon;

  /**
   * Custom ProtectionStateTextView under the ID state; bind fails with a ClassCastException if
   * that ID belongs to a view of another class.
   */
  @NonNull
  public final ProtectionStateTextView state;

  @NonNull
  public final StatView svStat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvActionHint;

  @NonNull
  public final TextView tvWarningHint;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * A nested ConstraintLayout, distinct from the root, found by ID among the root's children.
   */
  @NonNull
  public final ConstraintLayout vgNeedPremiumGroup;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private FragmentScanDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnScan, @NonNull MaterialButton btnWarningAction,
      @NonNull Guideline guideline4, @NonNull ImageView ivScanner, @NonNull ImageView ivWarningIcon,
      @NonNull ProtectionStateTextView state, @NonNull StatView svStat, @NonNull TextView title,
      @NonNull TextView tvActionHint, @NonNull TextView tvWarningHint,
      @NonNull TextView tvWarningTitle, @NonNull ConstraintLayout vgNeedPremiumGroup) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnWarningAction = btnWarningAction;
    this.guideline4 = guideline4;
    this.ivScanner = ivScanner;
    this.ivWarningIcon = ivWarningIcon;
    this.state = state;
    this.svStat = svStat;
    this.title = title;
    this.tvActionHint = tvActionHint;
    this.tvWarningHint = tvWarningHint;
    this.tvWarningTitle = tvWarningTitle;
    this.vgNeedPremiumGroup = vgNeedPremiumGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout's root, which bind casts;
    // attachment is then done by addView.
    View root = inflater.inflate(R.layout.fragment_scan_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field-name order; this order decides which ID the error names when several
      // are missing.
      id = R.id.btn_scan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // Several IDs mix underscores and camel case, such as btn_warningAction and
      // vg_needPremiumGroup; the R constants must match the layout's IDs exactly.
      id = R.id.btn_warningAction;
      MaterialButton btnWarningAction = ViewBindings.findChildViewById(rootView, id);
      if (btnWarningAction == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_scanner;
      ImageView ivScanner = ViewBindings.findChildViewById(rootView, id);
      if (ivScanner == null) {
        break missingId;
      }

      id = R.id.iv_warningIcon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.state;
      ProtectionStateTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.sv_stat;
      StatView svStat = ViewBindings.findChildViewById(rootView, id);
      if (svStat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_actionHint;
      TextView tvActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionHint == null) {
        break missingId;
      }

      id = R.id.tv_warningHint;
      TextView tvWarningHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningHint == null) {
        break missingId;
      }

      id = R.id.tv_warningTitle;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      id = R.id.vg_needPremiumGroup;
      ConstraintLayout vgNeedPremiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgNeedPremiumGroup == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, else a ClassCastException.
      return new FragmentScanDashboardBinding((ConstraintLayout) rootView, btnScan,
          btnWarningAction, guideline4, ivScanner, ivWarningIcon, state, svStat, title, tvActionHint,
          tvWarningHint, tvWarningTitle, vgNeedPremiumGroup);
    }
    // For example, with only tv_warningHint absent, the first nine lookups pass, id holds
    // R.id.tv_warningHint, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
