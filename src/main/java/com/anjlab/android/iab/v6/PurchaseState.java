/*
 * Names four states of a purchase, from success to subscription expiry.
 */
package com.anjlab.android.iab.v6;

public enum PurchaseState {
    PurchasedSuccessfully,
    Canceled,
    Refunded,
    SubscriptionExpired;

    PurchaseState() {
    }
}
