/*
 * Typed view access for the debugger's log screen layout, a ScrollView holding one TextView.
 * inflate creates the tree from the layout and passes it to bind. bind finds the TextView by id
 * and wraps it with the root, or throws naming the missing id.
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

/** A view binding for the tr_fragment_log.xml layout file. */
public final class TrFragmentLogBinding implements ViewBinding {

  /** The root view. */
  private final ScrollView rootView;

  /** tv_log. */
  public final TextView tvLog;

  private TrFragmentLogBinding(ScrollView rootView, TextView tvLog) {
    this.rootView = rootView;
    this.tvLog = tvLog;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  public static TrFragmentLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrFragmentLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added to the parent only when asked, so bind always receives the
    // standalone root.
    View root = inflater.inflate(R.layout.tr_fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrFragmentLogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_log;
      // findChildViewById searches the root's descendants for tv_log and returns null if the
      // layout has no such view.
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // The root is cast to ScrollView, the root type of this layout.
      return new TrFragmentLogBinding((ScrollView) rootView, tvLog);
    }
    // id holds the id of tv_log here, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
