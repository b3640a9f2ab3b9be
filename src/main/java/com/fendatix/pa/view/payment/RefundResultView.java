/*
 * View callback that receives the wrapped result of a refund.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface RefundResultView extends RxBaseView {
    void onResult(BaseResult result);
}
