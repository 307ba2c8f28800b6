/*
 * Draws the X axis of a bar chart whose X axis runs vertically: axis lines are vertical edges of
 * the content area, and grid lines, limit lines and labels are placed by converting a value to a
 * pixel Y with the transformer. The label and grid positions are computed from the data set count
 * and the group space, so each category group takes up dataSetCount + groupSpace units.
 * computeAxis must run before labels are drawn, because it stores the label values and the label
 * height used to centre text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

/**
 * Bar 차트 용 XAxis 렌더러를 다시 정의한다.
 */
public class BarChartXAxisRenderer extends ChartXAxisRenderer {

	public BarChartXAxisRenderer(ChartViewPort viewPortHandler, ChartXAxis xAxis,
							  ChartTransformer trans, BarChart chart) {
		super(viewPortHandler, xAxis, trans, chart);
	}
	
	@Override
	public void computeAxis(float labelWidth, List<String> xValues) {

		// 그리기 위한 속성들 설정
		labelPaint.setTypeface(xAxis.getTypeface());
		// The paint is set up before measuring, so that the width and height below reflect the
		// axis typeface and text size.
		labelPaint.setTextSize(xAxis.getTextSize());

		// 최대 폭을 가진 문자열을 저장한다.
        xAxis.setValues(xValues);
        // Only the longest label is measured; every other label is assumed to fit in its width.
        String longest = xAxis.getLongestLabel();

		// 글꼴 크기를 고려하여 최대 폭을 계산한다.
		xAxis.labelWidth = (int) (ChartUtils.calcTextWidth(labelPaint, longest)
							 + xAxis.getXOffset() * 3.5f);
		// For example, a longest label 40 px wide with an X offset of 4 gives a label width of 40
		// + 4 * 3.5 = 54.
		xAxis.labelHeight = ChartUtils.calcTextHeight(labelPaint, longest);
	}


	/**
	 * 축 위치에 따라 XAxis 선을 탑이나 바텀, 또는 양쪽에 그려준다.
	 */
	@Override
    public void renderAxisLine(Canvas c) {

		// Nothing is drawn unless the axis is enabled and its line drawing is switched on.
		if (xAxis.isDrawAxisLineEnabled() && xAxis.isEnabled()) {

			axisLinePaint.setColor(xAxis.getAxisLineColor());
			axisLinePaint.setStrokeWidth(xAxis.getAxisLineWidth());

			// Top positions draw the vertical right edge of the content area, and BOTH_SIDED
			// matches this test and the next one, so it draws both edges.
			if (xAxis.getPosition() == ChartXAxis.Position.TOP || xAxis.getPosition() == ChartXAxis.Position.TOP_INSIDE
					|| xAxis.getPosition() == ChartXAxis.Position.BOTH_SIDED) {
				c.drawLine(viewPort.contentRight(), viewPort
						.contentTop(), viewPort.contentRight(), viewPort
								   .contentBottom(), axisLinePaint);
			}

			// Bottom positions draw the vertical left edge.
			if (xAxis.getPosition() == ChartXAxis.Position.BOTTOM || xAxis.getPosition() == ChartXAxis.Position.BOTTOM_INSIDE
					|| xAxis.getPosition() == ChartXAxis.Position.BOTH_SIDED) {
				c.drawLine(viewPort.contentLeft(), viewPort
						.contentTop(), viewPort.contentLeft(), viewPort
								   .contentBottom(), axisLinePaint);
			}
		}
	}

    /**
     * 실제 차트 그 부분에 X 축 그리드를 그려준다.
     */
	@Override
    public void renderGridLines(Canvas c) {

        if (xAxis.isDrawGridLinesEnabled() && xAxis.isEnabled()) {

            float[] position = new float[]{
                    0f, 0f
            };

            gridPaint.setColor(xAxis.getGridColor());
            gridPaint.setStrokeWidth(xAxis.getGridLineWidth());

            ChartBarData data = chart.getData();
            int dataSetCount = data.getDataSetCount();

            // Steps by labelModulus, so grid lines are drawn only at every shown label index
            // between minIndex and maxIndex.
            for (int i = minIndex; i <= maxIndex; i += xAxis.labelModulus) {
                // The line sits half a unit before group i. With 2 data sets and a group space of
                // 0.8, i = 3 gives 3 * 2 + 3 * 0.8 - 0.5 = 7.9.
                position[1] = i * dataSetCount + i * data.getGroupSpace()
                        - 0.5f;

                // Only position[1] matters here; the transformer turns the value into a pixel Y in
                // place.
                transformer.pointValuesToPixel(position);
                // Lines that fall outside the visible content height are skipped.
                if (viewPort.isInBoundsY(position[1]))
                    c.drawLine(viewPort.contentLeft(), position[1],
                            viewPort.contentRight(), position[1], gridPaint);
            }
        }
    }

	/**
     * 차트 누적 X축 LimitLine 만 그려준다.
	 */
	@Override
    public void renderLimitLines(Canvas c) {
        // 한계선이 설정되어 있다면 한계선을 그려준다.
		List<ChartLimitLine> limitLines = xAxis.getLimitLines();

        // A null or empty list means there is nothing to draw.
        if (limitLines == null || limitLines.size() <= 0)
            return;

		// Only the Y slot is set and used, because limit lines on this axis are horizontal across
		// the content width.
		float[] position = new float[2];

        for (int i = 0; i < limitLines.size(); i++) {

            ChartLimitLine l = limitLines.get(i);

            // 한계선이 정의되어 있으므로 그린다.
            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setStrokeWidth(l.getLineWidth());
            limitLinePaint.setPathEffect(l.getDashPathEffect());

            // The limit value goes through the same transformer as the grid, so the line lines up
            // with the bar positions.
            position[1] = l.getLimit();
            transformer.pointValuesToPixel(position);

            Path limitLinePath = new Path();

            limitLinePath.moveTo(viewPort.contentLeft(), position[1]);
            limitLinePath.lineTo(viewPort.contentRight(),
                    position[1]);

            c.drawPath(limitLinePath, limitLinePaint);
            // The path is reset after drawing; a new one is still created for each line.
            limitLinePath.reset();

            String label = l.getLabel();

            // 한계선에 레이블이 붙은 경우 해당 레이블을 그려준다.
            if (label != null && !label.equals("")) {

                float xOffset = ChartUtils.convertDpToPixel(4f);
                // The label is lifted above the line by the line width plus half the text height.
                float yOffset = l.getLineWidth() + ChartUtils.calcTextHeight(limitLinePaint, label)
                        / 2f;

                limitLinePaint.setStyle(l.getTextStyle());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());

                // Right-placed labels are right-aligned against the right content edge; every
                // other position is left-aligned from the left offset.
                if (l.getLabelPosition() == ChartLimitLine.LabelPosition.POS_RIGHT) {

                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, viewPort.contentRight() - xOffset, position[1]
                            - yOffset, limitLinePaint);
                } else {

                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, viewPort.offsetLeft() + xOffset, position[1]
								- yOffset, limitLinePaint);
				}
			}
		}
	}

	@Override
    public void renderAxisLabels(Canvas c) {

		if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {

			float xOffset = xAxis.getXOffset();

			labelPaint.setTypeface(xAxis.getTypeface());
			labelPaint.setTextSize(xAxis.getTextSize());
			labelPaint.setColor(xAxis.getTextColor());

			// Outside positions align text away from the content, and INSIDE positions align it
			// inward, so labels always grow away from their anchor edge.
			if (xAxis.getPosition() == ChartXAxis.Position.TOP) {

				labelPaint.setTextAlign(Paint.Align.LEFT);
				drawLabelsAt(c, viewPort.contentRight() + xOffset);

			} else if (xAxis.getPosition() == ChartXAxis.Position.BOTTOM) {

				labelPaint.setTextAlign(Paint.Align.RIGHT);
				drawLabelsAt(c, viewPort.contentLeft() - xOffset);

			} else if (xAxis.getPosition() == ChartXAxis.Position.BOTTOM_INSIDE) {

				labelPaint.setTextAlign(Paint.Align.LEFT);
				drawLabelsAt(c, viewPort.contentLeft() + xOffset);

			} else if (xAxis.getPosition() == ChartXAxis.Position.TOP_INSIDE) {

				labelPaint.setTextAlign(Paint.Align.RIGHT);
				drawLabelsAt(c, viewPort.contentRight()  - xOffset);

			} else { // 양쪽으로 둘다

                // Both edges are drawn with the offset, each aligned away from the content.
                labelPaint.setTextAlign(Paint.Align.RIGHT);
                drawLabelsAt(c, viewPort.contentLeft() - xOffset);

                labelPaint.setTextAlign(Paint.Align.LEFT);
                drawLabelsAt(c, viewPort.contentRight() + xOffset);

			}
		}
	}

    /**
     * XAxis 에서 레이블을 그리는 메서드.
     */
	@Override
	protected void drawLabelsAt(Canvas c, float fixedPosition) {

		float[] positions = new float[] {
				0f, 0f
		};

        ChartBarData data = chart.getData();

        int taken = data.getDataSetCount();

        for (int i = minIndex; i <= maxIndex; i += xAxis.labelModulus) {

            // Centres the label on its group. With 2 data sets and a group space of 0.8, i = 3
            // gives 6 + 2.4 + 0.4 = 8.8, and then adding (2 - 1) / 2 gives 9.3, the middle of the
            // two bars.
            positions[1] = taken * i + data.getGroupSpace() * i + data.getGroupSpace()  / 2.0f;

            if (taken > 1) {
                positions[1] += (taken - 1) / 2.0f;
            }

            transformer.pointValuesToPixel( positions);

            // 해당 포인트가 차트안에 있는지 판단
            if (viewPort.isInBoundsY(positions[1])) {
                // Half the label height is added so the text baseline centres the label on the
                // computed Y; the index i must be valid in the values list set in computeAxis.
                c.drawText(xAxis.getValues().get(i), fixedPosition, positions[1] + xAxis.labelHeight / 2.0f, labelPaint);
            }
        }
    }
}
