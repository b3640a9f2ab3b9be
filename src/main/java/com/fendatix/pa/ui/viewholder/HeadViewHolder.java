/*
 * Holds the header's avatar, login text, logged-in container, and name, state and phone texts, all
 * filled from the view passed to the constructor.
 */
package com.fendatix.pa.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendatix.pa.R;

public class HeadViewHolder {
    @Bind(R.id.view_avatar)
    public ImageView view_avatar;
    @Bind(R.id.tv_login)
    public TextView tv_login;
    @Bind(R.id.ll_hasLogin)
    public LinearLayout ll_hasLogin;
    @Bind(R.id.tv_name)
    public TextView tv_name;
    @Bind(R.id.tv_state)
    public TextView tv_state;
    @Bind(R.id.tv_phone)
    public TextView tv_phone;

    /**
     * ButterKnife binds all six fields here, so the view must contain each id.
     */
    public HeadViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
