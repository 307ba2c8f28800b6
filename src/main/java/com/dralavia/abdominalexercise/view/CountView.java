/*
 * Draws a square countdown widget: a ring arc that shrinks counterclockwise from twelve o'clock as
 * time passes, with a number centred inside. setSpeed and setElapsedSeconds set the arc's rate and
 * starting point. Each onDraw reads the number from the CountProvider, draws the arc and the
 * number, then advances the sweep for the next frame.
 */
package com.dralavia.abdominalexercise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import com.dralavia.abdominalexercise.R;

public class CountView extends View {

	public CountView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor sets paint, ringBounds and the other drawing fields; size is in pixels
	 * and becomes both the measured width and the measured height.
	 */
	public CountView(Context context, int size) {
		this(context);
		this.context = context;
		this.size = size;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		textPadding = 5 * density;
		ringStroke = density * 4;
		ringColor = context.getResources().getColor(R.color.main_color);
		paint = new Paint();
		paint.setColor(ringColor);
        paint.setAntiAlias(true);
		// Insetting by 1.2 stroke widths keeps the 4dp stroke, which straddles the oval's edge,
		// inside the size-by-size view.
		ringBounds = new RectF(ringStroke * 1.2f, ringStroke * 1.2f, size - ringStroke * 1.2f, size - ringStroke * 1.2f);
	}

	public interface CountProvider {
		int getCount();
	}

	private RectF				ringBounds;
	private float				degreesPerMs;
	private long				startTime;
	private float				ringStroke;
	private float				textPadding;
	private float				arcSweep;
	private Paint				paint		= null;
	private String				countText	= "";
	private float				density;
	private int					size;
	private int					lastCount	= Integer.MAX_VALUE;
	private CountProvider		countProvider;
	private Context				context;
	private int					ringColor;
	private int					count		= 0;
	private int					textColor	= R.color.text_dark;

	private void updateSweep() {
		long msChange = System.currentTimeMillis() - startTime;
		// Example: setSpeed(30) gives 0.012 degrees per ms, so 15000 ms later the change is 180
		// degrees and the sweep is -180.
		float degreeChange = msChange * degreesPerMs;
		arcSweep = -degreeChange;
	}

    public int getTextColor() {
        return textColor;
    }



    @Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// ring
		paint.setStrokeWidth(4 * density);
		paint.setColor(ringColor);
		paint.setStyle(Paint.Style.STROKE);
		// Start angle 270 is the top; the negative sweep runs counterclockwise, and the extra
		// degree keeps a short arc visible when the sweep is zero.
		canvas.drawArc(ringBounds, 270, arcSweep + 1, false, paint);

		// count text
		paint.setStrokeWidth(0);
		if (countProvider != null) {
			count = countProvider.getCount();
			// lastCount starts at the largest int, and after that the shown number can only fall:
			// if the provider returns 5 and then 7, the second frame still shows 5.
			if (count > lastCount) {
				count = lastCount;
			}
			countText = String.valueOf(count);
		}
		paint.setTextSize(50 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(getResources().getColor(getTextColor()) );
        paint.measureText(countText);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		paint.setStyle(Paint.Style.FILL);
		// FontMetrics top is negative and bottom positive, so subtracting their mean from the
		// centre puts the glyphs' vertical middle at size/2.
		canvas.drawText(countText, size / 2f, ((size / 2f) - (fontMetrics.bottom + fontMetrics.top)/2f), paint);
		// The sweep is updated after drawing, so each frame shows the angle computed during the
		// previous frame.
		updateSweep();
		lastCount = count;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(size, size);
	}

	public void setCountChangeListener(CountProvider countProvider) {
		this.countProvider = countProvider;
	}

	public void setSpeed(int secondsPerRound) {
		degreesPerMs = 360.0f / (secondsPerRound * 1000);
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setElapsedSeconds(int elapsedSeconds) {
		startTime = System.currentTimeMillis() - elapsedSeconds * 1000L;
	}
}
