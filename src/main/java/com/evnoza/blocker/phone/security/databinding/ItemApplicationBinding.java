/*
 * Exposes a row's check box, icon and title as final fields. The inflate overloads feed the
 * inflated row to bind, which looks up the three ids in order and throws naming the first absent
 * one.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

/**
 * Binds item_application, one row of the blocked apps list.
 */
public final class ItemApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBlocked;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as AppCompatTextView, so the layout must use that class or a subclass for title, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView title;

  private ItemApplicationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbBlocked,
      @NonNull ImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cbBlocked = cbBlocked;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Containers that attach children themselves need attachToParent false here, since addView on
    // a view that already has a parent throws IllegalStateException.
    View root = inflater.inflate(R.layout.item_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error below can name it.
    int id;
    missingId: {
      id = R.id.cb_blocked;
      CheckBox cbBlocked = ViewBindings.findChildViewById(rootView, id);
      if (cbBlocked == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout for this cast to succeed.
      return new ItemApplicationBinding((ConstraintLayout) rootView, cbBlocked, icon, title);
    }
    // For example, with only title missing, cb_blocked and icon are found and the message names
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
