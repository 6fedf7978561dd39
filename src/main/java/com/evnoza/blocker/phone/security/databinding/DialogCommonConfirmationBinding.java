/*
 * Inflates R.layout.dialog_common_confirmation and exposes its close ImageButton, negative and
 * positive MaterialButtons and title TextView as public final fields, with the ConstraintLayout
 * root returned by getRoot. Every inflate path ends in bind, which looks up the four children in
 * order. It throws NullPointerException naming the first one it cannot find, so a returned binding
 * never holds a null view.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;

public final class DialogCommonConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonConfirmationBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton btnClose, @NonNull final MaterialButton btnNegative,
      @NonNull final MaterialButton btnPositive, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmationBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params; it joins parent
    // only when attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_common_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmationBinding bind(@NonNull final View rootView) {
    // Holds the id being looked up at each step, so the throw after the labeled block reports
    // exactly the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.btn_close;
      final ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogCommonConfirmationBinding((ConstraintLayout) rootView, btnClose, btnNegative,
          btnPositive, tvTitle);
    }
    // For example, a layout without btn_positive gives a message ending in
    // package:id/btn_positive, and tv_title is never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
