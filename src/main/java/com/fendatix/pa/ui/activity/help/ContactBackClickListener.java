/*
 * Toolbar navigation listener that calls onBackClick on the contact activity, which finishes it.
 * The activity is held strongly for as long as the toolbar keeps this listener.
 */
package com.fendatix.pa.ui.activity.help;

import android.view.View;

final class ContactBackClickListener implements View.OnClickListener {
  private final ContactCustomerServiceActivity activity;

  private ContactBackClickListener(ContactCustomerServiceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ContactCustomerServiceActivity activity) {
    return new ContactBackClickListener(activity);
  }

  private static View.OnClickListener newInstance(ContactCustomerServiceActivity activity) {
    return new ContactBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
