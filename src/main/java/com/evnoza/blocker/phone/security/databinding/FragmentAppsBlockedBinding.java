/*
 * View binding for the blocked-apps screen layout. The inflate overloads build the view tree and
 * pass it to bind, which looks up seven required children in a fixed order and either returns a
 * binding holding them or throws with the first missing id. Callers show getRoot() and work with
 * the confirm and back buttons, select-all checkbox and row, search field, progress bar and list
 * through the public final fields.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.evnoza.blocker.phone.security.R;

/**
 * Binds fragment_apps_blocked.
 */
public final class FragmentAppsBlockedBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the binding never replaces it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btConfirm;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ConstraintLayout clSelectAll;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar rbProgress;

  @NonNull
  public final RecyclerView rvList;

  private FragmentAppsBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btConfirm, @NonNull ImageView btnBack, @NonNull CheckBox cbSelectAll,
      @NonNull ConstraintLayout clSelectAll, @NonNull EditText etSearch,
      @NonNull ProgressBar rbProgress, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btnBack = btnBack;
    this.cbSelectAll = cbSelectAll;
    this.clSelectAll = clSelectAll;
    this.etSearch = etSearch;
    this.rbProgress = rbProgress;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller has to attach getRoot() itself.
   */
  @NonNull
  public static FragmentAppsBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_apps_blocked, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the root of this layout: the children are searched beneath it, and it is
   * cast to ConstraintLayout at the end.
   */
  @NonNull
  public static FragmentAppsBlockedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out of the block reports the first child
    // not found. For example, if bt_confirm is present but btn_back is not, the error names
    // btn_back, and the checks after it never run.
    missingId: {
      id = R.id.bt_confirm;
      MaterialButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cl_select_all;
      ConstraintLayout clSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (clSelectAll == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rb_progress;
      ProgressBar rbProgress = ViewBindings.findChildViewById(rootView, id);
      if (rbProgress == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentAppsBlockedBinding((ConstraintLayout) rootView, btConfirm, btnBack,
          cbSelectAll, clSelectAll, etSearch, rbProgress, rvList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
