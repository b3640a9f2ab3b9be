/*
 * Non-paged charging pile view that receives the whole BaseResult-wrapped list at once, so the
 * implementer must inspect the result itself.
 */
package com.fendatix.pa.view.charging;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseListBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ChargingPileBean;

/**
 * 充电桩接口
 * <p><p/>
 */
public interface ChargingPileView extends RxBaseView {

    void showPiles(BaseResult<BaseListBean<ChargingPileBean>> result);
}
