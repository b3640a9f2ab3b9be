/*
 * List view contract for free hours, plus a count callback.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.FreeHoursBean;

public interface FreeHoursView extends RxLceeView<FreeHoursBean> {
    void showCount(int count);
}
