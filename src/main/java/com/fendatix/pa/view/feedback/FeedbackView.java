/*
 * Receives the untyped BaseResult returned for a feedback request.
 */
package com.fendatix.pa.view.feedback;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface FeedbackView extends RxBaseView {

    void showResult(BaseResult result);

}
