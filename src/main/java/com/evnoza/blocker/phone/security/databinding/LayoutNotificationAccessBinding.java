/*
 * Wraps the notification-access card layout so its child views can be reached as typed fields.
 * inflate builds the view tree from the layout resource and passes the root to bind, which finds
 * the icon, the switch and the title under that root and stores them in final fields. A caller
 * that already has an inflated view can call bind directly; either way the object holds no state
 * beyond these references.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.SwitchView;

public final class LayoutNotificationAccessBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; bind casts whatever root it is given to
   * MaterialCardView, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchView svState;

  @NonNull
  public final TextView title;

  private LayoutNotificationAccessBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icon, @NonNull SwitchView svState, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.svState = svState;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater take layout parameters from the parent
    // without attaching; attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationAccessBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reaches the message below naming the
    // first absent view, checked in the order icon, sv_state, title.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sv_state;
      SwitchView svState = ViewBindings.findChildViewById(rootView, id);
      if (svState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutNotificationAccessBinding((MaterialCardView) rootView, icon, svState, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
