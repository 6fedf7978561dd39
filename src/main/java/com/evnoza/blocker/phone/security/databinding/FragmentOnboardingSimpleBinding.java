/*
 * Gives typed access to the enable button and title of the simple onboarding screen, rooted in a
 * ConstraintLayout. The inflate overloads load R.layout.fragment_onboarding_simple and pass it to
 * bind, which requires both views and throws when one is absent.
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
import com.google.android.material.button.MaterialButton;

import com.evnoza.blocker.phone.security.R;

/**
 * Binds fragment_onboarding_simple.
 */
public final class FragmentOnboardingSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEnable;

  @NonNull
  public final TextView tvTitle;

  private FragmentOnboardingSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEnable, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent by hand only when attachToParent is true,
   * and that case needs a non-null parent. Either way the layout root, not parent, goes to bind.
   */
  @NonNull
  public static FragmentOnboardingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so the error below names the first missing view; with
    // btn_enable absent, tv_title is never searched.
    missingId: {
      id = R.id.btn_enable;
      MaterialButton btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentOnboardingSimpleBinding((ConstraintLayout) rootView, btnEnable, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
