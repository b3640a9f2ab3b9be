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
     * Visibility is set separately from the data, so the bar can be hidden without supplying new
     * data.
     */
    void setTimeBarVisible(boolean visible);
}
