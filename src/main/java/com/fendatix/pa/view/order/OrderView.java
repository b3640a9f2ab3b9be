/*
 * Paged OrderBean list through RxLceeView, with the page total reported separately.
 */
package com.fendatix.pa.view.order;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.OrderBean;

/**
 *订单列表
 * <p><p/>
 */
public interface OrderView extends RxLceeView<OrderBean> {

    void showTotalPages(int totalPages);
}
