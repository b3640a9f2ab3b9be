package com.fendatix.common.base;

/**
 * What every presenter's view offers: the activity it lives in and the modal loading dialog.
 */
public interface RxBaseView {

    RxBaseActivity getRxContext();

    /**
     * The same activity as getRxContext.
     */
    RxBaseActivity getViewContext();

    void showModalLoading();

    void closeModalLoading();
}
