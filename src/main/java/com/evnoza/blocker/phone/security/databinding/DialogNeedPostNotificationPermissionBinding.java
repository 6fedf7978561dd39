/*
 * Inflates R.layout.dialog_need_post_notification_permission and binds its negative and positive
 * MaterialButtons, the tvLogo ImageView and the tvTitle TextView as public final fields. Both
 * inflate overloads end in bind, which checks the four children in the order btn_negative,
 * btn_positive, tv_logo, tv_title. It throws NullPointerException on the first one missing, so
 * callers only receive a binding with every view present.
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

public final class DialogNeedPostNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ImageView tvLogo;

  @NonNull
  public final TextView tvTitle;

  private DialogNeedPostNotificationPermissionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnNegative, @NonNull final MaterialButton btnPositive,
      @NonNull final ImageView tvLogo, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvLogo = tvLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedPostNotificationPermissionBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedPostNotificationPermissionBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; the view is added to parent
    // only when attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_need_post_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedPostNotificationPermissionBinding bind(@NonNull final View rootView) {
    // Updated before each lookup so that the code after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.btn_negative;
      final MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      final MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      final ImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogNeedPostNotificationPermissionBinding((ConstraintLayout) rootView,
          btnNegative, btnPositive, tvLogo, tvTitle);
    }
    // For example, if btn_positive is absent, id is R.id.btn_positive and the message ends in
    // package:id/btn_positive, with tv_logo and tv_title never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
