/*
 * Callbacks for the home screen, through which the presenter delivers member data, outlet and car
 * lists, orders and app info, each list or info result wrapped in BaseResult.
 */
package com.fendatix.pa.view;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.AppInfoBean;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.NewAreaOutletsBean;
import com.fendatix.pa.bean.OrderBean;

import java.util.List;

public interface HomeView extends RxBaseView {

    void showMember(MemberBean memberBean);

    /**
     * Failures arrive as a raw Throwable here, apart from the BaseResult-wrapped successes.
     */
    void showFailure(Throwable e);

    void showOutlets(BaseResult<BaseListBean<NewAreaOutletsBean>> result);

    void showCarList(BaseResult<BaseListBean<CarInfoBean>> result);

    void showOrders(BaseResult<List<OrderBean>> result);

    void showAppInfo(BaseResult<AppInfoBean> result);
}
