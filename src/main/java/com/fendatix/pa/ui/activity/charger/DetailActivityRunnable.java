/*
 * A Runnable that calls ChargingPileDetailActivity.showChargerOnMap each time it runs, so that
 * call can be deferred or posted. create is how instances are made.
 */
package com.fendatix.pa.ui.activity.charger;

final class DetailActivityRunnable implements Runnable {
  private final ChargingPileDetailActivity activity;

  private DetailActivityRunnable(ChargingPileDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.showChargerOnMap();
  }

  public static Runnable create(ChargingPileDetailActivity activity) {
    return new DetailActivityRunnable(activity);
  }
}
