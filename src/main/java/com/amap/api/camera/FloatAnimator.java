/*
 * Animates one float between a start value and an end value using the eased progress from
 * EasingAnimator.
 */
package com.amap.api.camera;

public class FloatAnimator extends EasingAnimator {

	public FloatAnimator() {
		reset();
	}
	
	@Override
	public void reset() {
		super.reset();
		startValue = 0;
		endValue = 0;
		
	}
	public float getStartValue(){
		return startValue;
	}
	
	public float getEndValue(){
		return endValue;
	}

	private float startValue;// 起始值
	private float endValue;// 终止值

	/**
	 * 设置起始值
	 * 
	 * @param startValue
	 */
	public void setStartValue(float startValue) {
		this.startValue = startValue;
		// Setting either endpoint clears prepared, so the next isValid reruns prepare.
		hasStart = true;
		prepared = false;
	}

	/**
	 * 获取当前插值
	 * 
	 * @return
	 */
	public float getCurrentValue() {
		// For example, start 10, end 20 and progress 0.25 give 12.5.
		return startValue + (endValue - startValue) * progress;
	}

	/**
	 * 设置结束值
	 * 
	 * @param endValue
	 */
	public void setEndValue(float endValue) {
		this.endValue = endValue;
		hasEnd = true;
		prepared = false;
	}

	@Override
	public void prepare() {
		valid = false;

		if (hasStart && hasEnd) {
			// Valid only when both ends are set and differ by more than 1e-4.
			if (Math.abs(endValue - startValue) > 1E-4) {
				valid = true;
			}
		}

		prepared = true;
	}

}
