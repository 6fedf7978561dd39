/*
 * View binding for a debug screen with a back button and six action buttons. The inflate overloads
 * build the view tree and pass it to bind, which checks seven required children in a fixed order
 * and either returns a binding holding them or throws with the first missing id. The screen's code
 * reads the buttons from the public final fields to attach its handlers and shows getRoot().
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;

/**
 * Binds fragment_debug_menu, the list of debug actions.
 */
public final class FragmentDebugMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnClearData;

  @NonNull
  public final MaterialButton btnConfig;

  @NonNull
  public final MaterialButton btnEnvironment;

  @NonNull
  public final MaterialButton btnFenlavikDebugger;

  @NonNull
  public final MaterialButton btnLocale;

  @NonNull
  public final MaterialButton btnTestSomething;

  /**
   * Receives only views that bind has already found, so none of the public fields is ever null.
   */
  private FragmentDebugMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnClearData, @NonNull MaterialButton btnConfig,
      @NonNull MaterialButton btnEnvironment, @NonNull MaterialButton btnFenlavikDebugger,
      @NonNull MaterialButton btnLocale, @NonNull MaterialButton btnTestSomething) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearData = btnClearData;
    this.btnConfig = btnConfig;
    this.btnEnvironment = btnEnvironment;
    this.btnFenlavikDebugger = btnFenlavikDebugger;
    this.btnLocale = btnLocale;
    this.btnTestSomething = btnTestSomething;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller has to attach getRoot() itself.
   */
  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_debug_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the root of this layout: the children are searched beneath it, and it is
   * cast to LinearLayout at the end.
   */
  @NonNull
  public static FragmentDebugMenuBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the first missing view in the error below.
    int id;
    missingId: {
      // The lookups run in this order, and that order decides which id is reported when several
      // are missing. For example, a layout lacking both btn_config and btn_locale fails naming
      // btn_config.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_data;
      MaterialButton btnClearData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.btn_config;
      MaterialButton btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btn_environment;
      MaterialButton btnEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (btnEnvironment == null) {
        break missingId;
      }

      id = R.id.btn_fenlavik_debugger;
      MaterialButton btnFenlavikDebugger = ViewBindings.findChildViewById(rootView, id);
      if (btnFenlavikDebugger == null) {
        break missingId;
      }

      id = R.id.btn_locale;
      MaterialButton btnLocale = ViewBindings.findChildViewById(rootView, id);
      if (btnLocale == null) {
        break missingId;
      }

      id = R.id.btn_test_something;
      MaterialButton btnTestSomething = ViewBindings.findChildViewById(rootView, id);
      if (btnTestSomething == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentDebugMenuBinding((LinearLayout) rootView, btnBack, btnClearData,
          btnConfig, btnEnvironment, btnFenlavikDebugger, btnLocale, btnTestSomething);
    }
    // getResourceName gives the package:type/name form of the id that was being looked up when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
