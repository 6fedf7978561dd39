/*
 * Gives typed access to the purchase layout: three PurchaseFeatureItemView rows, two
 * PurchasePriceView items, a close ImageButton, a MaterialButton, two nested ConstraintLayouts and
 * several text views. The inflate overloads inflate R.layout.fragment_purchase and delegate to
 * bind. bind resolves fourteen children in a fixed order and builds the binding only if all are
 * present. The root serves twice, as the private rootView returned by getRoot and as the public
 * vgRoot field, so both refer to the same ConstraintLayout.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.PurchaseFeatureItemView;
import com.evnoza.blocker.phone.security.presentation.view.PurchasePriceView;

public final class FragmentPurchaseBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as vgRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three PurchaseFeatureItemView rows, along with notificationMonitoring and
   * spamProtection, each looked up separately by bind.
   */
  @NonNull
  public final PurchaseFeatureItemView allDayScanning;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSubMultiStart;

  @NonNull
  public final ConstraintLayout layoutFeature;

  @NonNull
  public final ConstraintLayout layoutTypes;

  /**
   * Paired with yearSubscription; both are PurchasePriceView children that bind requires.
   */
  @NonNull
  public final PurchasePriceView monthSubscription;

  @NonNull
  public final PurchaseFeatureItemView notificationMonitoring;

  @NonNull
  public final PurchaseFeatureItemView spamProtection;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleFeature;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubscription;

  /**
   * Public alias for the root: bind assigns it by casting rootView rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final PurchasePriceView yearSubscription;

  /**
   * Private; reached only from bind, which supplies the root twice, once as rootView and once as
   * vgRoot.
   */
  private FragmentPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull PurchaseFeatureItemView allDayScanning, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSubMultiStart, @NonNull ConstraintLayout layoutFeature,
      @NonNull ConstraintLayout layoutTypes, @NonNull PurchasePriceView monthSubscription,
      @NonNull PurchaseFeatureItemView notificationMonitoring,
      @NonNull PurchaseFeatureItemView spamProtection, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleFeature,
      @NonNull TextView tvInfo, @NonNull TextView tvSubscription, @NonNull ConstraintLayout vgRoot,
      @NonNull PurchasePriceView yearSubscription) {
    this.rootView = rootView;
    this.allDayScanning = allDayScanning;
    this.btnClose = btnClose;
    this.btnSubMultiStart = btnSubMultiStart;
    this.layoutFeature = layoutFeature;
    this.layoutTypes = layoutTypes;
    this.monthSubscription = monthSubscription;
    this.notificationMonitoring = notificationMonitoring;
    this.spamProtection = spamProtection;
    this.subtitle = subtitle;
    this.title = title;
    this.titleFeature = titleFeature;
    this.tvInfo = tvInfo;
    this.tvSubscription = tvSubscription;
    this.vgRoot = vgRoot;
    this.yearSubscription = yearSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the optional addView below attaches the same root that bind then
    // wraps.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups follow field-name order, so when several children are missing, the first in this
      // order is the one reported.
      id = R.id.all_day_scanning;
      PurchaseFeatureItemView allDayScanning = ViewBindings.findChildViewById(rootView, id);
      if (allDayScanning == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_sub_multi_start;
      MaterialButton btnSubMultiStart = ViewBindings.findChildViewById(rootView, id);
      if (btnSubMultiStart == null) {
        break missingId;
      }

      // A nested ConstraintLayout is found by ID like any other child, unlike the root below.
      id = R.id.layout_feature;
      ConstraintLayout layoutFeature = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeature == null) {
        break missingId;
      }

      id = R.id.layout_types;
      ConstraintLayout layoutTypes = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypes == null) {
        break missingId;
      }

      id = R.id.month_subscription;
      PurchasePriceView monthSubscription = ViewBindings.findChildViewById(rootView, id);
      if (monthSubscription == null) {
        break missingId;
      }

      id = R.id.notification_monitoring;
      PurchaseFeatureItemView notificationMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (notificationMonitoring == null) {
        break missingId;
      }

      id = R.id.spam_protection;
      PurchaseFeatureItemView spamProtection = ViewBindings.findChildViewById(rootView, id);
      if (spamProtection == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_feature;
      AppCompatTextView titleFeature = ViewBindings.findChildViewById(rootView, id);
      if (titleFeature == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because ViewBindings.findChildViewById looks
      // only inside the root's children and would not match the root's own ID. id is left
      // unchanged here, and the next step moves it to year_subscription.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.year_subscription;
      PurchasePriceView yearSubscription = ViewBindings.findChildViewById(rootView, id);
      if (yearSubscription == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter; it and vgRoot are the same instance.
      return new FragmentPurchaseBinding((ConstraintLayout) rootView, allDayScanning, btnClose,
          btnSubMultiStart, layoutFeature, layoutTypes, monthSubscription, notificationMonitoring,
          spamProtection, subtitle, title, titleFeature, tvInfo, tvSubscription, vgRoot,
          yearSubscription);
    }
    // Also reached if the root is not a ViewGroup at all: findChildViewById then returns null for
    // every ID, so the first lookup fails and the message names all_day_scanning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
