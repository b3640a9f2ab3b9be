/*
 * Base for multi-touch gesture detectors. onTouchEvent masks the action and sends each event to
 * handleStart until a subclass sets inProgress, and to handleUpdate after that. Subclasses store a
 * copy of an earlier event in previousEvent and call updateEvents to refresh currentEvent, the
 * time gap and the pressures. clearEvents recycles both copies and ends the gesture.
 */
package com.amap.api.camera;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {
	protected boolean inProgress;
	protected final Context context;

	/**
	 * Both events are private copies from MotionEvent.obtain, and they are recycled before being
	 * replaced or dropped.
	 */
	protected MotionEvent previousEvent;
	protected MotionEvent currentEvent;
	protected float currentPressure;
	protected float previousPressure;
	protected long timeDelta;

	public BaseGestureDetector(Context context) {
		this.context = context;
	}

	protected void clearEvents() {
		if (previousEvent != null) {
			previousEvent.recycle();
			previousEvent = null;
		}
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}

		inProgress = false;
	}

	/**
	 * Updates the current MotionEvent, the time delta and the pressures of
	 * the current stream of events.
	 * 
	 * @param event
	 */
	protected void updateEvents(MotionEvent event) {
		// previousEvent must already be set, because it is dereferenced below without a check.
		// updateEvents never advances it, so timeDelta and previousPressure stay relative to the
		// event the subclass last saved.
		MotionEvent prev = previousEvent;

		// Reset mCurrent event
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}
		currentEvent = MotionEvent.obtain(event);

		// Delta time
		timeDelta = event.getEventTime() - prev.getEventTime();

		// Pressure
		if (Build.VERSION.SDK_INT >= 8) {
			currentPressure = event
					.getPressure(event.getActionIndex());
			previousPressure = prev
					.getPressure(prev.getActionIndex());
		} else {
			currentPressure = event.getPressure(0);
			previousPressure = prev.getPressure(0);
		}
	}

	protected abstract void handleStart(int upIndex, MotionEvent event);

	protected abstract void handleUpdate(int upIndex, MotionEvent event);

	/**
	 * return Timestamp of the delta between the last scaling event and the
	 * current one.
	 * 
	 */
	public long getTimeDelta() {
		return timeDelta;
	}

	public boolean onTouchEvent(MotionEvent event) {

		// Only the action code is kept, so handleStart and handleUpdate receive it in their
		// upIndex parameter.
		final int actionCode = event.getAction() & MotionEvent.ACTION_MASK;

		if (!inProgress) {
			handleStart(actionCode, event);
		} else {
			handleUpdate(actionCode, event);

		}
		return true;
	}

	/**
	 * Averages all pointer positions, e.g. pointers at (100, 200) and (300, 400) give (200, 300).
	 */
	public static PointF getCentroid(MotionEvent event) {

		int pCount = event.getPointerCount();
		float x = 0;
		float y = 0;

		for (int i = 0; i < pCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}

		return new PointF(x / pCount, y / pCount);
	}
}
