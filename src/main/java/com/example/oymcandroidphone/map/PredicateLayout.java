package com.example.oymcandroidphone.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 热门搜索布局
 * 
 * Lays its children left to right and starts a new row when the next child does not fit in the
 * rest of the row. Children keep their own size; SPACING pixels separate them in both directions.
 */
public class PredicateLayout extends ViewGroup {

	private static final int SPACING = 10;

	public PredicateLayout(Context context) {
		super(context);
	}

	public PredicateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An unbounded width never wraps, so all children sit in one row.
		int maxRight = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// A child wider than the whole row still gets a row of its own instead of looping.
			if (x + w > maxRight && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight + SPACING;
				rowHeight = 0;
			}
			widest = Math.max(widest, x + w);
			x += w + SPACING;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		int width = widest + getPaddingRight();
		int height = y + rowHeight + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Same walk as onMeasure, over the width this layout was given.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x + w > maxRight && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight + SPACING;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + SPACING;
			rowHeight = Math.max(rowHeight, h);
		}
	}

}
