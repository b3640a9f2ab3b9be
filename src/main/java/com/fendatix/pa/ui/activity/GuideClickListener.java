/*
 * Click listener that holds one NewGuideActivity$1 and forwards each click, with the clicked view,
 * to NewGuideActivity$1.access$4400; create and newInstance each build a new instance.
 */
package com.fendatix.pa.ui.activity;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
  private final NewGuideActivity$1 owner;

  private GuideClickListener(NewGuideActivity$1 owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(NewGuideActivity$1 owner) {
    return new GuideClickListener(owner);
  }

  private static View.OnClickListener newInstance(NewGuideActivity$1 owner) {
    return new GuideClickListener(owner);
  }

  @Override public void onClick(View v) {
    NewGuideActivity$1.access$4400(owner, v);
  }
}
