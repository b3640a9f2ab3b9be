/*
 * Receives the raw BaseResult of a profile edit request.
 */
package com.fendatix.pa.view.user;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface ProfileEditView extends RxBaseView {

    void showEditResult(BaseResult result);
}
