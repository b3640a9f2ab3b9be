package com.fendatix.pa.rxapp;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.common.base.RxBaseView;

/**
 * The app's base activity. It can ask for a second back press within two seconds before the
 * screen closes.
 */
public abstract class DkBaseActivity<V extends RxBaseView, P extends BasePresenter<V>> extends RxBaseActivity<V, P> {

    private static final long EXIT_INTERVAL_MILLIS = 2000;

    private boolean doubleClickExit;
    private long    lastBackPressedTime;

    public void setEnableDoubleClickExitApplication(boolean enable) {
        doubleClickExit = enable;
    }

    @Override public void onBackPressed() {
        if (doubleClickExit && System.currentTimeMillis() - lastBackPressedTime > EXIT_INTERVAL_MILLIS) {
            lastBackPressedTime = System.currentTimeMillis();
            toastS("再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }
}
