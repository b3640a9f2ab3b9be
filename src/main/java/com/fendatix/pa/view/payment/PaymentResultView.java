/*
 * View callback that receives the wrapped result of a payment.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface PaymentResultView extends RxBaseView {
    void onResult(BaseResult result);
}
