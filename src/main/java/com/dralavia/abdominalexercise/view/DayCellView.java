/*
 * Draws one day of a month calendar: a white cell holding the day number, with a filled
 * main-colour disc behind it when the day's Cell has a workout with rounds. The caller sets the
 * Cell with setData before the first draw, and onMeasure reports the fixed width and height given
 * to the sizing constructor.
 */
package com.dralavia.abdominalexercise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.dralavia.abdominalexercise.R;
import com.dralavia.abdominalexercise.model.Cell;
import com.dralavia.abdominalexercise.model.Workout;
import com.dralavia.abdominalexercise.utils.FontManager;

import java.util.Calendar;

public class DayCellView extends View {

	private Cell		data;
	private Context		context;
	private Paint		paint;
	private Rect		bounds	= null;
	private float		cellPadding	= 2f;

	private int			cellHeight, cellWidth;
	private float		density, radius;
	private int			day, month, year;
	private int			displayMonth;

	Rect				textBounds	= new Rect();

	/**
	 * Only this constructor sets the cell size, the bounds and the disc radius; the two-argument
	 * constructor leaves them zero or null.
	 */
	public DayCellView(Context c, int w, int h, int displayMonth) {
		this(c, displayMonth);
		cellWidth = w;
		cellHeight = h;
		bounds = new Rect(0, 0, w, h);
		// radius is 26dp in pixels, but the disc is drawn with half of it, so the disc's actual
		// radius is 13dp.
		radius = c.getResources().getDisplayMetrics().density * 26;

	}

	public DayCellView(Context c, int displayMonth) {
		super(c);
		context = c;
		paint = new Paint();
		paint.setAntiAlias(true);
		float textSize = 14f;
		// If the dimension lookup throws, the 14-pixel default stays and the error is only
		// printed.
		try {
			textSize = context.getResources().getDimension(R.dimen.small_text_size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		paint.setTextSize(textSize);
		paint.setTypeface(FontManager.getInstance().getRobotoRegularHyphen(c));


		cellPadding = 3f;
		try {
			cellPadding = c.getResources().getDimension(R.dimen.cal_cell_padding);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar now = Calendar.getInstance();
		day = now.get(Calendar.DAY_OF_MONTH);
		month = now.get(Calendar.MONTH);
		year = now.get(Calendar.YEAR);
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		density = dm.density;

		this.displayMonth = displayMonth;
	}

	public Cell getData() {
		return data;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// One paint is shared by every step, so colour, style and stroke are reset at the start of
		// each draw.
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		canvas.drawRect(bounds, paint);

		Workout workout = data.workout;
		if (workout != null && workout.getRounds().size() > 0) {
			paint.setColor(getResources().getColor(R.color.main_color));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(cellWidth / 2f, cellHeight / 2f, radius / 2, paint);
			paint.setColor(Color.WHITE);
		} else {
			// Days without a workout get grey text: darker and half transparent for the displayed
			// month, light grey for days belonging to other months.
			if (displayMonth == data.month) {
				paint.setColor(0x80333333);
			} else {
				paint.setColor(0xFFD3D3D3);
			}
		}
		String text = String.valueOf(data.day);
		float textSize = 14;
		try {
			textSize = context.getResources().getDimension(R.dimen.text_14);
		} catch (Exception e) {
			e.printStackTrace();
		}
		paint.setTextSize(textSize);
		paint.getTextBounds(text, 0, text.length(), textBounds);
		paint.setTextAlign(Paint.Align.CENTER);
		// Integer division places the baseline: for a 40-pixel-high cell and 15-pixel-high text it
		// is 20 + 7 = 27, centring the digits vertically.
		canvas.drawText(text, cellWidth / 2, cellHeight / 2 + textBounds.height() / 2, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored.
		setMeasuredDimension(cellWidth, cellHeight);
	}

	public void setData(Cell data) {
		this.data = data;
	}

}
