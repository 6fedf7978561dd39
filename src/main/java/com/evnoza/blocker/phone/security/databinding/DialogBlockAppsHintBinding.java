/*
 * Inflates R.layout.dialog_block_apps_hint and binds its two buttons btnLater and btnSelect, the
 * ImageView ivAccept, and the title and message TextViews as public final fields. Both inflate
 * overloads end in bind, which resolves each child by id in a fixed order. It either returns a
 * fully populated binding or throws, naming the first absent view.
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

public final class DialogBlockAppsHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogBlockAppsHintBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnLater, @NonNull final MaterialButton btnSelect,
      @NonNull final ImageView ivAccept, @NonNull final TextView tvMsg,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnSelect = btnSelect;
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
  public static DialogBlockAppsHintBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockAppsHintBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout params here; the view is added to parent in the next step, and
    // only when attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_block_apps_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockAppsHintBinding bind(@NonNull final View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block: any null lookup breaks out to the throw below and skips the remaining
    // lookups; reaching the return means all five views exist.
    missingId: {
      id = R.id.btn_later;
      final MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_select;
      final MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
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

      return new DialogBlockAppsHintBinding((ConstraintLayout) rootView, btnLater, btnSelect,
          ivAccept, tvMsg, tvTitle);
    }
    // For example, if tv_msg is missing while btn_later, btn_select and iv_accept are found, id is
    // R.id.tv_msg and the message ends with its resource name, package:id/tv_msg.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
