/*
 * Binds a permissions row whose layout is inflated straight into a caller's parent, so that parent
 * becomes the root of the binding. inflate requires a non-null parent, adds the layout's views to
 * it, then bind searches the parent for the icon, subtitle, title and toggle and fails if any is
 * absent.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.SwitchView;

public final class LayoutPermissionsItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchView toggle;

  private LayoutPermissionsItemBinding(@NonNull View rootView, @NonNull ImageView itemIcon,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull SwitchView toggle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.subtitle = subtitle;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the layout is always added into
   * parent.
   */
  @NonNull
  public static LayoutPermissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; calling this twice on one
    // parent adds a second set, so two children then share each id.
    inflater.inflate(R.layout.layout_permissions_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPermissionsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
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

      id = R.id.toggle;
      SwitchView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new LayoutPermissionsItemBinding(rootView, itemIcon, subtitle, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
