/*
 * Callbacks a presenter uses to push car details, a car's position with its address, status
 * messages and the page total to the car info screen.
 */
package com.fendatix.pa.view;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.CarInfoBean;

/**
 *车辆详情
 * <p><p/>
 */

public interface CarInfoView extends RxLceeView<CarInfoBean> {

    void showCarLocation(double lat, double lng, String address);

    void showMessage(String msg);

    void showTotalPages(int totalPages);

    void refreshCars(boolean showRefreshing);
}
