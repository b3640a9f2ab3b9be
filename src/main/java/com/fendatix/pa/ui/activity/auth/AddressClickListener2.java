/*
 * Click listener that hands each click, with its view, to onContactClicked on the AddressActivity
 * it was built for. Each call to create returns a new instance.
 */
package com.fendatix.pa.ui.activity.auth;

import android.view.View;

final class AddressClickListener2 implements View.OnClickListener {

    private final AddressActivity activity;

    private AddressClickListener2(AddressActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddressActivity activity) {
        return new AddressClickListener2(activity);
    }

    private static View.OnClickListener newInstance(AddressActivity activity) {
        return new AddressClickListener2(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onContactClicked(view);
    }
}
