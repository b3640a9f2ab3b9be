/*
 * Checks the settings screen's image toggle and cache clearing against real storage. That storage
 * is address history saved through AddressHistoryDao into the default Realm, a file in the cache
 * directory's picasso-cache folder, and the CacheStore image flag. The image options panel stays
 * hidden until its row is tapped, and the toggle flips CacheStore.isLoadImg. Confirming the clear
 * dialog must empty the status-1 history and delete the cached file.
 */
package com.fendatix.pa.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.AddressHistoryBean;
import com.fendatix.pa.database.AddressHistoryDao;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.ui.activity.map.Taps;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 41: turn image loading off and clear the cache (the address history and the cached images). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void turnOffImagesAndClearTheCache() throws IOException {
        history("文三路90号", "30.279", "120.132");
        history("曙光路15号", "30.270", "120.148");
        // Two rows show the DAO wrote to the Realm that savedHistory reads, so the later 0 means
        // the clear removed them.
        assertEquals(2, savedHistory());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, SettingActivity.newIntent()).setup().get();

        View images = setting.findViewById(R.id.rl_showImg);
        // The image options stay hidden until their row is tapped.
        assertEquals(View.GONE, images.getVisibility());
        Taps.tap(setting.findViewById(R.id.rl_settingphoto));
        assertEquals(View.VISIBLE, images.getVisibility());
        // Image loading starts on, so one click on the toggle turns it off.
        assertTrue(CacheStore.isLoadImg());
        setting.findViewById(R.id.imgToggleButton).performClick();
        assertFalse(CacheStore.isLoadImg());

        // An empty file in picasso-cache is enough to show whether the clear deletes cached
        // images.
        File cachedImage = new File(setting.getCacheDir(), "picasso-cache/car.jpg");
        cachedImage.getParentFile().mkdirs();
        assertTrue(cachedImage.createNewFile());
        Taps.tap(setting.findViewById(R.id.rl_settingclear));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要清除缓存吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs whatever the clear posted to the main looper within two seconds, so the toast and
        // storage checks see its result.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("清除缓存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedHistory());
        assertFalse(cachedImage.exists());
    }

    private static void history(String address, String lat, String lon) {
        AddressHistoryBean bean = new AddressHistoryBean();
        bean.setAddress(address);
        bean.setCity("杭州市");
        bean.setLat(lat);
        bean.setLon(lon);
        // Status 1 is the value savedHistory counts.
        bean.setStatus(1);
        bean.setAddtime(System.currentTimeMillis());
        AddressHistoryDao.saveHistory(bean);
    }

    private static int savedHistory() {
        // Counts only rows with status 1 in the default Realm.
        return Realm.getDefaultInstance().where(AddressHistoryBean.class).equalTo("status", 1).findAll().size();
    }
}
