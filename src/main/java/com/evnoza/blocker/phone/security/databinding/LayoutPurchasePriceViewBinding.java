/*
 * Wraps the purchase price layout: the inflated root is passed to bind, which requires a period
 * text, a price text and a yearly-discount text beneath it. The root is exposed both through
 * getRoot and as vgRoot, one ConstraintLayout under two fields. Instances are created only by
 * bind, since the constructor is private.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;

public final class LayoutPurchasePriceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPeriod;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Typed TextView while the other two texts are AppCompatTextView, so any TextView subclass at
   * this id is accepted.
   */
  @NonNull
  public final TextView tvSubscriptionYearDiscount;

  /**
   * Taken from the root by a cast in bind, not looked up, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private LayoutPurchasePriceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPeriod, @NonNull AppCompatTextView tvPrice,
      @NonNull TextView tvSubscriptionYearDiscount, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
    this.tvSubscriptionYearDiscount = tvSubscriptionYearDiscount;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchasePriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchasePriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_purchase_price_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchasePriceViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order tv_period, tv_price, tv_subscription_year_discount; the labelled
    // break skips the constructor and leaves id on the missing one.
    missingId: {
      id = R.id.tv_period;
      AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscription_year_discount;
      TextView tvSubscriptionYearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionYearDiscount == null) {
        break missingId;
      }

      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new LayoutPurchasePriceViewBinding((ConstraintLayout) rootView, tvPeriod, tvPrice,
          tvSubscriptionYearDiscount, vgRoot);
    }
    // Resolves the id to its resource name so the NullPointerException says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
