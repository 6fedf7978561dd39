/*
 * Binds a layout whose root view is itself the icon image, so there is nothing to look up: bind
 * casts the given root to ImageView and keeps it as both root and icon.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnoza.blocker.phone.security.R;

public final class LayoutNotificationAppBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView icon;

  private LayoutNotificationAppBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationAppBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException naming rootView; a
    // root that is not an ImageView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // icon and the root are one object, so anything set through either field affects the same
    // view.
    ImageView icon = (ImageView) rootView;

    return new LayoutNotificationAppBinding((ImageView) rootView, icon);
  }
}
