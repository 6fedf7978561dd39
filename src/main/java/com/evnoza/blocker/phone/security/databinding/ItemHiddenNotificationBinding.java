/*
 * Exposes the icon, state button, subtitle and title of one notification row as final fields. The
 * inflate overloads inflate the row and call bind. bind looks the views up in that order and
 * throws for the first one missing, so a binding never holds a null view.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

/**
 * Binds item_hidden_notification, one row of the ongoing notifications list.
 */
public final class ItemHiddenNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * An ImageButton rather than a plain ImageView, so it is focusable and clickable by default.
   */
  @NonNull
  public final ImageButton state;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemHiddenNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageButton state, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.state = state;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. The addView below attaches the root,
    // and it fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hidden_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenNotificationBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, the message names the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.state;
      ImageButton state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemHiddenNotificationBinding((ConstraintLayout) rootView, icon, state, subtitle,
          title);
    }
    // Example: with state absent, id is R.id.state here and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
