/*
 * Paged charging-pile list view that adds a page total on top of RxLceeView's callbacks.
 */
package com.fendatix.pa.view.charging;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.ChargingPileBean;

/**
 *充电桩列表
 * <p><p/>
 */
public interface ChargingPileListView extends RxLceeView<ChargingPileBean> {

    void showTotalPages(int totalPages);
}
