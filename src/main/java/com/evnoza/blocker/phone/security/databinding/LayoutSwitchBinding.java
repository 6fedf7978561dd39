/*
 * Binds the thumb image and track view of the layout_switch layout. inflate attaches the layout's
 * views to a required parent and binds that parent, so getRoot returns the parent; bind throws a
 * NullPointerException naming iv_thumb or v_track, whichever is missing first.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final View vTrack;

  private LayoutSwitchBinding(@NonNull View rootView, @NonNull ImageView ivThumb,
      @NonNull View vTrack) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.vTrack = vTrack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is the root bind searches, so a null one cannot be bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens because the parent is non-null, placing iv_thumb and v_track under it.
    inflater.inflate(R.layout.layout_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Breaking out leaves id on the view that was not found; iv_thumb is checked before v_track.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.v_track;
      View vTrack = ViewBindings.findChildViewById(rootView, id);
      if (vTrack == null) {
        break missingId;
      }

      return new LayoutSwitchBinding(rootView, ivThumb, vTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
