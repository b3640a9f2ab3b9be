/*
 * EditText with a clear button and an optional left label. The right compound drawable becomes the
 * clear button, shown only while the field is focused and non-empty; a text watcher and the focus
 * listener keep it up to date, and a release inside its bounds empties the text. The left drawable
 * is rebuilt as a bitmap that combines the content description text with any icon. The internal
 * touch listener is installed once, and later setOnTouchListener calls are stored and forwarded
 * to, so they do not replace the clear handling.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fendatix.common.utils.android.BitmapUtils;
import com.fendatix.common.utils.java.StringUtils;
import com.fendatix.pa.helper.TextBitmapUtils;

public class CustomEditText extends EditText implements View.OnFocusChangeListener{

	/**
	 * Clear button image, kept while hidden so it can be put back on the right.
	 */
	private Drawable clearDrawable;
	private ClearTextWatcher clearWatcher;          // 自动清除文字事件监听
	/**
	 * Runs after the clear handling on every touch, and its return value becomes the touch result.
	 */
	private View.OnTouchListener userTouchListener; // 用户设置的触摸事件
	/**
	 * True only until the first setOnTouchListener call, which installs ClearTouchListener on the
	 * view.
	 */
	private boolean touchListenerDeferred;          // 延缓初始化标记

	public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClearButton();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClearButton();
	}

	public CustomEditText(Context context) {
		super(context);
		initClearButton();
	}

	/** initialize the EditText with the clear button */
	private void initClearButton(){
		// Set the touch listener for clear button action.
		touchListenerDeferred = true;
		// Uses up the deferred flag, so this listener reaches the view and every later call is
		// only stored.
		setOnTouchListener(new ClearTouchListener());

		// Set up the focus change listener for clear button visibility changes.
		setOnFocusChangeListener(this);

		// Get the clear button drawable and initialize the clear button.
		Drawable[] drawables = this.getCompoundDrawables();
		// Index 0 is the left and 2 the right compound drawable from the layout; the content
		// description must be a String or null for this cast.
		applyLeftDrawable((String) getContentDescription(), BitmapUtils.drawableToBitmap(drawables[0]));
		applyClearDrawable(drawables[2]);
	}

	/**
	 * Apply the clear drawable to the EditText with the auto clear
	 * feature. Additionally, setup the TextChangeListener so the clear button
	 * is only visible when there is text available to clear.
	 */
	private void applyClearDrawable(Drawable clear) {
		clearDrawable = clear;
		if (clearDrawable != null) {
			if (clearWatcher == null){
				clearWatcher = new ClearTextWatcher();
			}
			addTextChangedListener(clearWatcher);
			// Setting the text to itself fires the watcher, which hides the button at once when
			// the field is unfocused or empty.
			setText(getText().toString());
		} else if (clearWatcher != null){
			// A null drawable turns the feature off by removing the watcher.
			removeTextChangedListener(clearWatcher);
		}
	}
	private void applyLeftDrawable(String text,Bitmap bitmap){
		// Does nothing when there is neither label text nor icon; otherwise the label is drawn in
		// the field's current text colour and size, and the other three drawables are kept.
		if(!StringUtils.isEmpty(text)||bitmap!=null){
			Drawable[] drawables = getCompoundDrawables();
			BitmapDrawable leftDrawable = new BitmapDrawable(getContext().getResources(), TextBitmapUtils.createLabelBitmap(getContext(),text, getCurrentTextColor(), getTextSize(), bitmap));
			setCompoundDrawablesWithIntrinsicBounds(leftDrawable, drawables[1], drawables[2], drawables[3]);
		}
	}

	/**
	 * Changes the drawables only when the button's visibility must change, so a keystroke that
	 * keeps the state skips the update.
	 */
	private void updateClearVisibility(){
		Drawable[] drawables = getCompoundDrawables();
		if(getText().toString().length()>0 && isFocused()){
			if(drawables[2]==null){
				setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], clearDrawable, drawables[3]);
			}
		}else{
			if(drawables[2]!=null){
				setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
			}
		}
	}

	/**
	 * 焦点变化时更新清除按钮的显示
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		updateClearVisibility();
	}

	/**
	 * 自定义布局用户设置清空按钮样式
	 */
	public void setCleardrawable(Drawable drawable){
		applyClearDrawable(drawable);
	}

	/**
	 * custom edittext name
	 */
	public void setEditName(String editName){
		// Converts the current left drawable into the icon placed beside the new label.
		applyLeftDrawable(editName,BitmapUtils.drawableToBitmap(getCompoundDrawables()[0]));
	}

	/**
	 * custom layout user to setupleft the drawable
	 */
	public void setLeftdrawable(Drawable drawable){
		applyLeftDrawable((String)getContentDescription(),BitmapUtils.drawableToBitmap(drawable));

	}

	public void setLeftdrawableBitmap(Bitmap bitmap){
		applyLeftDrawable((String)getContentDescription(),bitmap);

	}
	public void setLeftdrawableResId(int resId){
		// Decodes the resource into a bitmap icon; the label text still comes from the content
		// description.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		applyLeftDrawable((String)getContentDescription(),bitmap);

	}

	/**
	 * 用户设置的触摸事件监听设置
	 */
	@Override
	public void setOnTouchListener(View.OnTouchListener listener) {
		if (touchListenerDeferred) {
			super.setOnTouchListener(listener);
			touchListenerDeferred = false;
		} else {
			userTouchListener = listener;
		}
	}

	/**
	 * EditText中的文本事件监听扩展，判断是否显示清除按钮
	 */
	private class ClearTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, including the setText calls made by this class.
			updateClearVisibility();
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	}

	/**
	 * 内部触摸事件
	 */
	private class ClearTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Stays false here, so without a user listener the event is not consumed and normal
			// EditText handling continues.
			boolean touched = false;
			// Hit-testing only happens while the clear button is showing.
			if (clearDrawable != null && getCompoundDrawables()[2] != null) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						int x = (int) event.getX();
						int y = (int) event.getY();
						// Vertical margin that centres the drawable: with height 120 and a 48 px
						// drawable it is 36, so a release counts only for y from 36 to 84 and x
						// within the drawable's width left of the right padding.
						int left = (getHeight() - clearDrawable.getIntrinsicHeight())/2;
						if(x >= (getWidth() - (clearDrawable.getIntrinsicWidth() + getPaddingRight())) &&
						   x <= (getWidth() - getPaddingRight()) && y >= left && y <= (getHeight() - left)){
							if(getText().toString().length()>0){
								setText("");
							}
						}
						break;
				}
			}
			// The user listener runs after the clear handling and decides the return value.
			if (userTouchListener != null) {
				return userTouchListener.onTouch(v, event);
			} else {
				return touched;
			}
		}
	}
}
