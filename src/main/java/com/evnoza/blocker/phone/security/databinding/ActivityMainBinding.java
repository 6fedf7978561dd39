/*
 * Inflates R.layout.activity_main and holds its ConstraintLayout root together with the required
 * FragmentContainerView vg_container. Inflating always goes through bind, which looks the
 * container up and throws if it is absent.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, cast to ConstraintLayout and exposed publicly alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView vgContainer;

  private ActivityMainBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout root, @NonNull final FragmentContainerView vgContainer) {
    this.rootView = rootView;
    this.root = root;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build layout params; the view is
    // added to parent by hand only when requested.
    final View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
    final ConstraintLayout root = (ConstraintLayout) rootView;

    final FragmentContainerView vgContainer = ViewBindings.findChildViewById(rootView, R.id.vg_container);
    // A missing container throws NullPointerException whose message ends with the resource name,
    // of the form package:id/vg_container.
    if (vgContainer == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.vg_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityMainBinding((ConstraintLayout) rootView, root, vgContainer);
  }
}
