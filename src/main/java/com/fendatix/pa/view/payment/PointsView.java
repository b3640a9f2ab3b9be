/*
 * List view contract for points, plus a count callback.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.PointsBean;

public interface PointsView extends RxLceeView<PointsBean> {
    void showCount(int count);
}
