package com.fendatix.pa.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returns MapMainActivity.onUpdateDialogKey's answer. True consumes the key, and false leaves it to the
 * dialog's own handling.
 */
final class MapMainActivityKeyListener implements DialogInterface.OnKeyListener {
  private final MapMainActivity activity;

  private MapMainActivityKeyListener(MapMainActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnKeyListener forActivity(MapMainActivity activity) {
    return new MapMainActivityKeyListener(activity);
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return activity.onUpdateDialogKey(dialog, keyCode, event);
  }
}
