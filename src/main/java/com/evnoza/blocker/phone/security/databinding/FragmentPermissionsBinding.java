/*
 * Gives typed access to the permissions layout: a back ImageView, a title TextView and two
 * PermissionsItemView rows under a ConstraintLayout root. Both inflate overloads inflate
 * R.layout.fragment_permissions and hand the result to bind. bind is also the entry point for a
 * view that is already inflated. It resolves the four children in a fixed order and builds the
 * binding only when all of them exist, so every public field of a returned binding is set.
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

import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.PermissionsItemView;

public final class FragmentPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PermissionsItemView poAutoStart;

  @NonNull
  public final PermissionsItemView poNotificationShield;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument was found non-null.
   */
  private FragmentPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull PermissionsItemView poAutoStart, @NonNull PermissionsItemView poNotificationShield,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.poAutoStart = poAutoStart;
    this.poNotificationShield = poNotificationShield;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the inflated
    // root as the return value; attaching, when asked, happens separately with addView.
    View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.po_auto_start;
      PermissionsItemView poAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (poAutoStart == null) {
        break missingId;
      }

      id = R.id.po_notification_shield;
      PermissionsItemView poNotificationShield = ViewBindings.findChildViewById(rootView, id);
      if (poNotificationShield == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; another root type fails here with
      // a ClassCastException.
      return new FragmentPermissionsBinding((ConstraintLayout) rootView, btnBack, poAutoStart,
          poNotificationShield, tvTitle);
    }
    // id holds the ID tried last, so with both btn_back and tv_title absent the message ends with
    // the resource name of btn_back, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
