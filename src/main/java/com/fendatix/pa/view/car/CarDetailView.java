/*
 * Car detail screen callbacks; unlike CarInfoView, showCarLocation takes coordinates only, with no
 * address string.
 */
package com.fendatix.pa.view.car;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.CarInfoBean;

/**
 * 车辆详情
 * <p><p/>
 */
public interface CarDetailView extends RxLceeView<CarInfoBean> {

    void showMessage(String msg);

    void showCarLocation(double lat, double lng);

    void refreshCars(boolean showRefreshing);

    void showTotalPages(int totalPages);
}
