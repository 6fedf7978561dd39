/*
 * Stand-in for the Trustlook cloud-scan SDK (com.trustlook.sdk, not served): the cloud region a
 * client is built for. The replacement scans locally, so the region selects nothing.
 */
package com.trustlook.sdk.data;

public enum Region {
    INTL
}
