/*
 * Inflates R.layout.dialog_common_information and binds its single btnOk button, the ivAccept
 * ImageView, and the tvMsg and tvTitle TextViews as public final fields. Both inflate overloads
 * delegate to bind, which resolves the four children by id in the order btn_ok, iv_accept, tv_msg,
 * tv_title. It throws on the first one missing, so a returned binding has every field set.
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

public final class DialogCommonInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonInformationBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnOk, @NonNull final ImageView ivAccept,
      @NonNull final TextView tvMsg, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivAccept = ivAccept;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInformationBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInformationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToParent false so parent only shapes the layout params; the view is
    // added to parent afterwards only on request.
    final View root = inflater.inflate(R.layout.dialog_common_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInformationBinding bind(@NonNull final View rootView) {
    // id tracks the current lookup; a null result breaks out of the labeled block with id still
    // naming the missing view.
    int id;
    missingId: {
      id = R.id.btn_ok;
      final MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      final ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      final TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogCommonInformationBinding((ConstraintLayout) rootView, btnOk, ivAccept, tvMsg,
          tvTitle);
    }
    // For example, a missing iv_accept leaves id as R.id.iv_accept, giving a message that ends in
    // package:id/iv_accept.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
