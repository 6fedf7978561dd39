/*
 * Gives typed access to the nine views of the notification history screen: back, clear and filter
 * buttons, the list, two TabItemView tabs, a ProgressBar, and the empty-state text and
 * LinearLayout. Both inflate overloads inflate R.layout.fragment_notification_history into a
 * ConstraintLayout root and pass it to bind, which finds each view by id in field order and throws
 * on the first missing one. An instance only exposes these fixed references.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.TabItemView;

/**
 * Binds fragment_notification_history.
 */
public final class FragmentNotificationHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout itself, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noBlockedText;

  @NonNull
  public final TabItemView notificationTab;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabItemView spamTab;

  @NonNull
  public final LinearLayout vgEmptyPlaceholder;

  /**
   * Private and fed only by bind, which passes each view after a non-null check, so all nine
   * fields are non-null.
   */
  private FragmentNotificationHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnClear,
      @NonNull MaterialButton btnFilter, @NonNull RecyclerView list,
      @NonNull TextView noBlockedText, @NonNull TabItemView notificationTab,
      @NonNull ProgressBar progress, @NonNull TabItemView spamTab,
      @NonNull LinearLayout vgEmptyPlaceholder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.list = list;
    this.noBlockedText = noBlockedText;
    this.notificationTab = notificationTab;
    this.progress = progress;
    this.spamTab = spamTab;
    this.vgEmptyPlaceholder = vgEmptyPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached makes inflate return the layout's root instead of parent, and bind needs
   * that root. The root joins parent only when attachToParent is true, and a null parent then
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentNotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, then looks up a descendant of rootView. A null result breaks out, and a
    // view of the wrong type throws ClassCastException at the assignment.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_blocked_text;
      TextView noBlockedText = ViewBindings.findChildViewById(rootView, id);
      if (noBlockedText == null) {
        break missingId;
      }

      // notificationTab and spamTab share the TabItemView type but use separate ids, so each
      // lookup returns its own instance.
      id = R.id.notification_tab;
      TabItemView notificationTab = ViewBindings.findChildViewById(rootView, id);
      if (notificationTab == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spam_tab;
      TabItemView spamTab = ViewBindings.findChildViewById(rootView, id);
      if (spamTab == null) {
        break missingId;
      }

      id = R.id.vg_empty_placeholder;
      LinearLayout vgEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyPlaceholder == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires a ConstraintLayout root.
      return new FragmentNotificationHistoryBinding((ConstraintLayout) rootView, btnBack, btnClear,
          btnFilter, list, noBlockedText, notificationTab, progress, spamTab, vgEmptyPlaceholder);
    }
    // Example: if progress is missing, the first six views are found and id holds R.id.progress.
    // spam_tab and vg_empty_placeholder are never checked, and the message ends with the resource
    // name of progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
