/*
 * Propagates a position through a graph of layout nodes to find the extreme offsets reachable from
 * a starting node. traverseMin and traverseMax mirror each other: each follows dependencies into
 * nodes owned by other runs, adding each target node's margin, and recurses from there. When the
 * walk reaches the far end of a run, it jumps across that run's dimension to the opposite end and
 * continues. A node whose run is a HelperRun ends the walk and returns the incoming position
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class PathSlackCalculator {
    public AppContext run;
    public ArrayList runs;

    // Walks the node's dependencies in other runs and returns the smallest position reachable.
    public static long traverseMin(LayoutNode node, long position) {
        AppContext appContext = node.run;
        ArrayList list = node.dependencies;
        // Helper runs contribute no offset, so the walk stops without following their
        // dependencies.
        if (appContext instanceof HelperRun) {
            return position;
        }
        int size = list.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            LayoutDependency dependency = (LayoutDependency) list.get(i);
            if (dependency instanceof LayoutNode) {
                LayoutNode next = (LayoutNode) dependency;
                // Dependencies inside the same run are skipped; movement within a run is handled
                // only by the end-to-start jump below.
                if (next.run != appContext) {
                    result = Math.min(result, traverseMin(next, next.margin + position));
                }
            }
        }
        LayoutNode end = appContext.end;
        LayoutNode start = appContext.start;
        if (node == end) {
            // Example: end at 100 with dimension 40 puts start at 60; with a start margin of 8 the
            // result is at most 52.
            long startPosition = position - appContext.getDimension();
            return Math.min(Math.min(result, traverseMin(start, startPosition)), startPosition - start.margin);
        }
        return result;
    }

    // Walks the node's dependencies in other runs and returns the largest position reachable.
    public static long traverseMax(LayoutNode node, long position) {
        AppContext appContext = node.run;
        ArrayList list = node.dependencies;
        if (appContext instanceof HelperRun) {
            return position;
        }
        int size = list.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            LayoutDependency dependency = (LayoutDependency) list.get(i);
            if (dependency instanceof LayoutNode) {
                LayoutNode next = (LayoutNode) dependency;
                if (next.run != appContext) {
                    result = Math.max(result, traverseMax(next, next.margin + position));
                }
            }
        }
        LayoutNode start = appContext.start;
        LayoutNode end = appContext.end;
        if (node == start) {
            // Example: start at 10 with dimension 30 puts end at 40; with an end margin of 5 the
            // result is at least 35.
            long endPosition = appContext.getDimension() + position;
            return Math.max(Math.max(result, traverseMax(end, endPosition)), endPosition - end.margin);
        }
        return result;
    }
}
