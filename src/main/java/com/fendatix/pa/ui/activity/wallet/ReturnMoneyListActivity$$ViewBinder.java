/*
 * Binds the refund screen's views onto the activity for ButterKnife. bind first lets the parent
 * list binder bind its own views, then looks up each view this screen requires in source, casts it
 * and stores it on the target. The submit/cancel button also gets a click listener that forwards
 * to target.onClick. unbind runs the parent's unbind and then clears the same five fields, so the
 * activity no longer holds those views.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class ReturnMoneyListActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.wallet.ReturnMoneyListActivity> extends com.fendatix.pa.rxapp.RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder must run first so that the inherited list views are bound before this
    // screen's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.id_return_money_list_return_money, "field 'mTxtMoney'");
    target.mTxtMoney = finder.castView(view, R.id.id_return_money_list_return_money, "field 'mTxtMoney'");
    view = finder.findRequiredView(source, R.id.id_return_money_list_return_tips, "field 'mMoneyTips'");
    target.mMoneyTips = finder.castView(view, R.id.id_return_money_list_return_tips, "field 'mMoneyTips'");
    view = finder.findRequiredView(source, R.id.id_return_money_list_timeline_recyclerView, "field 'mTimelineRecyclerView'");
    target.mTimelineRecyclerView = finder.castView(view, R.id.id_return_money_list_timeline_recyclerView, "field 'mTimelineRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_return_money_list_tips_top, "field 'mTipsTop'");
    target.mTipsTop = finder.castView(view, R.id.id_return_money_list_tips_top, "field 'mTipsTop'");
    view = finder.findRequiredView(source, R.id.id_btn_submit_or_cancel, "field 'mBtnSubmitOrCancel' and method 'onClick'");
    target.mBtnSubmitOrCancel = finder.castView(view, R.id.id_btn_submit_or_cancel, "field 'mBtnSubmitOrCancel'");
    // DebouncingOnClickListener drops a repeat tap that arrives right after one was handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    // The parent is unbound first, and then only the fields bound in bind are nulled here.
    super.unbind(target);

    target.mTxtMoney = null;
    target.mMoneyTips = null;
    target.mTimelineRecyclerView = null;
    target.mTipsTop = null;
    target.mBtnSubmitOrCancel = null;
  }
}
