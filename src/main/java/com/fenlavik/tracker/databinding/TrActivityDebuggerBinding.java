/*
 * Typed view access for the debugger activity layout. inflate builds the view tree from the layout
 * and hands it to bind. bind finds the bottom navigation view by id and returns it together with
 * the LinearLayout root, or throws if the view is absent.
 */
package com.fenlavik.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlavik.tracker.R;

/** A view binding for the tr_activity_debugger.xml layout file. */
public final class TrActivityDebuggerBinding implements ViewBinding {

  /** The root view. */
  private final LinearLayout rootView;

  /** bnv_navigation. */
  public final BottomNavigationView bnvNavigation;

  private TrActivityDebuggerBinding(LinearLayout rootView, BottomNavigationView bnvNavigation) {
    this.rootView = rootView;
    this.bnvNavigation = bnvNavigation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  public static TrActivityDebuggerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrActivityDebuggerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when attachToParent is true, so
    // both cases then go through bind.
    View root = inflater.inflate(R.layout.tr_activity_debugger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrActivityDebuggerBinding bind(View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit to the error below. Reaching the
    // return means each required view was found.
    missingId: {
      id = R.id.bnv_navigation;
      BottomNavigationView bnvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnvNavigation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the layout's root type, so a root of any other type
      // throws ClassCastException here.
      return new TrActivityDebuggerBinding((LinearLayout) rootView, bnvNavigation);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
