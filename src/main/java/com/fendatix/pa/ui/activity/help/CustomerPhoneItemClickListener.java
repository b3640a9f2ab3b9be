/*
 * Item click listener for the customer-service list. It passes the number array captured at
 * creation, together with the adapter view, row view, position and id of the click, to
 * onCustomerPhoneClick. Carrying the array here means the activity's array can stay a local
 * variable of init.
 */
package com.fendatix.pa.ui.activity.help;

import android.view.View;
import android.widget.AdapterView;

final class CustomerPhoneItemClickListener implements AdapterView.OnItemClickListener {
  private final ContactCustomerServiceActivity activity;

  /**
   * Indexed by the clicked position, so it must line up row for row with the adapter's data.
   */
  private final String[] csPhones;

  private CustomerPhoneItemClickListener(ContactCustomerServiceActivity activity,
      String[] csPhones) {
    this.activity = activity;
    this.csPhones = csPhones;
  }

  public static AdapterView.OnItemClickListener create(ContactCustomerServiceActivity activity,
      String[] csPhones) {
    return new CustomerPhoneItemClickListener(activity, csPhones);
  }

  private static AdapterView.OnItemClickListener newInstance(
      ContactCustomerServiceActivity activity, String[] csPhones) {
    return new CustomerPhoneItemClickListener(activity, csPhones);
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    activity.onCustomerPhoneClick(csPhones, adapterView, view, i, l);
  }
}
