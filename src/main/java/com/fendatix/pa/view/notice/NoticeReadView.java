/*
 * Receives the raw BaseResult from a notice-read submission.
 */
package com.fendatix.pa.view.notice;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface NoticeReadView extends RxBaseView{

    void showSubmitResult(BaseResult result);
}
