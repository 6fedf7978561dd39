/*
 * Inflates R.layout.dialog_fragment_history_storage and binds its close ImageButton, OK
 * MaterialButton, RadioGroup and title TextView as public final fields beside the ConstraintLayout
 * root. inflate delegates to bind, which looks the four children up by id in order. It either
 * builds a binding with all of them or throws NullPointerException naming the first one absent.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evnoza.blocker.phone.security.R;

public final class DialogFragmentHistoryStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final TextView title;

  private DialogFragmentHistoryStorageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton btnClose, @NonNull final MaterialButton btnOk,
      @NonNull final RadioGroup radio, @NonNull final TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.radio = radio;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHistoryStorageBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHistoryStorageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only for layout params; the root is added to parent in the next step when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_fragment_history_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHistoryStorageBinding bind(@NonNull final View rootView) {
    // Reassigned before each lookup so that, after any break, it names the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.btn_close;
      final ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      final MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The RadioGroup is fetched as a whole; its individual radio buttons get no fields here.
      id = R.id.radio;
      final RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFragmentHistoryStorageBinding((ConstraintLayout) rootView, btnClose, btnOk,
          radio, title);
    }
    // For example, a layout lacking the radio group yields a message ending in package:id/radio,
    // and title is not looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
