/*
 * Gives typed access to the fragment_scan_remove layout: a MaterialButton, a back ImageView, a
 * RecyclerView, a logo ImageView and three TextViews under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds the seven children in a fixed order and creates the binding
 * only when none is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;

public final class FragmentScanRemoveBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are children found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btDone;

  @NonNull
  public final ImageView btnBack;

  /**
   * bind only finds the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView risky;

  @NonNull
  public final TextView scanned;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance is built by bind from views already checked for null.
   */
  private FragmentScanRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btDone, @NonNull ImageView btnBack, @NonNull RecyclerView list,
      @NonNull ImageView logo, @NonNull TextView risky, @NonNull TextView scanned,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.btnBack = btnBack;
    this.list = list;
    this.logo = logo;
    this.risky = risky;
    this.scanned = scanned;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the root is attached separately, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_scan_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanRemoveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookup order is field-name order, from bt_done to title.
      id = R.id.bt_done;
      MaterialButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.risky;
      TextView risky = ViewBindings.findChildViewById(rootView, id);
      if (risky == null) {
        break missingId;
      }

      id = R.id.scanned;
      TextView scanned = ViewBindings.findChildViewById(rootView, id);
      if (scanned == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout for this cast to succeed.
      return new FragmentScanRemoveBinding((ConstraintLayout) rootView, btDone, btnBack, list, logo,
          risky, scanned, title);
    }
    // If list is missing, bt_done and btn_back pass, id holds R.id.list, and the message ends with
    // its resource name, such as a package:id/list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
