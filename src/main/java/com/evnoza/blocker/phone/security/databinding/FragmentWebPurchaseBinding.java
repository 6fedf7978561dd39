/*
 * Gives the web purchase screen typed access to its continue button, e-mail field, error text and
 * progress bar. Either inflate overload inflates the layout and calls bind. bind finds the four
 * views by id in that order and builds the binding only when all are present. The root here is a
 * LinearLayout rather than the ConstraintLayout the other screens use.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;

/**
 * Binds fragment_web_purchase: the e-mail field, its error line, and the continue button with
 * the progress shown in its place.
 */
public final class FragmentWebPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar progress;

  private FragmentWebPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull EditText email, @NonNull TextView error,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.email = email;
    this.error = error;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater does not attach the root to
    // it. addView does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebPurchaseBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the first missing view in the error below.
    int id;
    // The first null lookup breaks to the throw below. For example, if only error is absent,
    // btn_continue and email are found and the message names error.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast to LinearLayout, so changing the layout's root type would make this throw
      // ClassCastException.
      return new FragmentWebPurchaseBinding((LinearLayout) rootView, btnContinue, email, error,
          progress);
    }
    // Turns the integer id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
