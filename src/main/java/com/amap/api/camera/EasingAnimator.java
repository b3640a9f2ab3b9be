/*
 * Base for eased animations. setEasing picks a curve, applyEasing maps a raw progress to the eased
 * value kept in progress, and subclasses implement prepare to decide whether there is anything to
 * animate. isValid runs prepare lazily, so the endpoints should be set before it is called.
 */
package com.amap.api.camera;

public abstract class EasingAnimator {
	protected boolean hasStart;
	protected boolean hasEnd;

	protected int easingType;// 插值类型
	protected float easingParam;
	protected float progress;// 经过插值后的渐变参数
	protected float rawProgress;// 未经过插值的渐变参数

	protected boolean prepared = false;
	protected boolean valid = false;

	public EasingAnimator() {
		easingType = 0;
		easingParam = 1;

		prepared = false;
		valid = false;

		hasStart = false;
		hasEnd = false;
	}

	/**
	 * Puts the animator back into the same state as a newly built one.
	 */
	public void reset() {
		easingType = 0;
		easingParam = 1;

		prepared = false;
		valid = false;

		hasStart = false;
		hasEnd = false;
	}

	public abstract void prepare();

	public void setEasing(int easingType, float easingParam) {
		this.easingType = easingType;
		this.easingParam = easingParam;
	}

	/**
	 * 计算插值后的渐变参数progress
	 * 
	 * @param progress
	 *            原始渐变参数[0-1]
	 */
	public void applyEasing(float progress) {
		this.rawProgress = progress;

		// Type 0 keeps the raw value, unclamped, and any unknown type yields 0.
		switch (easingType) {
		case 0:// 无插值
		{
		}
			break;
		case 1:// 二次方的缓动（t^2）
		{
			// Raises to the power 2 × easingParam, so 0.5 becomes 0.25 at the default parameter.
			progress = (float) Math.pow(progress, easingParam * 2);
		}
			break;
		case 2:// 二次方的缓动（t^2）
		{
			if (easingParam == 1)// 无参数
			{
				// Eases out, so 0.5 becomes 1 - 0.25 = 0.75.
				progress = 1 - (1 - progress) * (1 - progress);
			} else  {
				progress = (float) (1 - Math.pow(1 - progress, easingParam * 2));
			} 
		}
			break;
		case 3:// 等正弦曲线缓动（sinusoidal
												// sinusoidal）
		{
			// Runs from 0 at t = 0, through 0.5 at t = 0.5, to 1 at t = 1.
			progress = (float) (0.5 + Math.cos((1 + progress) * Math.PI) / 2);
		}
			break;
		case 4:// 反弹效果
		{
			// Four parabolic arcs of 8t² on a stretched time axis. At progress 1, t - 1.0435 is
			// about 0.0791, so the result is 8 × 0.0791² + 0.95, about 1.0.
			float t = 1.1226F * progress;
			if (t < 0.3535F)
				progress = squareScale(t);
			else if (t < 0.7408F)
				progress = squareScale(t - 0.54719F) + 0.7F;
			else if (t < 0.9644F)
				progress = squareScale(t - 0.8526F) + 0.9F;
			else
				progress = squareScale(t - 1.0435F) + 0.95F;
		}
			break;
		case 5:// 三次缓动（带回弹）
		{
			float t = progress - 1.0f;
			// Computes (3t + 2)t² + 1 with t = progress - 1. It gives 0 at the start and 1 at the
			// end, but rises above 1 in between, e.g. 0.8 gives 1.056.
			float v = (t * (2.0F + 1.0F) + 2.0F) * (t * t) + 1.0F;
			progress = v;
		}
			break;
		case 6:// 等腰三角曲线
		{
			// Peaks at 1 at one quarter and three quarters and returns to 0 at one half and at 1.
			// Values outside [0, 1] give 0.
			if (progress < 0) {
				progress = 0;
			} else if (progress < 1 / 4f) {// 上升
				progress = 4 * progress;
			} else if (progress < 1 / 2f) {// 下降
				progress = (2 - 4 * progress);
			} else if (progress < 3 / 4f) {// 上升
				progress = (4 * progress - 2);
			} else if (progress <= 1) {// 下降
				progress = (4 - 4 * progress);
			} else {
				progress = 0;
			}
		}
			break;
		default: {
			progress = 0;
		}
		}
		this.progress = progress;
	}

	public boolean isValid() {
		if (!prepared) {
			this.prepare();
		}
		return prepared && valid;
	}

	/**
	 * 获取当前插值渐变参数
	 * 
	 * @return
	 */
	public float getProgress() {

		return progress;
	}

	static float squareScale(float t) {
		return t * t * 8f;
	}
}
