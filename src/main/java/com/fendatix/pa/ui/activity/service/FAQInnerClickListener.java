/*
 * Keeps one FAQActivity.ChildItemHolder and, on each click, passes it with the clicked view to the
 * static FAQActivity.AnswerListAdapter.showAnswer. The handler therefore acts on the item bound at
 * creation, not on an activity.
 */
package com.fendatix.pa.ui.activity.service;

import android.view.View;

final class FAQInnerClickListener implements View.OnClickListener {
  private final FAQActivity.ChildItemHolder item;

  private FAQInnerClickListener(FAQActivity.ChildItemHolder item) {
    this.item = item;
  }

  private static View.OnClickListener createAlt(FAQActivity.ChildItemHolder item) {
    return new FAQInnerClickListener(item);
  }

  public static View.OnClickListener create(FAQActivity.ChildItemHolder item) {
    return createAlt(item);
  }

  @Override
  public void onClick(View view) {
    FAQActivity.AnswerListAdapter.showAnswer(item, view);
  }
}
