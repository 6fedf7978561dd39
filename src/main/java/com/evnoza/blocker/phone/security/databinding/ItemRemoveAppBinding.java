/*
 * Gives typed access to a row's delete button, icon, name text and package text as final fields.
 * The inflate overloads inflate the row and call bind. bind looks the four views up in order and
 * throws naming the first missing one, so every field is non-null.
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

/**
 * Binds item_remove_app, one row of the risky apps list with its delete button.
 */
public final class ItemRemoveAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton, so the layout must declare that class or a subclass for bt_delete, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackage;

  private ItemRemoveAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btDelete, @NonNull ImageView ivIcon, @NonNull TextView tvName,
      @NonNull TextView tvPackage) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvPackage = tvPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoveAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoveAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and attaching waits for addView, which requires a
    // non-null parent when attachToParent is true. Containers that add rows themselves must pass
    // false.
    View root = inflater.inflate(R.layout.item_remove_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoveAppBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the first missing view in the error below.
    int id;
    // A null from any lookup breaks to the throw, and the constructor is never called.
    missingId: {
      id = R.id.bt_delete;
      MaterialButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // Fails with ClassCastException unless the row root is a ConstraintLayout.
      return new ItemRemoveAppBinding((ConstraintLayout) rootView, btDelete, ivIcon, tvName,
          tvPackage);
    }
    // For example, with only tv_package absent, the three earlier lookups succeed and the message
    // names tv_package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
