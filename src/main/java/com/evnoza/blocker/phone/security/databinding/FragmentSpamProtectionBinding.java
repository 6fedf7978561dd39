/*
 * Holds direct references to the nine id-bearing views of the spam protection screen so callers
 * skip repeated lookups. Both inflate overloads build the view tree and hand it to bind, which
 * resolves each id in a fixed order and passes the results to the private constructor. bind can
 * also wrap a tree inflated elsewhere. All fields are final, so an instance describes one inflated
 * tree only.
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
import com.google.android.material.button.MaterialButton;

import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.ProtectionView;
import com.evnoza.blocker.phone.security.presentation.view.StatView;

/**
 * Binds fragment_spam_protection.
 */
public final class FragmentSpamProtectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btMainAction;

  @NonNull
  public final MaterialButton btnWarningAction;

  @NonNull
  public final ImageView ivWarningIcon;

  /**
   * bind assigns the lookup result to a ProtectionView variable, so the view with this id must be
   * that class or a subclass; otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final ProtectionView pvScanner;

  @NonNull
  public final StatView svStat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvWarningHint;

  @NonNull
  public final TextView tvWarningTitle;

  @NonNull
  public final ConstraintLayout vgWarningGroup;

  private FragmentSpamProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btMainAction, @NonNull MaterialButton btnWarningAction,
      @NonNull ImageView ivWarningIcon, @NonNull ProtectionView pvScanner, @NonNull StatView svStat,
      @NonNull TextView title, @NonNull TextView tvWarningHint, @NonNull TextView tvWarningTitle,
      @NonNull ConstraintLayout vgWarningGroup) {
    this.rootView = rootView;
    this.btMainAction = btMainAction;
    this.btnWarningAction = btnWarningAction;
    this.ivWarningIcon = ivWarningIcon;
    this.pvScanner = pvScanner;
    this.svStat = svStat;
    this.title = title;
    this.tvWarningHint = tvWarningHint;
    this.tvWarningTitle = tvWarningTitle;
    this.vgWarningGroup = vgWarningGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpamProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater turns none of the root's layout attributes into layout
    // params, and the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpamProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spam_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpamProtectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out past the constructor, and lookups stop at the first miss. So if
    // iv_warning_icon and title are both absent, only iv_warning_icon is reported.
    missingId: {
      id = R.id.bt_main_action;
      MaterialButton btMainAction = ViewBindings.findChildViewById(rootView, id);
      if (btMainAction == null) {
        break missingId;
      }

      id = R.id.btn_warning_action;
      MaterialButton btnWarningAction = ViewBindings.findChildViewById(rootView, id);
      if (btnWarningAction == null) {
        break missingId;
      }

      id = R.id.iv_warning_icon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.pv_scanner;
      ProtectionView pvScanner = ViewBindings.findChildViewById(rootView, id);
      if (pvScanner == null) {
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

      id = R.id.tv_warning_hint;
      TextView tvWarningHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningHint == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      id = R.id.vg_warning_group;
      ConstraintLayout vgWarningGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgWarningGroup == null) {
        break missingId;
      }

      // findChildViewById never searches the root itself; the root is cast here instead, so a
      // layout whose root is not a ConstraintLayout fails with a ClassCastException.
      return new FragmentSpamProtectionBinding((ConstraintLayout) rootView, btMainAction,
          btnWarningAction, ivWarningIcon, pvScanner, svStat, title, tvWarningHint, tvWarningTitle,
          vgWarningGroup);
    }
    // getResourceName gives the full package:type/entry name for the message, such as one ending
    // in id/bt_main_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
