/*
 * Draws a combined chart through one sub-renderer per chart type that has data, built once in the
 * constructor in the chart's draw order. Every prepare, draw, highlight and release call is
 * forwarded to each sub-renderer in list order. Layers earlier in the list therefore paint first,
 * and later layers land on top on the same canvas. The list is fixed when built, so data types
 * given to the chart afterwards get no renderer until createRenderers runs again.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CombinedRenderer
        extends DataRenderer {
    /**
     * Sub-renderers in draw order; createRenderers is the only code here that fills the list, and
     * the constructor always calls it, so the list exists before any forwarding call.
     */
    protected List<DataRenderer> renderers;

    public CombinedRenderer(CombinedChart paramCombinedChart, ChartAnimator paramChartAnimator, ViewPortHandler paramViewPortHandler) {
        super(paramChartAnimator, paramViewPortHandler);
        createRenderers(paramCombinedChart, paramChartAnimator, paramViewPortHandler);
    }

    /**
     * Assigns a new list instead of appending, so a repeat call rebuilds the set from the chart's
     * current draw order and data. Example: draw order [BAR, LINE, SCATTER] with bar and line data
     * but no scatter data yields [BarChartRenderer, LineChartRenderer].
     */
    protected void createRenderers(CombinedChart combinedChart, ChartAnimator paramChartAnimator, ViewPortHandler paramViewPortHandler) {
        this.renderers = new ArrayList<>();
        // Each draw-order entry adds at most one renderer, and a type listed twice gets two. Every
        // sub-renderer receives the same chart, animator and viewport handler objects.
        for (CombinedChart.DrawOrder drawOrder : combinedChart.getDrawOrder()) {
            switch (drawOrder) {
                case BUBBLE:
                    if (combinedChart.getBubbleData() != null) {
                        this.renderers.add(new BubbleChartRenderer(combinedChart, paramChartAnimator, paramViewPortHandler));
                    }
                    break;
                case BAR:
                    if (combinedChart.getBarData() != null) {
                        this.renderers.add(new BarChartRenderer(combinedChart, paramChartAnimator, paramViewPortHandler));
                    }
                    break;
                case CANDLE:
                    if (combinedChart.getCandleData() != null) {
                        this.renderers.add(new CandleStickChartRenderer(combinedChart, paramChartAnimator, paramViewPortHandler));
                    }
                    break;
                case LINE:
                    if (combinedChart.getLineData() != null) {
                        this.renderers.add(new LineChartRenderer(combinedChart, paramChartAnimator, paramViewPortHandler));
                    }
                    break;
                case SCATTER:
                    if (combinedChart.getScatterData() != null) {
                        this.renderers.add(new ScatterChartRenderer(combinedChart, paramChartAnimator, paramViewPortHandler));
                    }
                    break;
            }
        }
    }

    @Override
    public void prepare() {
        // Like each method below, this forwards to every sub-renderer in list order; an empty list
        // makes it a no-op, and an exception from one renderer stops the loop before the rest are
        // reached.
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).prepare();
        }
    }

    @Override
    public void drawData(Canvas paramCanvas) {
        // Each layer is drawn in full before the next one starts, so entries from different chart
        // types are never interleaved.
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).drawData(paramCanvas);
        }
    }

    @Override
    public void drawValues(Canvas paramCanvas) {
        // Value labels follow the same order, so a later layer's labels can cover an earlier
        // layer's.
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).drawValues(paramCanvas);
        }
    }

    @Override
    public void drawExtras(Canvas paramCanvas) {
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).drawExtras(paramCanvas);
        }
    }

    @Override
    public void drawHighlighted(Canvas paramCanvas) {
        // Every sub-renderer receives the call, whichever chart type the highlight belongs to.
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).drawHighlighted(paramCanvas);
        }
    }

    @Override
    public void drawTextItems(Canvas paramCanvas, TextItem[] arrD, List<String> paramList) {
        // The same text items and label list reach every sub-renderer unchanged.
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).drawTextItems(paramCanvas, arrD, paramList);
        }
    }

    @Override
    public void highlightAt(ChartEntry entry, int i) {
        // The entry and index go unchanged to every sub-renderer.
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).highlightAt(entry, i);
        }
    }

    @Override
    public void drawLabels(Canvas paramCanvas, List<String> paramList) {
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).drawLabels(paramCanvas, paramList);
        }
    }

    @Override
    public void release() {
        // The list is kept after release, so the released renderers stay referenced by this
        // object.
        Iterator localIterator = this.renderers.iterator();
        while (localIterator.hasNext()) {
            ((DataRenderer) localIterator.next()).release();
        }
    }
}
