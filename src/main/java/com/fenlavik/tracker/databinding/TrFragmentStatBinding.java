/*
 * Typed view access for the debugger's statistics screen layout, a ScrollView with a single
 * TextView. inflate builds the tree and hands it to bind. bind checks that the TextView exists by
 * id and returns the binding, or throws with that id's resource name.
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

/** A view binding for the tr_fragment_stat.xml layout file. */
public final class TrFragmentStatBinding implements ViewBinding {

  /** The root view. */
  private final ScrollView rootView;

  /** tv_stat. */
  public final TextView tvStat;

  private TrFragmentStatBinding(ScrollView rootView, TextView tvStat) {
    this.rootView = rootView;
    this.tvStat = tvStat;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container and leaves the view unattached.
   */
  public static TrFragmentStatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrFragmentStatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent only decides whether the finished view is added to parent with addView;
    // inflation itself never attaches it.
    View root = inflater.inflate(R.layout.tr_fragment_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrFragmentStatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_stat;
      // A null result means tv_stat is not among the root's descendants, which breaks out to the
      // error path.
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      // Reached only when tv_stat was found; the root is cast to ScrollView, this layout's root
      // type.
      return new TrFragmentStatBinding((ScrollView) rootView, tvStat);
    }
    // The failed id is resolved to its resource name so the message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
