/*
 * Minimal view contract that only lets a presenter show a text message.
 */
package com.fendatix.pa.view;

import com.fendatix.common.base.RxBaseView;

public interface MessageView extends RxBaseView {
    void showMessage(String msg);
}
