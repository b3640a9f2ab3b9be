/*
 * Member action view with separate callbacks for a thrown failure and a returned BaseResult.
 */
package com.fendatix.pa.view.member;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface MemberErrorView extends RxBaseView {

    void showFailure(Throwable throwable);

    void showResult(BaseResult result);
}
