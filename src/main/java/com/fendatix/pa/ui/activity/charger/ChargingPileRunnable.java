/*
 * Runnable that calls reloadData on the list activity when run, on whichever thread runs it. It
 * keeps the activity strongly reachable until whatever holds the runnable releases it.
 */
package com.fendatix.pa.ui.activity.charger;

final class ChargingPileRunnable implements Runnable {
  private final ChargingPileListActivity activity;

  private ChargingPileRunnable(ChargingPileListActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChargingPileListActivity activity) {
    return new ChargingPileRunnable(activity);
  }

  private static Runnable newInstance(ChargingPileListActivity activity) {
    return new ChargingPileRunnable(activity);
  }

  @Override
  public void run() {
    activity.reloadData();
  }
}
