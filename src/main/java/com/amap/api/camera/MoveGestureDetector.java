package com.amap.api.camera;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Starts on a second finger down and reports the movement of the centroid of all pointers.
 */
public class MoveGestureDetector extends ScaleGestureBase {

	public interface MoveListener {

		/**
		 * Responds to move gesture events.
		 * 
		 * @param detector
		 *            MoveGestureDetector that reported the event
		 * @return Whether or not the detector should consider this event as
		 *         handled
		 */
		public boolean onMove(MoveGestureDetector detector);

		/**
		 * Responds to the beginning of move gestures.
		 * 
		 * @param detector
		 *            MoveGestureDetector that reported the event
		 * @return Whether or not the detector should consider this event as
		 *         handled.
		 */
		public boolean onMoveBegin(MoveGestureDetector detector);

		/**
		 * Responds to the end of move gestures.
		 * 
		 * @param detector
		 *            MoveGestureDetector that reported the event Note: a
		 *            gesture must have previously started for this event to be
		 *            fired.
		 */
		public void onMoveEnd(MoveGestureDetector detector);

	}

	private static final PointF ZERO_POINT = new PointF();

	private boolean sloppy;
	private PointF currentFocus;
	private PointF previousFocus;
	private PointF totalDelta = new PointF();
	private PointF delta = new PointF();

	private final MoveListener listener;

	public MoveGestureDetector(Context context, MoveListener listener) {
		super(context);

		this.listener = listener;
	}

	@Override
	protected void clearEvents() {
		super.clearEvents();
		sloppy = false;
	}

	@Override
	protected void handleStart(int upIndex, MotionEvent event) {
		switch (upIndex) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Pointer Down

			// We have a new multi-touch event.
			clearEvents();

			// It is necessary to clone the event and keep a reference as it is
			// reused by the framework.
			previousEvent = MotionEvent.obtain(event);
			timeDelta = 0;

			updateEvents(event);

			// While sloppy, the gesture has not begun; onMoveBegin fires the first
			// time isSloppyGesture returns false.
			sloppy = isSloppyGesture(event);
			if (!sloppy) {
				// Reset any scaling features by calling start in the listener
				inProgress = listener.onMoveBegin(this);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (sloppy) {
				sloppy = isSloppyGesture(event);

				if (!sloppy) {
					inProgress = listener.onMoveBegin(this);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Pointer Up
			if (!sloppy) {
				break;
			}
			break;
		}
	}

	@Override
	protected void handleUpdate(int upIndex, MotionEvent event) {
		switch (upIndex) {

		case MotionEvent.ACTION_MOVE:
			// Next event.
			updateEvents(event);

			// Check if we have a significant pressure change
			final float pressureNow = currentPressure;
			final float pressurePrev = previousPressure;

			// It is necessary to retrieve the new event.
			if (pressureNow / pressurePrev > 0.67F) {
				boolean updatePrevious = listener.onMove(this);
				// previousEvent advances only when the listener returns true. Otherwise the next
				// delta is measured from the older event and includes this movement.
				if (updatePrevious) {
					previousEvent.recycle();
					previousEvent = MotionEvent.obtain(event);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			// onMoveEnd fires only if onMoveBegin was reached.
			if (!sloppy) {
				listener.onMoveEnd(this);
			}

			clearEvents();
			break;

		case MotionEvent.ACTION_POINTER_UP:

			// Updated first so the listener sees the final delta.
			updateEvents(event);
			if (!sloppy) {
				listener.onMoveEnd(this);
			}

			clearEvents();
			break;
		}
	}

	@Override
	protected void updateEvents(MotionEvent event) {
		super.updateEvents(event);

		MotionEvent prev = previousEvent;
		currentFocus = getCentroid(event);

		previousFocus = getCentroid(prev);

		// A change in pointer count makes the centroid jump, so delta is forced to zero for that
		// event.
		final boolean mSkipNextMoveEvent = prev.getPointerCount() != event
				.getPointerCount();
		// ZERO_POINT is shared by all instances and may be what getDelta returns, so callers must
		// not modify the returned point.
		delta = mSkipNextMoveEvent ? ZERO_POINT : new PointF(currentFocus.x
				- previousFocus.x, currentFocus.y - previousFocus.y);

		totalDelta.x += delta.x;
		totalDelta.y += delta.y;
	}

	/**
	 * Returns the focus delta between the previous event and the current
	 * one.
	 * 
	 */
	public PointF getDelta() {

		return delta;
	}

}
