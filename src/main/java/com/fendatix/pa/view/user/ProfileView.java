/*
 * Receives the raw BaseResult of a profile request.
 */
package com.fendatix.pa.view.user;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface ProfileView extends RxBaseView {

    void showProfileResult(BaseResult result);
}
