/*
 * ImageView that draws through its own Matrix. fit maps the drawable into the padded content area
 * with CENTER scaling and records that scale as fitScale. Pinches scale around the focus point,
 * clamped between fitScale and four times it, and drags translate the matrix; after each change
 * applyMatrix corrects the translation. onTouchEvent feeds both detectors and, on each down and
 * during a pinch, tells the parent whether to stay out of the gesture.
 */
package com.belvitec.geekibuti.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch-zoom (up to 4x the fitted size) and pan through the image matrix. A new image or size
 * resets to fit. The parent pager is kept from intercepting only while zoomed in and not panned to
 * the edge in the swipe direction.
 */
public class ZoomableImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	/**
	 * Scratch buffer for Matrix.getValues, reused so reading the scale allocates nothing.
	 */
	private final float[] values = new float[9];
	/**
	 * Scale at which the whole image just fits: the minimum zoom and the baseline for isZoomed.
	 */
	private float fitScale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomableImageView(Context context) {
		this(context, null);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				// Clamps the target scale and then applies only the ratio; with fitScale 0.5,
				// current scale 1.8 and factor 1.25, 2.25 is capped at 2.0, so postScale uses
				// 2.0/1.8.
				float next = Math.max(fitScale, Math.min(fitScale * 4f, scale * detector.getScaleFactor()));
				matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// No panning at fit size or during a pinch.
				if (!isZoomed() || scaleDetector.isInProgress()) {
					return false;
				}
				RectF r = imageRect();
				// A positive dx means the content moves toward its right edge, so the right edge
				// is checked; the 1px slack absorbs float rounding.
				boolean atEdge = dx > 0 ? r.right <= contentWidth() + 1 : r.left >= -1;
				// Only a mostly horizontal drag at that edge releases the parent, so the pager can
				// turn the page.
				if (atEdge && Math.abs(dx) > Math.abs(dy) && getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				matrix.postTranslate(-dx, -dy);
				applyMatrix();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (getParent() != null
				&& (event.getActionMasked() == MotionEvent.ACTION_DOWN || scaleDetector.isInProgress())) {
			// Zoomed or pinching keeps the parent out of the gesture; otherwise the parent may
			// intercept.
			getParent().requestDisallowInterceptTouchEvent(isZoomed() || scaleDetector.isInProgress());
		}
		// Always consumes the event, so the detectors receive the rest of the gesture.
		return true;
	}

	private void fit() {
		Drawable d = getDrawable();
		// matrix is still null while ImageView's constructor sets an android:src.
		if (matrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| contentWidth() <= 0 || contentHeight() <= 0) {
			return;
		}
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, contentWidth(), contentHeight()), Matrix.ScaleToFit.CENTER);
		// Recorded after every fit, so a new image or view size also resets the zoom limits.
		fitScale = getScale();
		setImageMatrix(matrix);
	}

	// Centres the image on an axis it does not fill, else keeps its edges outside the view.
	private void applyMatrix() {
		RectF r = imageRect();
		matrix.postTranslate(offset(r.left, r.right, contentWidth()), offset(r.top, r.bottom, contentHeight()));
		setImageMatrix(matrix);
	}

	private static float offset(float start, float end, int size) {
		if (end - start <= size) {
			// Image smaller than the view: shift it to the centre; width 300 starting at 0 in a
			// 400 view gives 50.
			return (size - (end - start)) / 2 - start;
		}
		// Image larger than the view: close a gap at either end; a left edge at 20 gives -20, a
		// right edge at 380 in a 400 view gives 20, otherwise 0.
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	private RectF imageRect() {
		Drawable d = getDrawable();
		RectF r = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
		matrix.mapRect(r);
		return r;
	}

	private boolean isZoomed() {
		// The 1% margin keeps float error after clamping back to fitScale from counting as zoomed.
		return getScale() > fitScale * 1.01f;
	}

	private float getScale() {
		matrix.getValues(values);
		// MSCALE_X is enough because the matrix only ever receives uniform scaling and
		// translation.
		return values[Matrix.MSCALE_X];
	}

	private int contentWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private int contentHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}
}
