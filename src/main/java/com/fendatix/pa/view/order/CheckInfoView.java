/*
 * Vehicle-inspection view that loads CheckInfoBean through RxLceView and separately takes
 * showCheckResult's raw BaseResult.
 */
package com.fendatix.pa.view.order;

import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CheckInfoBean;

/**
 *验车
 * <p><p/>
 */
public interface CheckInfoView extends RxLceView<CheckInfoBean> {

    void showCheckResult(BaseResult result);
}
