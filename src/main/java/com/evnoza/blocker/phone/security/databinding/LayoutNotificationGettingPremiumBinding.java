/*
 * Holds typed references to the premium prompt layout. inflate turns the layout resource into a
 * view and passes it to bind, which finds the turn-on button and the logo under the root and
 * builds the binding. Nothing is cached or shared; each call yields a fresh object for the views
 * it was given.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutNotificationGettingPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTurnOn;

  @NonNull
  public final ImageView ivLogo;

  private LayoutNotificationGettingPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTurnOn, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.btnTurnOn = btnTurnOn;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationGettingPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationGettingPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; a parent with false only supplies
    // layout parameters to the new root.
    View root = inflater.inflate(R.layout.layout_notification_getting_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationGettingPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then logo; a miss breaks out with id still set to the failing
    // lookup, which the message below reports.
    missingId: {
      id = R.id.btn_turn_on;
      Button btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutNotificationGettingPremiumBinding((LinearLayout) rootView, btnTurnOn,
          ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
