/*
 * Wires the wallet layout into a MyWalletActivity. For each id it finds the required view in
 * source and casts it into the matching target field. Clickable ids also get a debouncing listener
 * that forwards to target.onClick, which dispatches on the view id. bind must run before the
 * activity reads these fields; unbind only nulls the eleven stored fields.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;

public class MyWalletActivity$$ViewBinder<T extends com.fendatix.pa.ui.activity.wallet.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_item_1, "field 'll_item_1' and method 'onClick'");
    target.ll_item_1 = finder.castView(view, R.id.ll_item_1, "field 'll_item_1'");
    // The debouncing wrapper drops taps that arrive while a previous one is still pending, so a
    // quick double tap opens a detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_2, "field 'll_item_2' and method 'onClick'");
    target.ll_item_2 = finder.castView(view, R.id.ll_item_2, "field 'll_item_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_3, "field 'll_item_3' and method 'onClick'");
    target.ll_item_3 = finder.castView(view, R.id.ll_item_3, "field 'll_item_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_item_4, "field 'll_item_4' and method 'onClick'");
    target.ll_item_4 = finder.castView(view, R.id.ll_item_4, "field 'll_item_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgAsk is both stored and clickable; its tap shows the balance formula toast.
    view = finder.findRequiredView(source, R.id.id_ask, "field 'imgAsk' and method 'onClick'");
    target.imgAsk = finder.castView(view, R.id.id_ask, "field 'imgAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvChargeMoney receives the plain recharge balance text written in showWallet.
    view = finder.findRequiredView(source, R.id.tv_charge_money, "field 'tvChargeMoney'");
    target.tvChargeMoney = finder.castView(view, R.id.tv_charge_money, "field 'tvChargeMoney'");
    view = finder.findRequiredView(source, R.id.item_num_1, "field 'tvItemNum1'");
    target.tvItemNum1 = finder.castView(view, R.id.item_num_1, "field 'tvItemNum1'");
    view = finder.findRequiredView(source, R.id.item_num_2, "field 'tvItemNum2'");
    target.tvItemNum2 = finder.castView(view, R.id.item_num_2, "field 'tvItemNum2'");
    view = finder.findRequiredView(source, R.id.item_num_3, "field 'tvItemNum3'");
    target.tvItemNum3 = finder.castView(view, R.id.item_num_3, "field 'tvItemNum3'");
    // item_num_5 fills tvItemNum5, the free-hours line written in showWallet.
    view = finder.findRequiredView(source, R.id.item_num_5, "field 'tvItemNum5'");
    target.tvItemNum5 = finder.castView(view, R.id.item_num_5, "field 'tvItemNum5'");
    // tv_return and tv_recharge only receive listeners and are not stored, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are dropped here; listeners set in bind are not removed.
    target.tvBalance = null;
    target.ll_item_1 = null;
    target.ll_item_2 = null;
    target.ll_item_3 = null;
    target.ll_item_4 = null;
    target.imgAsk = null;
    target.tvChargeMoney = null;
    target.tvItemNum1 = null;
    target.tvItemNum2 = null;
    target.tvItemNum3 = null;
    target.tvItemNum5 = null;
  }
}
