/*
 * Adapts AddressActivity's navigation handler to View.OnClickListener so it can be set on a view;
 * each click goes straight to onNavigationClicked with the clicked view.
 */
package com.fendatix.pa.ui.activity.auth;

/**
 * Forwards every click to AddressActivity.onNavigationClicked and keeps the activity for as long as the
 * listener lives.
 */
final class AddressClickListener implements android.view.View.OnClickListener {
  private final com.fendatix.pa.ui.activity.auth.AddressActivity activity;

  private AddressClickListener(com.fendatix.pa.ui.activity.auth.AddressActivity activity) {
    this.activity = activity;
  }

  private static android.view.View.OnClickListener newListener(com.fendatix.pa.ui.activity.auth.AddressActivity activity) {
    return new com.fendatix.pa.ui.activity.auth.AddressClickListener(activity);
  }

  /**
   * The only way to get an instance, since the constructor and newListener are private; create
   * simply delegates to newListener.
   */
  public static android.view.View.OnClickListener create(com.fendatix.pa.ui.activity.auth.AddressActivity activity) {
    return newListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    activity.onNavigationClicked(view);
  }
}
