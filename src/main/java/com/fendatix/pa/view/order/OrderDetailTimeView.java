/*
 * Order detail view that loads OrderDetailBean and additionally receives time bar data and a
 * boolean renewal outcome.
 */
package com.fendatix.pa.view.order;

import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.bean.OrderDetailBean;
import com.fendatix.pa.bean.TimeBarBean;

/**
 * 订单详情
 * <p><p/>
 */
public interface OrderDetailTimeView extends RxLceView<OrderDetailBean> {

    void showTimeBar(TimeBarBean data);

    /**
     * Whether the renewal was accepted.
     */
    void showReorderResult(boolean success);
}
