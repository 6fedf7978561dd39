/*
 * Requires a parent for inflation: the single inflate overload adds the layout's content to that
 * parent and binds on it. bind looks up the five ids in order among the parent's children. It
 * throws naming the first absent one, and otherwise stores the parent unchanged as the root.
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

/**
 * Binds layout_card_view_onboarding_item, whose views are merged into the caller's parent, so
 * that parent is the root.
 */
public final class LayoutCardViewOnboardingItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller supplied, not a type fixed by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSmall;

  @NonNull
  public final TextView tvAppTime;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCardViewOnboardingItemBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconSmall, @NonNull TextView tvAppTime, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconSmall = ivIconSmall;
    this.tvAppTime = tvAppTime;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardViewOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parameter annotations are not enforced at run time, and both following calls need the
    // parent, so a null parent is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent, which this layout needs
    // because its views are merged rather than wrapped in a root of their own.
    inflater.inflate(R.layout.layout_card_view_onboarding_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCardViewOnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    // The search covers every child of the parent, not only the views just merged. Another child
    // that carries one of these ids may be matched first.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_small;
      ImageView ivIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSmall == null) {
        break missingId;
      }

      id = R.id.tv_app_time;
      TextView tvAppTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTime == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed because the root field accepts any View.
      return new LayoutCardViewOnboardingItemBinding(rootView, ivIcon, ivIconSmall, tvAppTime,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
