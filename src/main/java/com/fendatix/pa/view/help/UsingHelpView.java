/*
 * Receives the BaseResult-wrapped UsingHelpBean holding the usage help content for display.
 */
package com.fendatix.pa.view.help;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.UsingHelpBean;

/**
 *
 * 用车详解
 * <p><p/>
 */
public interface UsingHelpView extends RxBaseView {
    void showHelp(BaseResult<UsingHelpBean> result);
}
