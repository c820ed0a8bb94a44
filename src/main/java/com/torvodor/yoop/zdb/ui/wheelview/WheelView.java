/*
 * Draws five rows centred on currentItem and changes currentItem straight from touch, with no
 * fling or animation. Drag distance divided by itemHeight gives the offset from the item held at
 * touch-down, while a tap outside the middle band steps one item. Cyclic wheels wrap indexes with
 * a positive modulo; other wheels stop at the ends.
 */
package com.torvodor.yoop.zdb.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮: 中间一行是当前项, 上下各显示两项.
 * 上下拖动按行换项, 点击中线上方/下方换到前一项/后一项; 松手时通知 onScrollingFinished.
 */
public class WheelView extends View {
	/**
	 * Odd so that one row sits exactly in the middle; the draw loop runs from -2 to 2.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private NumericWheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label;
	/**
	 * Listeners are only ever added, never removed, and are notified in the order they were added.
	 */
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private Paint itemPaint;
	private Paint currentPaint;
	private int itemHeight;
	private int touchSlop;
	private float downY;
	private int downItem;
	private boolean dragging;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint = new Paint(itemPaint);
		currentPaint.setColor(Color.BLACK);
		currentPaint.setFakeBoldText(true);
		// Row height is twice the text size; the same unit is used for measuring, drawing and
		// converting drag distance.
		itemHeight = (int) (textSize * 2);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public NumericWheelAdapter getAdapter() {
		return adapter;
	}

	/** 换数据; 数据变短时当前项落到最后一项 */
	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// For example, currentItem 10 with a new 5-item adapter becomes 4; an empty adapter gives
		// 0.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 超出范围时: 循环滚轮绕回, 否则不变 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Positive modulo: with count 12, index -1 becomes (-1%12+12)%12 = 11, and index 12
			// becomes 0.
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			currentItem = index;
			invalidate();
		}
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** 第 index 项的文字, 没有则为 null */
	private String getItemText(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return null;
			}
			index = (index % count + count) % count;
		}
		return adapter.getItem(index);
	}

	/** 拖到 index: 不循环时停在两头 */
	private void moveTo(int index) {
		if (!cyclic && adapter != null) {
			// Clamps before calling setCurrentItem, which would ignore an out-of-range target and
			// leave the wheel short of the end during a fast drag.
			index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		}
		setCurrentItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the last item as the widest text, or measures "00" when there are no items, and
		// adds one itemHeight of padding.
		String widest = adapter != null && adapter.getItemsCount() > 0 ? adapter.getItem(adapter.getItemsCount() - 1) : "00";
		float width = currentPaint.measureText(widest + (label != null ? label : "")) + itemHeight;
		setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// The two lines bound the middle row, one itemHeight tall, around the vertical centre.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, itemPaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, itemPaint);
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			String text = getItemText(currentItem + i);
			if (text == null) {
				continue;
			}
			Paint paint = i == 0 ? currentPaint : itemPaint;
			if (i == 0 && label != null) {
				text = text + label;
			}
			// Subtracting half of ascent plus descent centres the glyphs vertically on each row's
			// centre line.
			canvas.drawText(text, centerX, centerY + i * itemHeight - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			dragging = false;
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float distance = downY - event.getY();
			// Once movement passes the touch slop, the gesture stays a drag even if the finger
			// comes back, so the release does not count as a tap.
			if (Math.abs(distance) > touchSlop) {
				dragging = true;
			}
			// The offset truncates toward zero: with itemHeight 60, a 150-pixel upward drag moves
			// forward two items, and the same drag downward moves back two.
			if (dragging) {
				// 手指上移, 后面的项移到中间
				moveTo(downItem + (int) (distance / itemHeight));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a real tap steps; a cancel just notifies. A tap more than half a row above the
			// centre goes back one item, and one below goes forward one.
			if (!dragging && event.getAction() == MotionEvent.ACTION_UP) {
				float offset = event.getY() - getHeight() / 2f;
				if (offset < -itemHeight / 2f) {
					moveTo(currentItem - 1);
				} else if (offset > itemHeight / 2f) {
					moveTo(currentItem + 1);
				}
			}
			// Finished fires on every UP or CANCEL, even when the item did not change.
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			break;
		}
		return true;
	}
}
