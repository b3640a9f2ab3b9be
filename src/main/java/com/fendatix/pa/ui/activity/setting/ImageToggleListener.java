/*
 * Stateless singleton that stores each change of the image toggle through
 * SettingActivity.saveImageSetting; since it holds no activity reference, getInstance hands the
 * same object to every SettingActivity.
 */
package com.fendatix.pa.ui.activity.setting;

import com.fendatix.pa.widget.ToggleButton;

final class ImageToggleListener implements ToggleButton.OnToggleChangedListener {
    private static final ImageToggleListener INSTANCE = new ImageToggleListener();

    private ImageToggleListener() {
    }

    @Override
    public void onToggle(boolean checked) {
        SettingActivity.saveImageSetting(checked);
    }

    public static ToggleButton.OnToggleChangedListener getInstance() {
        return INSTANCE;
    }
}
