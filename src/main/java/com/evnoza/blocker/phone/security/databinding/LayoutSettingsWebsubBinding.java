/*
 * Binds thirteen views of the layout_settings_websub layout, one card, two guidelines and ten text
 * views, to public fields. inflate attaches the layout's views to a required parent and then binds
 * that parent, so getRoot returns the parent itself. bind searches for each view under the root in
 * field order and breaks out at the first one not found. The last id it tried is then turned into
 * a resource name and thrown in a NullPointerException, so only fully populated bindings are ever
 * returned.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.evnoza.blocker.phone.security.R;

public final class LayoutSettingsWebsubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cvSubTitle;

  @NonNull
  public final Guideline glBegin;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailValue;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvPremiumTitle;

  @NonNull
  public final TextView tvPremiumValue;

  @NonNull
  public final TextView tvRenewDate;

  @NonNull
  public final TextView tvRenewHint;

  @NonNull
  public final TextView tvSupportTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way an instance is built, after every lookup has succeeded.
   */
  private LayoutSettingsWebsubBinding(@NonNull View rootView,
      @NonNull MaterialCardView cvSubTitle, @NonNull Guideline glBegin, @NonNull Guideline glEnd,
      @NonNull TextView tvContactUs, @NonNull TextView tvEmailTitle, @NonNull TextView tvEmailValue,
      @NonNull TextView tvManage, @NonNull TextView tvPremiumTitle,
      @NonNull TextView tvPremiumValue, @NonNull TextView tvRenewDate,
      @NonNull TextView tvRenewHint, @NonNull TextView tvSupportTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvSubTitle = cvSubTitle;
    this.glBegin = glBegin;
    this.glEnd = glEnd;
    this.tvContactUs = tvContactUs;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailValue = tvEmailValue;
    this.tvManage = tvManage;
    this.tvPremiumTitle = tvPremiumTitle;
    this.tvPremiumValue = tvPremiumValue;
    this.tvRenewDate = tvRenewDate;
    this.tvRenewHint = tvRenewHint;
    this.tvSupportTitle = tvSupportTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsWebsubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the attached views would have no container for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this attaches the inflated views to it, so they are then found by
    // searching under parent.
    inflater.inflate(R.layout.layout_settings_websub, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSettingsWebsubBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out here with id holding the failed view's id; the return inside is
    // reached only when all thirteen are found.
    missingId: {
      id = R.id.cv_subTitle;
      // The lookup's result type is taken from the variable, so a view with this id that is not a
      // MaterialCardView fails with a ClassCastException at this assignment, not with the
      // missing-view error.
      MaterialCardView cvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvSubTitle == null) {
        break missingId;
      }

      id = R.id.gl_begin;
      // Guidelines are views too, so each must be present under the root just like the text views.
      Guideline glBegin = ViewBindings.findChildViewById(rootView, id);
      if (glBegin == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.tv_contactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_emailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_emailValue;
      TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_premiumTitle;
      TextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_premiumValue;
      TextView tvPremiumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumValue == null) {
        break missingId;
      }

      id = R.id.tv_renewDate;
      TextView tvRenewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDate == null) {
        break missingId;
      }

      id = R.id.tv_renewHint;
      TextView tvRenewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewHint == null) {
        break missingId;
      }

      id = R.id.tv_supportTitle;
      TextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when all twelve earlier views were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new LayoutSettingsWebsubBinding(rootView, cvSubTitle, glBegin, glEnd, tvContactUs,
          tvEmailTitle, tvEmailValue, tvManage, tvPremiumTitle, tvPremiumValue, tvRenewDate,
          tvRenewHint, tvSupportTitle, tvTitle);
    }
    // Builds the message from the id of the failed lookup, the only id still assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
