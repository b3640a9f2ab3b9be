package com.amap.api.camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base of the two-finger gesture detectors: tells a gesture whose fingers touch the screen's edge
 * area apart from a real one.
 */
public abstract class ScaleGestureBase extends BaseGestureDetector {
	private final float edgeSlop;

	public ScaleGestureBase(Context context) {
		super(context);
		edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
	}

	/**
	 * True when the first or the second pointer lies within the edge slop of the screen.
	 */
	protected boolean isSloppyGesture(MotionEvent event) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float rightEdge = metrics.widthPixels - edgeSlop;
		float bottomEdge = metrics.heightPixels - edgeSlop;

		float x0 = event.getRawX();
		float y0 = event.getRawY();
		// Raw coordinates exist only for the first pointer; the second is shifted by the same
		// offset between raw and view coordinates.
		float x1 = event.getX(1) + event.getRawX() - event.getX();
		float y1 = event.getY(1) + event.getRawY() - event.getY();

		return isNearEdge(x0, y0, rightEdge, bottomEdge) || isNearEdge(x1, y1, rightEdge, bottomEdge);
	}

	private boolean isNearEdge(float x, float y, float rightEdge, float bottomEdge) {
		return x < edgeSlop || y < edgeSlop || x > rightEdge || y > bottomEdge;
	}
}
