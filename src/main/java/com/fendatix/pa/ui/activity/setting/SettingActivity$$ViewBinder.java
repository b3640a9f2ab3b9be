/*
 * Connects the setting screen's layout views to SettingActivity's package-private fields and
 * routes clicks on five rows to its onClick. bind looks up each view by id, casts it to the
 * field's type and, for clickable rows, attaches a debouncing listener that calls target.onClick.
 * unbind sets the same twelve fields back to null so the activity no longer holds the views. bind
 * needs the layout to be in place first, because every lookup here is a required one.
 */
package com.fendatix.pa.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.pa.R;
import com.fendatix.pa.widget.ToggleButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method for that error; the same view object then receives both the field assignment and
        // the listener.
        view = finder.findRequiredView(source, R.id.rl_settingabout, "field 'About' and method 'onClick'");
        target.About = finder.castView(view, R.id.rl_settingabout, "field 'About'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap on a row does not, for example, open the about screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_settingclear, "field 'Clear' and method 'onClick'");
        target.Clear = finder.castView(view, R.id.rl_settingclear, "field 'Clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_settingphoto, "field 'photo' and method 'onClick'");
        target.photo = finder.castView(view, R.id.rl_settingphoto, "field 'photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_settingmessage, "field 'message' and method 'onClick'");
        target.message = finder.castView(view, R.id.rl_settingmessage, "field 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The next seven views only get fields and no click listener; SettingActivity drives them
        // from code, showing panels, rotating icons and setting toggles.
        target.rlPhoto = finder.castView((View) finder.findRequiredView(source, R.id.rl_showImg, "field 'rlPhoto'"), R.id.rl_showImg, "field 'rlPhoto'");
        target.rlLocation = finder.castView((View) finder.findRequiredView(source, R.id.rl_settinglocation_gone, "field 'rlLocation'"), R.id.rl_settinglocation_gone, "field 'rlLocation'");
        target.img1 = finder.castView((View) finder.findRequiredView(source, R.id.img_1, "field 'img1'"), R.id.img_1, "field 'img1'");
        target.img2 = finder.castView((View) finder.findRequiredView(source, R.id.img_2, "field 'img2'"), R.id.img_2, "field 'img2'");
        target.img3 = finder.castView((View) finder.findRequiredView(source, R.id.img_3, "field 'img3'"), R.id.img_3, "field 'img3'");
        target.mLocationToggleButton = finder.castView((View) finder.findRequiredView(source, R.id.locationToggleButton, "field 'mLocationToggleButton'"), R.id.locationToggleButton, "field 'mLocationToggleButton'");
        target.mImgToggleButton = finder.castView((View) finder.findRequiredView(source, R.id.imgToggleButton, "field 'mImgToggleButton'"), R.id.imgToggleButton, "field 'mImgToggleButton'");
        view = finder.findRequiredView(source, R.id.rl_settinglocation, "field 'location' and method 'onClick'");
        target.location = finder.castView(view, R.id.rl_settinglocation, "field 'location'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind assigned; this list must stay in step with bind so no view is
        // kept after unbinding.
        target.About = null;
        target.Clear = null;
        target.photo = null;
        target.message = null;
        target.rlPhoto = null;
        target.rlLocation = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.mLocationToggleButton = null;
        target.mImgToggleButton = null;
        target.location = null;
    }
}
