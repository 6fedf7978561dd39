/*
 * Gives typed access to the settings screen: five SettingsItemView entries, a SettingsWebSubView
 * and a disclaimer TextView, all inside a ScrollView root. Both inflate overloads inflate
 * R.layout.fragment_settings and pass it to bind, which finds the seven views by id in a fixed
 * order and throws naming the first one absent. An instance holds only these references and no
 * other state.
 */
package com.evnoza.blocker.phone.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnoza.blocker.phone.security.R;
import com.evnoza.blocker.phone.security.presentation.view.SettingsItemView;
import com.evnoza.blocker.phone.security.presentation.view.SettingsWebSubView;

/**
 * Binds fragment_settings.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * A ScrollView root, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsItemView btnBlockApps;

  @NonNull
  public final SettingsItemView btnHideOngoingNotifications;

  @NonNull
  public final SettingsItemView btnHistoryStorage;

  @NonNull
  public final SettingsItemView btnPermissions;

  @NonNull
  public final SettingsItemView btnWebSubscription;

  @NonNull
  public final SettingsWebSubView swsvWebsub;

  @NonNull
  public final TextView tvDisclaimer;

  /**
   * Private; bind passes each view only after a non-null check, so all seven public fields are set
   * and non-null.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SettingsItemView btnBlockApps, @NonNull SettingsItemView btnHideOngoingNotifications,
      @NonNull SettingsItemView btnHistoryStorage, @NonNull SettingsItemView btnPermissions,
      @NonNull SettingsItemView btnWebSubscription, @NonNull SettingsWebSubView swsvWebsub,
      @NonNull TextView tvDisclaimer) {
    this.rootView = rootView;
    this.btnBlockApps = btnBlockApps;
    this.btnHideOngoingNotifications = btnHideOngoingNotifications;
    this.btnHistoryStorage = btnHistoryStorage;
    this.btnPermissions = btnPermissions;
    this.btnWebSubscription = btnWebSubscription;
    this.swsvWebsub = swsvWebsub;
    this.tvDisclaimer = tvDisclaimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not turned into LayoutParams; the
   * returned view is detached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always told not to attach, so it returns the layout root for bind. When
   * attachToParent is true the root is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores the id before searching below rootView, so a break leaves id naming the
    // missing view; a view of the wrong type throws ClassCastException instead.
    missingId: {
      id = R.id.btn_block_apps;
      // The five SettingsItemView fields share a type but have distinct ids, so each lookup yields
      // its own view.
      SettingsItemView btnBlockApps = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockApps == null) {
        break missingId;
      }

      id = R.id.btn_hide_ongoing_notifications;
      SettingsItemView btnHideOngoingNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnHideOngoingNotifications == null) {
        break missingId;
      }

      id = R.id.btn_history_storage;
      SettingsItemView btnHistoryStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryStorage == null) {
        break missingId;
      }

      id = R.id.btn_permissions;
      SettingsItemView btnPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissions == null) {
        break missingId;
      }

      id = R.id.btn_web_subscription;
      SettingsItemView btnWebSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnWebSubscription == null) {
        break missingId;
      }

      id = R.id.swsv_websub;
      SettingsWebSubView swsvWebsub = ViewBindings.findChildViewById(rootView, id);
      if (swsvWebsub == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, btnBlockApps,
          btnHideOngoingNotifications, btnHistoryStorage, btnPermissions, btnWebSubscription,
          swsvWebsub, tvDisclaimer);
    }
    // Example: if btn_permissions is missing, the three earlier lookups succeed and id is
    // R.id.btn_permissions. The last three views are never searched, and the message ends with the
    // resource name of btn_permissions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
