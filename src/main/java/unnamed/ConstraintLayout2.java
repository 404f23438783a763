package unnamed;

import java.util.ArrayList;

/**
 * Wires its children into the solver in one of three layout modes: 0 applies the first chain
 * helper only, 1 applies every chain helper in turn, and 2 lays the children out as a grid.
 */
public final class ConstraintLayout2
  extends WidgetGroup
{
  public ArrayList chainHelpers;
  public ConstraintWidget[] gridWidgets;
  public ConstraintWidget[] horizontalWidgets;
  public ConstraintWidget[] verticalWidgets;
  public int measuredWidthSpec;
  public int measuredHeightSpec;
  public int layoutMode;
  public int maxPerLine;
  public int[] gridSize;
  public int gridCount;
  public boolean needsMeasure;
  public int paddingLeft;
  public int paddingRight;
  public int paddingTop;
  public int paddingBottom;
  public int leftMargin;
  public int topMargin;
  public int rightMargin;
  public int bottomMargin;
  public int horizontalSpacing;
  public int verticalSpacing;
  public int horizontalAlignment;
  public int verticalAlignment;
  public float horizontalWeight;
  public float verticalWeight;
  public float horizontalBias;
  public float verticalBias;
  // Bias of the first and the last line; used when that line's chain style is set (not -1).
  public float firstHorizontalBias;
  public float firstVerticalBias;
  public float lastHorizontalBias;
  public float lastVerticalBias;
  public int horizontalChainStyle;
  public int verticalChainStyle;
  public int firstHorizontalChainStyle;
  public int firstVerticalChainStyle;
  public int lastHorizontalChainStyle;
  public int lastVerticalChainStyle;
  public float horizontalChainWeight;
  public float verticalChainWeight;
  public int packOrder;
  public MeasureRequest measure = new MeasureRequest();
  public ConstraintMeasurer measurer;
  
  @Override
  public final void captureWidgets()
  {
    for (int i = 0; i < widgetCount; i++) {
      ConstraintWidget widget = widgets[i];
    }
  }
  
  
  /**
   * Despite the name this yields a height. A null widget gives 0. Unless vertical behavior is 3,
   * it returns the current height; otherwise matchHeightMode picks the rule below.
   */
  public final int resolveWidth(ConstraintWidget widget, int parentWidth)
  {
    if (widget == null) {
      return 0;
    }
    if (widget.dimensionBehaviors[1] == 3)
    {
      if (widget.matchHeightMode == 0) {
        parentWidth = 0;
      } else if (widget.matchHeightMode == 2)
      {
        // The cast truncates toward zero, so a percent of 0.25 on 400 gives 100 and 0.3 on 5 gives
        // 1.
        parentWidth = (int)(widget.matchHeightPercent * parentWidth);
        if (parentWidth != widget.getHeight()) {
          // Remeasures with vertical behavior 1 at the new size only when it differs from the
          // current height, so an unchanged height costs no measure pass.
          measureWidget(widget.dimensionBehaviors[0], widget.getWidth(), 1, parentWidth, widget);
        }
      }
      else if (widget.matchHeightMode == 1)
      {
        parentWidth = widget.getHeight();
      }
      else if (widget.matchHeightMode == 3)
      {
        // The 0.5F rounds to nearest for non-negative products: a width of 33 and a ratio of 1.5
        // give 49.5, stored as 50.
        parentWidth = (int)(widget.getWidth() * widget.dimensionRatio + 0.5F);
      }
      else
      {
        parentWidth = widget.getHeight();
      }
    }
    else {
      parentWidth = widget.getHeight();
    }
    return parentWidth;
  }
  /**
   * Mirror of resolveWidth on the other axis: despite the name it yields a width, decided by
   * matchWidthMode when horizontal behavior is 3.
   */
  public final int resolveHeight(ConstraintWidget widget, int parentHeight)
  {
    if (widget == null) {
      return 0;
    }
    if (widget.dimensionBehaviors[0] == 3)
    {
      if (widget.matchWidthMode == 0) {
        parentHeight = 0;
      } else if (widget.matchWidthMode == 2)
      {
        parentHeight = (int)(widget.matchWidthPercent * parentHeight);
        if (parentHeight != widget.getWidth()) {
          // Forces horizontal behavior 1 at the scaled size and keeps the vertical behavior and
          // height.
          measureWidget(1, parentHeight, widget.dimensionBehaviors[1], widget.getHeight(), widget);
        }
      }
      else if (widget.matchWidthMode == 1)
      {
        parentHeight = widget.getWidth();
      }
      else if (widget.matchWidthMode == 3)
      {
        parentHeight = (int)(widget.getHeight() * widget.dimensionRatio + 0.5F);
      }
      else
      {
        parentHeight = widget.getWidth();
      }
    }
    else {
      parentHeight = widget.getWidth();
    }
    return parentHeight;
  }
  
  /**
   * The shared measure object is overwritten on every call, so its results are copied onto the
   * widget here before anything else measures.
   */
  public final void measureWidget(int widthMeasureSpec, int widthSize, int heightMeasureSpec, int heightSize, ConstraintWidget widget)
  {
    MeasureRequest measure1 = measure;
    // take the measurer from the enclosing container when none is set yet
    while (measurer == null)
    {
      ConstraintWidget parentWidget = parent;
      if (parentWidget == null) {
        break;
      }
      measurer = ((WidgetContainer)parentWidget).measurer;
    }
    measure1.horizontalBehavior = widthMeasureSpec;
    measure1.verticalBehavior = heightMeasureSpec;
    measure1.width = widthSize;
    measure1.height = heightSize;
    measurer.measure(widget, measure1);
    widget.setWidth(measure1.measuredWidth);
    widget.setHeight(measure1.measuredHeight);
    widget.hasBaseline = measure1.hasBaseline;
    // The widget keeps a baseline only when the measured distance is positive, whatever
    // hasBaseline said on the line above.
    widget.hasBaseline = (widget.baselineDistance = measure1.measuredBaseline) > 0;
  }
  
  
  @Override
  public final void addToSolver(SolverSystem system)
  {
    ArrayList constraintChains = chainHelpers;
    super.addToSolver(system);
    // A missing parent means left-to-right.
    ConstraintWidget parentWidget = parent;
    boolean isRtl = false;
    if (parentWidget != null) {
      isRtl = ((WidgetContainer)parentWidget).rtl;
    }
    if (layoutMode != 0)
    {
      if (layoutMode != 1)
      {
        if (layoutMode == 2) {
          // Grid mode connects nothing unless gridSize and both reference arrays are set.
          if ((gridSize != null) && (horizontalWidgets != null) && (verticalWidgets != null))
          {
            // Every grid child loses its anchors before the loops below connect them again.
            for (int i = 0; i < gridCount; i++) {
              gridWidgets[i].resetAnchors();
            }
            int columns = gridSize[0];
            int rows = gridSize[1];
            ConstraintWidget previous = null;
            for (int k = 0; k < columns; k++)
            {
              int index;
              // In right-to-left layouts columns are walked from the last index, so position 0
              // (the left edge) is the last column.
              if (isRtl) {
                index = columns - k - 1;
              } else {
                index = k;
              }
              ConstraintWidget currentWidget = horizontalWidgets[index];
              if (currentWidget != null)
              {
                ConstraintAnchor currentLeft = currentWidget.left;
                // Children with visibility 8 are skipped and never become previous, so the next
                // visible one links to the last visible one.
                if (currentWidget.visibility != 8)
                {
                  if (k == 0)
                  {
                    currentWidget.connect(currentLeft, left, leftMargin);
                    currentWidget.horizontalChainType = horizontalChainStyle;
                    currentWidget.horizontalBiasPercent = horizontalChainWeight;
                  }
                  if (k == columns - 1) {
                    currentWidget.connect(currentWidget.right, right, rightMargin);
                  }
                  if (k > 0)
                  {
                    // The two-way link between neighbours forms the chain; spacing applies only on
                    // the forward side.
                    currentWidget.connect(currentLeft, previous.right, horizontalSpacing);
                    previous.connect(previous.right, currentLeft, 0);
                  }
                  previous = currentWidget;
                }
              }
            }
            // Rows are never reversed for right-to-left layouts.
            for (int k = 0; k < rows; k++)
            {
              ConstraintWidget currentWidget = verticalWidgets[k];
              if (currentWidget != null)
              {
                ConstraintAnchor currentTop = currentWidget.top;
                if (currentWidget.visibility != 8)
                {
                  if (k == 0)
                  {
                    currentWidget.connect(currentTop, top, topMargin);
                    currentWidget.verticalChainType = verticalChainStyle;
                    currentWidget.verticalBiasPercent = verticalChainWeight;
                  }
                  if (k == rows - 1) {
                    currentWidget.connect(currentWidget.bottom, bottom, bottomMargin);
                  }
                  if (k > 0)
                  {
                    currentWidget.connect(currentTop, previous.bottom, verticalSpacing);
                    previous.connect(previous.bottom, currentTop, 0);
                  }
                  previous = currentWidget;
                }
              }
            }
            for (int k = 0; k < columns; k++) {
              for (int row = 0; row < rows; row++)
              {
                // Row-major by default: with 3 columns, row 1 and column 2 give 5. With packOrder
                // 1 it is column-major: with 4 rows, column 2 and row 1 give 9.
                int cellIndex = row * columns + k;
                if (packOrder == 1) {
                  cellIndex = k * rows + row;
                }
                // Indices past the end are skipped, so a partly filled grid is allowed.
                if (cellIndex < gridWidgets.length)
                {
                  ConstraintWidget cellWidget = gridWidgets[cellIndex];
                  if ((cellWidget != null) && (cellWidget.visibility != 8))
                  {
                    ConstraintWidget columnWidget = horizontalWidgets[k];
                    ConstraintWidget rowWidget = verticalWidgets[row];
                    // A cell that is itself its column or row reference is not connected to
                    // itself.
                    if (cellWidget != columnWidget)
                    {
                      cellWidget.connect(cellWidget.left, columnWidget.left, 0);
                      cellWidget.connect(cellWidget.right, columnWidget.right, 0);
                    }
                    if (cellWidget != rowWidget)
                    {
                      cellWidget.connect(cellWidget.top, rowWidget.top, 0);
                      cellWidget.connect(cellWidget.bottom, rowWidget.bottom, 0);
                    }
                  }
                }
              }
            }
          }
        }
      }
      else
      {
        int size = constraintChains.size();
        for (int k = 0; k < size; k++) {
          ((ChainHelper)constraintChains.get(k)).applyChainConstraints(k, isRtl, k == size - 1);
        }
      }
    }
    else if (constraintChains.size() > 0) {
      ((ChainHelper)constraintChains.get(0)).applyChainConstraints(0, isRtl, true);
    }
    // Cleared after every solver pass, whichever mode ran.
    needsMeasure = false;
  }
}
