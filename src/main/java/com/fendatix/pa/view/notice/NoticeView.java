/*
 * Receives the untyped BaseResult of a notice request.
 */
package com.fendatix.pa.view.notice;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

public interface NoticeView extends RxBaseView{

    void showNoticeResult(BaseResult result);
}
