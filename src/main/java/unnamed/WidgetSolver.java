/*
 * Orders and positions LayoutWidget objects. getSortedWidgets walks from each widget whose
 * measurable flag is false and collects it along with everything it depends on: helper children
 * and anchor targets other than the parent. It goes depth-first, marks each widget with its
 * visited flag, and caches the list; every other widget goes into remainingWidgets.
 * processRemaining then places those remaining widgets by following anchor targets, so it must run
 * after getSortedWidgets, which alone fills that list. The visited and positionResolved flags live
 * on the widgets and are set but never cleared here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WidgetSolver {

    int leftIndex = -1;
    int rightIndex = -1;

    public boolean allowCycles = false;

    /**
     * Holds the values leftIndex and rightIndex had at construction, -1 and -1; later changes to
     * those fields do not reach the array.
     */
    public final int[] indices = {leftIndex, rightIndex};

    List<LayoutWidget> horizontalWidgets = new ArrayList<LayoutWidget>();
    List<LayoutWidget> verticalWidgets = new ArrayList<>();

    HashSet<LayoutWidget> horizontalSet = new HashSet<>();
    HashSet<LayoutWidget> verticalSet = new HashSet<>();
    List<LayoutWidget> sortedWidgets = new ArrayList<>();
    List<LayoutWidget> remainingWidgets = new ArrayList<LayoutWidget>();

    public List<LayoutWidget> widgets;

    WidgetSolver(List<LayoutWidget> widgets) {
        this.widgets = widgets;
    }

    WidgetSolver(List<LayoutWidget> widgets, boolean allowCycles) {
        this.widgets = widgets;
        this.allowCycles = allowCycles;
    }

    /**
     * Orientation 0 selects the horizontal list and 1 the vertical one; any other value returns
     * null.
     */
    public List<LayoutWidget> getWidgets(int orientation_type) {
        if (orientation_type == 0) {
            return horizontalWidgets;
        } else if (orientation_type == 1) {
            return verticalWidgets;
        } else {
            return null;
        }
    }

    Set<LayoutWidget> getWidgetSet(int orientation_type) {
        if (orientation_type == 0) {
            return horizontalSet;
        } else if (orientation_type == 1) {
            return verticalSet;
        } else {
            return null;
        }
    }

    void addToSet(LayoutWidget widget, int orientation_type) {
        if (orientation_type == 0) {
            horizontalSet.add(widget);
        } else if (orientation_type == 1) {
            verticalSet.add(widget);
        }
    }

    void processRemaining() {
        int remainingCount = remainingWidgets.size();
        for (int i = 0; i < remainingCount; i++) {
            LayoutWidget unresolvedWidget = remainingWidgets.get(i);
            resolveWidget(unresolvedWidget);
        }
    }

    List<LayoutWidget> getSortedWidgets() {
        // A non-empty list is returned as cached. An empty one, as when every widget is
        // measurable, leads to a fresh scan on each call.
        if (!sortedWidgets.isEmpty()) {
            return sortedWidgets;
        }
        int count = widgets.size();
        for (int i = 0; i < count; i++) {
            LayoutWidget widget = widgets.get(i);
            // Measurable widgets are not used as starting points, but they still join the list
            // when a non-measurable widget reaches them through an anchor or helper.
            if (widget.measurable) {
                continue;
            }
            addWidgetRecursive((ArrayList<LayoutWidget>) sortedWidgets, widget);
        }
        remainingWidgets.clear();
        remainingWidgets.addAll(widgets);
        // remainingWidgets ends up as the input minus everything collected, kept in input order.
        remainingWidgets.removeAll(sortedWidgets);
        return sortedWidgets;
    }

    private void addWidgetRecursive(ArrayList<LayoutWidget> widgets, LayoutWidget widget) {
        // The visited flag stops cycles between anchors and keeps each widget in the list only
        // once; a widget is added before its dependencies.
        if (widget.visited) {
            return;
        }
        widgets.add(widget);
        widget.visited = true;
        if (widget.isFullyResolved()) {
            return;
        }
        boolean isLayout = widget instanceof WidgetHelper;
        if (isLayout) {
            WidgetHelper layout = (WidgetHelper) widget;
            int itemsCount = layout.widgetCount;
            for (int i = 0; i < itemsCount; i++) {
                LayoutWidget item = layout.widgets[i];
                addWidgetRecursive(widgets, item);
            }
        }
        int baseLength = widget.anchors.length;
        for (int i = 0; i < baseLength; i++) {
            WidgetAnchor target = widget.anchors[i].target;
            if (target != null) {
                LayoutWidget targetOwner = target.owner;
                // Targets on the parent are skipped, so the walk never climbs to the container.
                if (target != null && targetOwner != widget.getParent()) {
                    addWidgetRecursive(widgets, targetOwner);
                }
            }
        }
    }

    private void resolveWidget(LayoutWidget widget) {
        if (!widget.measurable) {
            return;
        }
        if (widget.isFullyResolved()) {
            return;
        }
        boolean isRightConnected = widget.right.target != null;
        // A right target wins over a left one. A RIGHT-type target gives its owner's right edge as
        // the base, a LEFT-type target its left edge, and other types keep 0.
        WidgetAnchor target = isRightConnected ? widget.right.target : widget.left.target;
        int xTarget = 0;
        if (target != null) {
            LayoutWidget targetAnchor = target.owner;
            // The target owner is placed first, so its position is current before it is read.
            if (!targetAnchor.positionResolved) {
                resolveWidget(targetAnchor);
            }
            WidgetAnchor.Type type = target.type;
            if (type == WidgetAnchor.Type.RIGHT) {
                xTarget = targetAnchor.positionX + targetAnchor.getWidth();
            } else if (type == WidgetAnchor.Type.LEFT) {
                xTarget = targetAnchor.positionX;
            }
        }
        int right;
        if (isRightConnected) {
            right = xTarget - widget.right.getMargin();
        } else {
            // With only a left target: an owner at x 10 with width 50 and type RIGHT gives xTarget
            // 60; a left margin of 8 and a width of 100 then give right 168 and left 68.
            right = xTarget + widget.left.getMargin() + widget.getWidth();
        }
        widget.setHorizontalDimension(right - widget.getWidth(), right);
        target = widget.baseline.target;
        if (target != null) {
            LayoutWidget targetAnchor = target.owner;
            if (!targetAnchor.positionResolved) {
                resolveWidget(targetAnchor);
            }
            int height = widget.height;
            // A baseline target takes precedence over top and bottom: an owner at y 40 with
            // baseline 12, and an own baseline of 10, give top 42.
            int top = targetAnchor.positionY + targetAnchor.baselineDistance - widget.baselineDistance;
            widget.setVerticalDimension(top, height + top);
            widget.positionResolved = true;
            return;
        } else {
            boolean isBottomConnected = widget.bottom.target != null;
            target = isBottomConnected ? widget.bottom.target : widget.top.target;
            // without a usable vertical target the base is 0
            int yTarget = 0;
            if (target != null) {
                LayoutWidget targetAnchor = target.owner;
                if (!targetAnchor.positionResolved) {
                    resolveWidget(targetAnchor);
                }
                WidgetAnchor.Type type = target.type;
                if (type == WidgetAnchor.Type.BOTTOM) {
                    yTarget = targetAnchor.positionY + targetAnchor.getHeight();
                } else if (type == WidgetAnchor.Type.TOP) {
                    yTarget = targetAnchor.positionY;
                }
            }
            int bottom;
            if (isBottomConnected) {
                bottom = yTarget - widget.bottom.getMargin();
            } else {
                bottom = yTarget + widget.top.getMargin() + widget.getHeight();
            }
            widget.setVerticalDimension(bottom - widget.getHeight(), bottom);
            widget.positionResolved = true;
        }
    }
}
