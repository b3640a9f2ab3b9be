/*
 * Receives the raw BaseResult after a feedback submission completes.
 */
package com.fendatix.pa.view.feedback;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface FeedbackSubmitView extends RxBaseView {

    void showSubmitResult(BaseResult result);

}
