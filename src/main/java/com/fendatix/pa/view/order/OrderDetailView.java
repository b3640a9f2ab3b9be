/*
 * Order detail view; showDetailResult passes a success flag together with a message to display.
 */
package com.fendatix.pa.view.order;

import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.bean.OrderDetailBean;

/**
 *订单详情
 * <p><p/>
 */
public interface OrderDetailView extends RxLceView<OrderDetailBean> {

    void showDetailResult(boolean success, String message);
}
