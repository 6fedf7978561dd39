/*
 * Binds the four views of the layout_scan_change layout to typed public fields so callers need no
 * id lookups. inflate adds the layout's views straight into the given parent and then binds that
 * parent, so getRoot returns the parent rather than a newly created view. bind looks the views up
 * one at a time under the root and stops at the first one missing, naming its resource id in a
 * NullPointerException.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutScanChangeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View switchBackground;

  @NonNull
  public final TextView textOff;

  @NonNull
  public final AppCompatTextView textOn;

  @NonNull
  public final ImageView thumb;

  private LayoutScanChangeBinding(@NonNull View rootView, @NonNull View switchBackground,
      @NonNull TextView textOff, @NonNull AppCompatTextView textOn, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.switchBackground = switchBackground;
    this.textOff = textOff;
    this.textOn = textOn;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanChangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag attaches the new views to that parent,
    // which is why bind(parent) can find them under it.
    inflater.inflate(R.layout.layout_scan_change, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutScanChangeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id. Lookups run
    // in field order, so if several views are missing, the earliest in this order is the one
    // reported.
    missingId: {
      id = R.id.switch_background;
      View switchBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchBackground == null) {
        break missingId;
      }

      id = R.id.text_off;
      TextView textOff = ViewBindings.findChildViewById(rootView, id);
      if (textOff == null) {
        break missingId;
      }

      id = R.id.text_on;
      AppCompatTextView textOn = ViewBindings.findChildViewById(rootView, id);
      if (textOn == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new LayoutScanChangeBinding(rootView, switchBackground, textOff, textOn, thumb);
    }
    // Turns the int id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
