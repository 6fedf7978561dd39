/*
 * Gives typed access to the notification-access screen: a bottom LinearLayout, the back and go
 * buttons, a NotificationAccessView and a warning TextView, all under a ConstraintLayout root.
 * Either inflate overload inflates R.layout.fragment_notification_access and calls bind, which
 * resolves the five views by id in a fixed order and throws naming the first one missing.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.NotificationAccessView;

/**
 * Binds fragment_notification_access.
 */
public final class FragmentNotificationAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnGo;

  @NonNull
  public final NotificationAccessView svSpamRadar;

  @NonNull
  public final TextView tvWarningHint;

  /**
   * Only bind calls this, after every lookup returned non-null, so the public final fields never
   * hold null.
   */
  private FragmentNotificationAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView btnBack, @NonNull MaterialButton btnGo,
      @NonNull NotificationAccessView svSpamRadar, @NonNull TextView tvWarningHint) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnGo = btnGo;
    this.svSpamRadar = svSpamRadar;
    this.tvWarningHint = tvWarningHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so the method can return its root. With
   * attachToParent true the root is added to parent, which must then be non-null.
   */
  @NonNull
  public static FragmentNotificationAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationAccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that, on a break, id names the view that was not
    // found; later lookups are skipped.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_go;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // svSpamRadar must be a NotificationAccessView in the layout; any other type with this id
      // throws ClassCastException here.
      id = R.id.sv_spam_radar;
      NotificationAccessView svSpamRadar = ViewBindings.findChildViewById(rootView, id);
      if (svSpamRadar == null) {
        break missingId;
      }

      id = R.id.tv_warning_hint;
      TextView tvWarningHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningHint == null) {
        break missingId;
      }

      return new FragmentNotificationAccessBinding((ConstraintLayout) rootView, bottomLayout,
          btnBack, btnGo, svSpamRadar, tvWarningHint);
    }
    // Example: if bottom_layout is the only absent view, the first check breaks at once and the
    // message names bottom_layout, while the other four views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
