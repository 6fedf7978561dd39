/*
 * Binds the layout_stat layout, whose root is a ConstraintLayout holding two title and amount
 * text-view pairs. Unlike the bindings that merge into a parent, inflate creates a separate root
 * view, adds it to a parent only when asked, and binds that root. getRoot and vgScanner both
 * return that same ConstraintLayout. bind throws a NullPointerException naming the first missing
 * id, and a ClassCastException if the root is not a ConstraintLayout.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutStatBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvParam1Amount;

  @NonNull
  public final TextView tvParam1Title;

  @NonNull
  public final TextView tvParam2Amount;

  @NonNull
  public final TextView tvParam2Title;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout vgScanner;

  private LayoutStatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvParam1Amount,
      @NonNull TextView tvParam1Title, @NonNull TextView tvParam2Amount,
      @NonNull TextView tvParam2Title, @NonNull ConstraintLayout vgScanner) {
    this.rootView = rootView;
    this.tvParam1Amount = tvParam1Amount;
    this.tvParam1Title = tvParam1Title;
    this.tvParam2Amount = tvParam2Amount;
    this.tvParam2Title = tvParam2Title;
    this.vgScanner = vgScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params while attaching is left to
    // addView below, so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.layout_stat, parent, false);
    // Calling with true and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_param1Amount;
      TextView tvParam1Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvParam1Amount == null) {
        break missingId;
      }

      id = R.id.tv_param1Title;
      TextView tvParam1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvParam1Title == null) {
        break missingId;
      }

      id = R.id.tv_param2Amount;
      TextView tvParam2Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvParam2Amount == null) {
        break missingId;
      }

      id = R.id.tv_param2Title;
      TextView tvParam2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvParam2Title == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing view is reported before a
      // wrong root type.
      ConstraintLayout vgScanner = (ConstraintLayout) rootView;

      return new LayoutStatBinding((ConstraintLayout) rootView, tvParam1Amount, tvParam1Title,
          tvParam2Amount, tvParam2Title, vgScanner);
    }
    // Names the first id that was not found, taken from the last value assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
