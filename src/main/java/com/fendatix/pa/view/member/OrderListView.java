/*
 * Paged order list view that adds a page total to RxLceeView's OrderBean callbacks.
 */
package com.fendatix.pa.view.member;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.OrderBean;

/**
 *
 * 订单列表
 * <p><p/>
 */
public interface OrderListView extends RxLceeView<OrderBean>{

    void showTotalPages(int totalPages);
}
