/*
 * Gives typed access to the scan result screen: done and back buttons plus the result and summary
 * TextViews under a ConstraintLayout root. Both inflate overloads inflate
 * R.layout.fragment_scan_result and delegate to bind, which finds the four views by id in order
 * and throws on the first missing one.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;

/**
 * Binds fragment_scan_result: the result line, its summary and the two ways out.
 */
public final class FragmentScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btDone;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView summary;

  /**
   * Only bind constructs instances, after checking each view for null.
   */
  private FragmentScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btDone, @NonNull ImageView btnBack, @NonNull TextView result,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.btnBack = btnBack;
    this.result = result;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached lets the method return the layout root. parent, if given, supplies
   * LayoutParams and receives the root when attachToParent is true, in which case a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanResultBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the first missing view in the error below.
    int id;
    // A view found with the right id but not of the declared type throws ClassCastException on
    // assignment rather than breaking out.
    missingId: {
      id = R.id.bt_done;
      MaterialButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      return new FragmentScanResultBinding((ConstraintLayout) rootView, btDone, btnBack, result,
          summary);
    }
    // Example: with bt_done and btn_back found and result absent, id is R.id.result and summary is
    // never searched, so the message ends with the resource name of result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
