/*
 * Gives typed access to the privacy layout: a ConstraintLayout root plus thirteen children, among
 * them two MaterialCheckBox controls, a MaterialButton, two Guidelines, two LinearLayouts and
 * several TextViews. Both inflate overloads inflate R.layout.fragment_privacy and pass the result
 * to bind. bind resolves each child in a fixed order and constructs the binding only once all
 * thirteen are found. A missing child ends the lookup at once with a NullPointerException naming
 * that child's resource, so a partly filled binding is never returned.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.evnoza.blocker.phone.security.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialButton btnGo;

  @NonNull
  public final MaterialCheckBox checkBoxPrivacy;

  @NonNull
  public final MaterialCheckBox checkBoxTerms;

  /**
   * Guideline is an invisible ConstraintLayout positioning helper, yet bind still requires it, so
   * removing either guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvText;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull MaterialButton btnGo, @NonNull MaterialCheckBox checkBoxPrivacy,
      @NonNull MaterialCheckBox checkBoxTerms, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView image, @NonNull LinearLayout layoutPrivacy,
      @NonNull LinearLayout layoutTerms, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerms, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.appName = appName;
    this.btnGo = btnGo;
    this.checkBoxPrivacy = checkBoxPrivacy;
    this.checkBoxTerms = checkBoxTerms;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.image = image;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutTerms = layoutTerms;
    this.tvErrorMessage = tvErrorMessage;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so the view returned
    // here is the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field-name order, which also decides which ID is reported when several are
      // missing.
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btn_go;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.check_box_privacy;
      MaterialCheckBox checkBoxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacy == null) {
        break missingId;
      }

      id = R.id.check_box_terms;
      MaterialCheckBox checkBoxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTerms == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // layoutPrivacy and layoutTerms are LinearLayouts found among the children; a view with the
      // same ID but another class would fail this assignment with a ClassCastException.
      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout.
      return new FragmentPrivacyBinding((ConstraintLayout) rootView, appName, btnGo, checkBoxPrivacy,
          checkBoxTerms, guideline, guideline2, image, layoutPrivacy, layoutTerms, tvErrorMessage,
          tvPrivacy, tvTerms, tvText);
    }
    // Reached only by a break. For example, if tv_error_message is absent, id still holds
    // R.id.tv_error_message, and getResourceName turns it into a package:id/tv_error_message form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
