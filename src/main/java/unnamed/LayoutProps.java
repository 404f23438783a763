package unnamed;

/**
 * Layout part of one view's constraint set entry: size, guideline, anchors to other views (-1
 * for none), biases, margins, chain, dimension limits and barrier/helper settings. Its owner fills
 * in the defaults.
 */
public final class LayoutProps {
    public boolean isGuideline;
    public int width;
    public int height;
    public int guideBegin;
    public int guideEnd;
    public float guidePercent;
    public int leftToLeft;
    public int leftToRight;
    public int rightToLeft;
    public int rightToRight;
    public int topToTop;
    public int topToBottom;
    public int bottomToTop;
    public int bottomToBottom;
    public int baselineToBaseline;
    public int startToEnd;
    public int startToStart;
    public int endToStart;
    public int endToEnd;
    public float horizontalBias;
    public float verticalBias;
    public String dimensionRatio;
    public int circleConstraint;
    public int circleRadius;
    public float circleAngle;
    public int editorAbsoluteX;
    public int editorAbsoluteY;
    public int orientation;
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public int endMargin;
    public int startMargin;
    public int goneLeftMargin;
    public int goneTopMargin;
    public int goneRightMargin;
    public int goneBottomMargin;
    public int goneEndMargin;
    public int goneStartMargin;
    public float verticalWeight;
    public float horizontalWeight;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public int widthDefault;
    public int heightDefault;
    public int widthMax;
    public int heightMax;
    public int widthMin;
    public int heightMin;
    public float widthPercent;
    public float heightPercent;
    public int barrierDirection;
    public int barrierMargin;
    public int helperType;
    public int[] referenceIds;
    public String referenceIdString;
    public String constraintTag;
    public boolean constrainedWidth;
    public boolean constrainedHeight;
    public boolean barrierAllowsGoneWidgets;
}
