/*
 * Single callback signalling that login succeeded, with no data passed.
 */
package com.fendatix.pa.view.settings;

import com.fendatix.common.base.RxBaseView;

public interface RefreshView extends RxBaseView {

    void onLoginSuccess();
}
