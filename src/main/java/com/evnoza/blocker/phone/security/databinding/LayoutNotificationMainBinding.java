/*
 * Gives typed access to the child views of the main notification layout. inflate builds the view
 * from the layout resource, optionally adds it to a parent, and passes it to bind, which fetches
 * each required child by id and refuses to build the object if any is absent. The result keeps a
 * RelativeLayout root and holds no state beyond these final references.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutNotificationMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the inflated root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final LinearLayout appsLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageButton history;

  @NonNull
  public final ImageButton remove;

  /**
   * title is a container, not a text view; bind assigns it as a LinearLayout, so a view of another
   * class at that id throws ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout title;

  private LayoutNotificationMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appLogo, @NonNull LinearLayout appsLayout, @NonNull TextView count,
      @NonNull ImageButton history, @NonNull ImageButton remove, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appsLayout = appsLayout;
    this.count = count;
    this.history = history;
    this.remove = remove;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationMainBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order and each miss breaks out with id set to it; for
    // example, if both count and remove are absent, the message names count, because the block
    // exits before remove is tried.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.apps_layout;
      LinearLayout appsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appsLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.history;
      ImageButton history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutNotificationMainBinding((RelativeLayout) rootView, appLogo, appsLayout,
          count, history, remove, title);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
