/*
 * Holds the map's UI switches and forwards them to a MapDelegate. The compass, overview, zoom
 * controls, view distance and zoom gesture setters store their flag and post a message to
 * uiHandler, which later pushes the current flag to the delegate. Mode and scale bar position are
 * stored and forwarded at once. Indexed values and layout or control positions pass straight
 * through. The rotate, tilt, scroll, scale and extra-option flags are only stored here.
 */
package com.amap.api.camera;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

class UiSettingsImpl implements UiSettings {
    private boolean rotateGesturesEnabled = true;//旋转
    private boolean tiltGesturesEnabled = true;//倾斜
    private boolean scrollGesturesEnabled = true;//平移
    private boolean viewDistanceEnabled = false;//视距
    private boolean scaleGesturesEnabled = true;//比例
    private boolean compassEnabled = true;//指南针
    private boolean zoomControlsEnabled = true;//缩放按钮
    private boolean overviewEnabled = false;//全览大图
    private boolean zoomGesturesEnabled = true;//触屏地图放大缩小缩放手势
    private boolean extraOptionEnabled = false;
    private int scaleBarPosition = 0;//比例尺位置，默认左下
    /**
     * Stored locally and also passed to the delegate by setMode.
     */
    private int mode = 1;//静默状态下，默认为是不会重新绘制地图上的元素；
    private MapDelegate delegate;

    UiSettingsImpl(MapDelegate delegate) {
        this.delegate = delegate;
    }


    @Override
    public void setIndexedValue(int index, float value) {
        delegate.setIndexedValue(index, value);
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates this object and handles messages on that thread. Each message reads its field when
     * handled rather than when sent, so quick toggles push the latest value.
     */
    final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null || delegate == null) {
                return;
            }
            // A failure from the delegate is reported through ErrorReporter and dropped, so later
            // messages are still handled.
            try {
                // Codes are 0 compass, 1 overview, 2 zoom controls, 3 view distance and 4 zoom
                // gestures; other codes are ignored.
                switch (msg.what) {
                    case 0:
                        delegate.showCompass(compassEnabled);
                        break;
                    case 1:
                        delegate.showOverview(overviewEnabled);
                        break;
                    case 2:
                        delegate.showZoomControls(zoomControlsEnabled);
                        break;
                    case 3:
                        delegate.showViewDistance(viewDistanceEnabled);
                        break;
                    case 4:
                        delegate.setZoomGesturesEnabled(zoomGesturesEnabled);
                        break;

                    default:
                        break;
                }
            } catch (Throwable e) {
                ErrorReporter.report(e, "UiSettingsDelegateImp", "handleMessage");
            }
        }
    };

    @Override
    public void setViewDistanceEnabled(boolean enable) throws RemoteException {
        viewDistanceEnabled = enable;
        // Message 3 makes the handler push the flag through showViewDistance.
        uiHandler.obtainMessage(3).sendToTarget();
    }

    @Override
    public boolean isViewDistanceEnabled() throws RemoteException {
        return viewDistanceEnabled;
    }

    /**
     * Only stored; nothing is sent to the delegate.
     */
    @Override
    public void setTiltGesturesEnabled(boolean enable) throws RemoteException {
        tiltGesturesEnabled = enable;
    }

    @Override
    public boolean isTiltGesturesEnabled() throws RemoteException {
        return tiltGesturesEnabled;
    }

    @Override
    public void setScaleGesturesEnabled(boolean enable) throws RemoteException {
        scaleGesturesEnabled = enable;
    }

    @Override
    public boolean isScaleGesturesEnabled() throws RemoteException {
        return scaleGesturesEnabled;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enable) throws RemoteException {
        scrollGesturesEnabled = enable;
    }

    @Override
    public boolean isScrollGesturesEnabled() throws RemoteException {
        return scrollGesturesEnabled;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enable) throws RemoteException {
        rotateGesturesEnabled = enable;
    }

    @Override
    public boolean isRotateGesturesEnabled() throws RemoteException {
        return rotateGesturesEnabled;
    }

    @Override
    public int getScaleBarPosition() throws RemoteException {
        return scaleBarPosition;
    }

    /**
     * Covers rotate, scroll, scale and tilt. Zoom gestures keep their own flag, which is set
     * through setZoomGesturesEnabled.
     */
    @Override
    public void setAllGesturesEnabled(boolean enable) throws RemoteException {
        setRotateGesturesEnabled(enable);
        setScrollGesturesEnabled(enable);
        setScaleGesturesEnabled(enable);
        setTiltGesturesEnabled(enable);
    }

    @Override
    public int getMode() throws RemoteException {
        return mode;
    }

    @Override
    public void setZoomGesturesEnabled(boolean enable) throws RemoteException {
        zoomGesturesEnabled = enable;
        // isZoomGesturesEnabled returns the new value at once, even before the handler has passed
        // it to the delegate.
        uiHandler.obtainMessage(4).sendToTarget();
    }

    @Override
    public boolean isZoomGesturesEnabled() throws RemoteException {
        return zoomGesturesEnabled;
    }

    @Override
    public void setOverviewEnabled(boolean enable) throws RemoteException {
        overviewEnabled = enable;
        uiHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public boolean isOverviewEnabled() throws RemoteException {
        return overviewEnabled;
    }

    @Override
    public void setExtraOptionEnabled(boolean enable) {
        extraOptionEnabled = enable;
    }

    @Override
    public boolean isExtraOptionEnabled() {
        return extraOptionEnabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean enable) throws RemoteException {
        zoomControlsEnabled = enable;
        uiHandler.obtainMessage(2).sendToTarget();
    }

    @Override
    public boolean isZoomControlsEnabled() throws RemoteException {
        return zoomControlsEnabled;
    }

    @Override
    public void setCompassEnabled(boolean enable) throws RemoteException {
        compassEnabled = enable;
        uiHandler.obtainMessage(0).sendToTarget();
    }

    @Override
    public boolean isCompassEnabled() throws RemoteException {
        return compassEnabled;
    }

    /**
     * Not stored here, so the delegate alone keeps the position.
     */
    @Override
    public void setLayoutPosition(int pos) {
        delegate.setLayoutPosition(pos);
    }

    @Override
    public float getIndexedValue(int pos) {
        return delegate.getIndexedValue(pos);
    }

    @Override
    public void setControlPosition(int pos) {
        delegate.setControlPosition(pos);
    }

    /**
     * Unlike the handler-driven setters, this calls the delegate directly on the caller's thread.
     */
    @Override
    public void setMode(int mode) throws RemoteException {
        this.mode = mode;
        delegate.setMode(mode);
    }

    /**
     * Forwarded directly, like setMode.
     */
    @Override
    public void setScaleBarPosition(int position) throws RemoteException {
        this.scaleBarPosition = position;
        delegate.setScaleBarPosition(position);
    }
}
