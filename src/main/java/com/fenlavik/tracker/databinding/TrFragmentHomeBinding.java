/*
 * Typed view access for the debugger's home screen layout. It has a ScrollView root and four
 * TextViews for general info, SDK data, tracker config and tracker data. inflate creates the tree
 * and calls bind, and bind looks up each TextView by id before building the binding.
 */
package com.fenlavik.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlavik.tracker.R;

/** A view binding for the tr_fragment_home.xml layout file. */
public final class TrFragmentHomeBinding implements ViewBinding {

  /** The root view. */
  private final ScrollView rootView;

  /** tv_generalInfo. */
  public final TextView tvGeneralInfo;

  /** tv_sdkData. */
  public final TextView tvSdkData;

  /** tv_trackerConfig. */
  public final TextView tvTrackerConfig;

  /** tv_trackerData. */
  public final TextView tvTrackerData;

  private TrFragmentHomeBinding(ScrollView rootView, TextView tvGeneralInfo, TextView tvSdkData, TextView tvTrackerConfig, TextView tvTrackerData) {
    this.rootView = rootView;
    this.tvGeneralInfo = tvGeneralInfo;
    this.tvSdkData = tvSdkData;
    this.tvTrackerConfig = tvTrackerConfig;
    this.tvTrackerData = tvTrackerData;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is neither given a container's layout params nor attached.
   */
  public static TrFragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached. When attachToParent is true it is then added with
    // addView, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.tr_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrFragmentHomeBinding bind(View rootView) {
    int id;
    // The lookups run in the order general info, SDK data, tracker config, tracker data. id is
    // reassigned before each one, so after a break it names the first view that failed. For
    // example, if tv_sdkData and tv_trackerData are both absent, the error names tv_sdkData.
    missingId: {
      id = R.id.tv_generalInfo;
      TextView tvGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralInfo == null) {
        break missingId;
      }

      id = R.id.tv_sdkData;
      TextView tvSdkData = ViewBindings.findChildViewById(rootView, id);
      if (tvSdkData == null) {
        break missingId;
      }

      id = R.id.tv_trackerConfig;
      TextView tvTrackerConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerConfig == null) {
        break missingId;
      }

      id = R.id.tv_trackerData;
      TextView tvTrackerData = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerData == null) {
        break missingId;
      }

      // Only when all four lookups succeed is the root cast to ScrollView, the layout's root type,
      // and the binding built.
      return new TrFragmentHomeBinding((ScrollView) rootView, tvGeneralInfo, tvSdkData, tvTrackerConfig, tvTrackerData);
    }
    // The failed id is turned into its resource name, so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
