/*
 * Binds a single text view inflated into a caller-supplied parent; the parent becomes the root,
 * and bind fails only if no descendant carries the text id.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutProtactionStateTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private LayoutProtactionStateTextBinding(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProtactionStateTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so bind is handed the parent rather than a view the layout created.
    inflater.inflate(R.layout.layout_protaction_state_text, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProtactionStateTextBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block; the id is passed directly and reused for
    // the error message.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutProtactionStateTextBinding(rootView, text);
  }
}
