/*
 * Draws a round's exercise ids as a grid of circles, 14 per row, in a colour chosen by the round's
 * type. A circle is filled when its id maps to an exercise without pauses, outlined with two
 * vertical bars when that exercise has pauses, and a bare outline when the id is unknown.
 * applyRound rebuilds the id lookup before any drawing.
 */
package com.dralavia.abdominalexercise.view;

import com.dralavia.abdominalexercise.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dralavia.abdominalexercise.model.Exercise;
import com.dralavia.abdominalexercise.model.Round;

import java.util.HashMap;
import java.util.Map;

public class RoundGridView extends View {

	private Paint			paint;
	private Round			round;
	private int				color;
	private float			cellRadius;
	private float			gap	= 4;
	private float			gridWidth;
	private final int		columns		= 14;
	private Map<Integer, Exercise>	exercisesById	= new HashMap<Integer, Exercise>();

	public RoundGridView(Context context, Round round) {
		super(context);
		paint = new Paint();
		this.round = round;
		gap = context.getResources().getDisplayMetrics().density * 4;

		// The grid takes five sevenths of the screen width; each row holds
		// 14 circles (28 radii) separated by gaps.
		gridWidth = context.getResources().getDisplayMetrics().widthPixels / 7.0f * 5.0f;
		// Example: 1080 pixels at density 3 gives gridWidth 771.43 and gap 12, so the radius is
		// (771.43 - 204) / 28, about 20.27. The 17 gaps are 13 between circles plus two at each
		// side.
		cellRadius = (gridWidth - gap * (columns + 3)) / 28;
		paint.setAntiAlias(true);
		applyRound();
	}

	/**
	 * Builds the exercise map and the colour from round; setData runs it again for a new round.
	 */
	private void applyRound() {
		exercisesById.clear();
		for (Exercise ex : round.exercises) {
			// If two exercises share an id, the later one wins.
			exercisesById.put(ex.id, ex);
		}

		if (round.type != 0) {
			color = getContext().getResources().getColor(R.color.round_color_thirty);
		} else {
			color = getContext().getResources().getColor(R.color.round_color_abs);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		for (int i = 0; i < round.ids.size(); i++) {
			int n = i % columns;
			int row = i / columns;
			// Column 0 is centred at r + 2*gap and column 13 ends at 28r + 15*gap, leaving a
			// two-gap margin on each side; the first row touches the top edge.
			float left = (2 * n + 1) * cellRadius + (n + 2) * gap;
			float top = cellRadius + row * (cellRadius * 2 + gap);
			paint.setColor(color);
			if (exercisesById.containsKey(round.ids.get(i))) {
				if (exercisesById.get(round.ids.get(i)).pauses.size() > 0) {
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(left, top, cellRadius - 0.5f, paint);
					canvas.drawLine(left - cellRadius * 0.33333333f, top - cellRadius * 0.6f, left - cellRadius * 0.33333333f, top + cellRadius * 0.6f, paint);
					canvas.drawLine(left + cellRadius * 0.33333333f, top - cellRadius * 0.6f, left + cellRadius * 0.33333333f, top + cellRadius * 0.6f, paint);
				} else {
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(left, top, cellRadius - 0.5f, paint);
				}
			} else {
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(left, top, cellRadius - 0.5f, paint);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = Math.round(gridWidth);

		// rows after the first one
		int rows = (round.ids.size() - 1) / columns;
		int height = Math.round(2 * cellRadius + rows * (2 * cellRadius + gap)) + 1;
		setMeasuredDimension(width, height);
	}

	public void setData(Round round) {
		this.round = round;
		applyRound();
		invalidate();
	}
}
