/*
 * Binds the views of the tr_fragment_test layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up each required child by ID. bind then either constructs the
 * binding or throws an exception naming the first ID it could not find. The root must be a
 * ScrollView and serves both as getRoot's result and as the svRoot field. Because the constructor
 * is private, instances come only from inflate or bind.
 */
package com.fenlavik.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlavik.tracker.R;

/** A view binding for the tr_fragment_test.xml layout file. */
public final class TrFragmentTestBinding implements ViewBinding {

  /** The root view. */
  private final ScrollView rootView;

  /** btn_checkIfOrganic. */
  public final Button btnCheckIfOrganic;

  /** btn_registerPurchase. */
  public final Button btnRegisterPurchase;

  /** btn_sendAlive. */
  public final Button btnSendAlive;

  /** btn_sendAliveWithRetry. */
  public final Button btnSendAliveWithRetry;

  /** btn_sendInstall. */
  public final Button btnSendInstall;

  /** btn_sendInstallWithRetry. */
  public final Button btnSendInstallWithRetry;

  /** btn_sendPurchase. */
  public final Button btnSendPurchase;

  /** btn_sendWhoAmI. */
  public final Button btnSendWhoAmI;

  /** btn_sendWhoAmIWithRetry. */
  public final Button btnSendWhoAmIWithRetry;

  /** et_referrer. */
  public final EditText etReferrer;

  /** rb_dev. */
  public final RadioButton rbDev;

  /** rb_prod. */
  public final RadioButton rbProd;

  /** rb_stub. */
  public final RadioButton rbStub;

  /** sv_root. */
  public final ScrollView svRoot;

  /** tv_purchaseInfo. */
  public final TextView tvPurchaseInfo;

  /**
   * Only reachable from bind, after every child lookup has succeeded, so no argument is null.
   */
  private TrFragmentTestBinding(ScrollView rootView, Button btnCheckIfOrganic, Button btnRegisterPurchase,
      Button btnSendAlive, Button btnSendAliveWithRetry, Button btnSendInstall,
      Button btnSendInstallWithRetry, Button btnSendPurchase, Button btnSendWhoAmI,
      Button btnSendWhoAmIWithRetry, EditText etReferrer, RadioButton rbDev, RadioButton rbProd,
      RadioButton rbStub, ScrollView svRoot, TextView tvPurchaseInfo) {
    this.rootView = rootView;
    this.btnCheckIfOrganic = btnCheckIfOrganic;
    this.btnRegisterPurchase = btnRegisterPurchase;
    this.btnSendAlive = btnSendAlive;
    this.btnSendAliveWithRetry = btnSendAliveWithRetry;
    this.btnSendInstall = btnSendInstall;
    this.btnSendInstallWithRetry = btnSendInstallWithRetry;
    this.btnSendPurchase = btnSendPurchase;
    this.btnSendWhoAmI = btnSendWhoAmI;
    this.btnSendWhoAmIWithRetry = btnSendWhoAmIWithRetry;
    this.etReferrer = etReferrer;
    this.rbDev = rbDev;
    this.rbProd = rbProd;
    this.rbStub = rbStub;
    this.svRoot = svRoot;
    this.tvPurchaseInfo = tvPurchaseInfo;
  }

  /**
   * Returns the same ScrollView that was stored in svRoot.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static TrFragmentTestBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToParent false, the inflated tree stays detached and the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static TrFragmentTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true. The parent is still passed so
    // the root gets layout parameters from it. When attaching is requested, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tr_fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TrFragmentTestBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that failed. Code
    // after the block therefore runs only on failure.
    missingId: {
      id = R.id.btn_checkIfOrganic;
      Button btnCheckIfOrganic = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIfOrganic == null) {
        break missingId;
      }

      id = R.id.btn_registerPurchase;
      Button btnRegisterPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterPurchase == null) {
        break missingId;
      }

      id = R.id.btn_sendAlive;
      Button btnSendAlive = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAlive == null) {
        break missingId;
      }

      id = R.id.btn_sendAliveWithRetry;
      Button btnSendAliveWithRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAliveWithRetry == null) {
        break missingId;
      }

      id = R.id.btn_sendInstall;
      Button btnSendInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInstall == null) {
        break missingId;
      }

      id = R.id.btn_sendInstallWithRetry;
      Button btnSendInstallWithRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInstallWithRetry == null) {
        break missingId;
      }

      id = R.id.btn_sendPurchase;
      Button btnSendPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPurchase == null) {
        break missingId;
      }

      id = R.id.btn_sendWhoAmI;
      Button btnSendWhoAmI = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWhoAmI == null) {
        break missingId;
      }

      id = R.id.btn_sendWhoAmIWithRetry;
      Button btnSendWhoAmIWithRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWhoAmIWithRetry == null) {
        break missingId;
      }

      id = R.id.et_referrer;
      EditText etReferrer = ViewBindings.findChildViewById(rootView, id);
      if (etReferrer == null) {
        break missingId;
      }

      id = R.id.rb_dev;
      RadioButton rbDev = ViewBindings.findChildViewById(rootView, id);
      if (rbDev == null) {
        break missingId;
      }

      id = R.id.rb_prod;
      RadioButton rbProd = ViewBindings.findChildViewById(rootView, id);
      if (rbProd == null) {
        break missingId;
      }

      id = R.id.rb_stub;
      RadioButton rbStub = ViewBindings.findChildViewById(rootView, id);
      if (rbStub == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly. A layout whose root is not a ScrollView
      // fails here with a ClassCastException instead of the missing-view exception.
      ScrollView svRoot = (ScrollView) rootView;

      // This lookup comes after the root cast, so a non-ScrollView root is reported before a
      // missing purchase-info text view.
      id = R.id.tv_purchaseInfo;
      TextView tvPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseInfo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as svRoot, so both fields refer to one view.
      return new TrFragmentTestBinding((ScrollView) rootView, btnCheckIfOrganic,
          btnRegisterPurchase, btnSendAlive, btnSendAliveWithRetry, btnSendInstall,
          btnSendInstallWithRetry, btnSendPurchase, btnSendWhoAmI, btnSendWhoAmIWithRetry,
          etReferrer, rbDev, rbProd, rbStub, svRoot, tvPurchaseInfo);
    }
    // Turns the failing numeric ID into its resource name so the message names the view, for
    // example the name of rb_stub when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
