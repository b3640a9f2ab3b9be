/*
 * List view contract for city share coins that also receives a total count.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.CityShareCoinsBean;

public interface CityShareCoinsView extends RxLceeView<CityShareCoinsBean> {
    void showCount(int count);
}
