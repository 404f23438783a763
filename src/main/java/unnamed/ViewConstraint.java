/*
 * Holds one view's constraint settings in four groups (layout, visibility, motion and transform)
 * and moves them into ConstraintLayout parameters or into a copy. The constructor fills every
 * group with defaults. applyTo writes the layout group onto a ConstraintLayout.LayoutParams and
 * finishes with validate(). clone() builds a fresh instance and copies each group field by field.
 * Within this class only layoutParams feeds applyTo; the other groups are carried only by clone().
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;
import java.util.HashMap;

public final class ViewConstraint
{
    /**
     * Copied by clone() and not otherwise read or changed in this class.
     */
    public int version;

    /**
     * The only group that applyTo reads. Most of its field names match the LayoutParams names,
     * except the width and height limits, which map onto the matchConstraint fields.
     */
    public final LayoutProps layoutParams;

    public final VisibilityProps viewProps;

    public final MotionProps motionProps;

    public final TransformProps transformProps;

    /**
     * Not copied by clone(): a clone keeps the empty map its own constructor made.
     */
    public HashMap constraints;

    /**
     * Copies ids, margins, biases, circle settings, chain styles, size limits and guideline values
     * onto layout, overwriting what it held. A default instance writes -1, ConstraintLayout's
     * unset value, into every connection id.
     */
    public final void applyTo(ConstraintLayout.LayoutParams layout)
    {
        LayoutProps props = layoutParams;
        // Connection ids are copied as they are; nothing checks that a referenced id exists in the
        // layout.
        layout.leftToLeft = props.leftToLeft;
        layout.leftToRight = props.leftToRight;
        layout.rightToLeft = props.rightToLeft;
        layout.rightToRight = props.rightToRight;
        layout.topToTop = props.topToTop;
        layout.topToBottom = props.topToBottom;
        layout.bottomToTop = props.bottomToTop;
        layout.bottomToBottom = props.bottomToBottom;
        layout.baselineToBaseline = props.baselineToBaseline;
        layout.startToEnd = props.startToEnd;
        layout.startToStart = props.startToStart;
        layout.endToStart = props.endToStart;
        layout.endToEnd = props.endToEnd;
        layout.leftMargin = props.leftMargin;
        layout.rightMargin = props.rightMargin;
        layout.topMargin = props.topMargin;
        layout.bottomMargin = props.bottomMargin;
        layout.goneStartMargin = props.goneStartMargin;
        layout.goneEndMargin = props.goneEndMargin;
        layout.goneTopMargin = props.goneTopMargin;
        layout.goneBottomMargin = props.goneBottomMargin;
        // Bias values pass through unchanged, so the 0.5 of a default instance centres the view
        // between opposing constraints.
        layout.horizontalBias = props.horizontalBias;
        layout.verticalBias = props.verticalBias;
        layout.circleConstraint = props.circleConstraint;
        layout.circleRadius = props.circleRadius;
        layout.circleAngle = props.circleAngle;
        layout.dimensionRatio = props.dimensionRatio;
        layout.editorAbsoluteX = props.editorAbsoluteX;
        layout.editorAbsoluteY = props.editorAbsoluteY;
        layout.verticalWeight = props.verticalWeight;
        layout.horizontalWeight = props.horizontalWeight;
        layout.verticalChainStyle = props.verticalChainStyle;
        layout.horizontalChainStyle = props.horizontalChainStyle;
        layout.constrainedWidth = props.constrainedWidth;
        layout.constrainedHeight = props.constrainedHeight;
        // widthDefault, widthMax, widthMin and widthPercent land in matchConstraintDefaultWidth,
        // matchConstraintMaxWidth, matchConstraintMinWidth and matchConstraintPercentWidth; the
        // height fields follow the same pattern.
        layout.matchConstraintDefaultWidth = props.widthDefault;
        layout.matchConstraintDefaultHeight = props.heightDefault;
        layout.matchConstraintMaxWidth = props.widthMax;
        layout.matchConstraintMaxHeight = props.heightMax;
        layout.matchConstraintMinWidth = props.widthMin;
        layout.matchConstraintMinHeight = props.heightMin;
        layout.matchConstraintPercentWidth = props.widthPercent;
        layout.matchConstraintPercentHeight = props.heightPercent;
        layout.orientation = props.orientation;
        layout.guidePercent = props.guidePercent;
        layout.guideBegin = props.guideBegin;
        layout.guideEnd = props.guideEnd;
        layout.width = props.width;
        layout.height = props.height;
        String tag = props.constraintTag;
        // A null constraintTag leaves layout's existing tag in place rather than clearing it.
        if (tag != null) {
            layout.constraintTag = tag;
        }
        // Start and end margins go through setMarginStart and setMarginEnd, because
        // MarginLayoutParams keeps them apart from left and right and resolves them against the
        // layout direction.
        layout.setMarginStart(props.startMargin);
        layout.setMarginEnd(props.endMargin);
        // Runs last so the values it derives come from the fully copied fields; a field written
        // after this call would not be reflected in those derived values.
        layout.validate();
    }

    /**
     * Starts from a constructor-made instance, so any field not copied below keeps its default. It
     * then overwrites the layout, motion, visibility and transform fields from this instance, and
     * finally version.
     */
    @Override
    public final Object clone()
    {
        ViewConstraint dolly = new ViewConstraint();
        LayoutProps layoutDst = dolly.layoutParams;
        layoutDst.getClass();
        LayoutProps layoutSrc = layoutParams;
        layoutDst.isGuideline = layoutSrc.isGuideline;
        layoutDst.width = layoutSrc.width;
        layoutDst.height = layoutSrc.height;
        layoutDst.guideBegin = layoutSrc.guideBegin;
        layoutDst.guideEnd = layoutSrc.guideEnd;
        layoutDst.guidePercent = layoutSrc.guidePercent;
        layoutDst.leftToLeft = layoutSrc.leftToLeft;
        layoutDst.leftToRight = layoutSrc.leftToRight;
        layoutDst.rightToLeft = layoutSrc.rightToLeft;
        layoutDst.rightToRight = layoutSrc.rightToRight;
        layoutDst.topToTop = layoutSrc.topToTop;
        layoutDst.topToBottom = layoutSrc.topToBottom;
        layoutDst.bottomToTop = layoutSrc.bottomToTop;
        layoutDst.bottomToBottom = layoutSrc.bottomToBottom;
        layoutDst.baselineToBaseline = layoutSrc.baselineToBaseline;
        layoutDst.startToEnd = layoutSrc.startToEnd;
        layoutDst.startToStart = layoutSrc.startToStart;
        layoutDst.endToStart = layoutSrc.endToStart;
        layoutDst.endToEnd = layoutSrc.endToEnd;
        layoutDst.horizontalBias = layoutSrc.horizontalBias;
        layoutDst.verticalBias = layoutSrc.verticalBias;
        layoutDst.dimensionRatio = layoutSrc.dimensionRatio;
        layoutDst.circleConstraint = layoutSrc.circleConstraint;
        layoutDst.circleRadius = layoutSrc.circleRadius;
        layoutDst.circleAngle = layoutSrc.circleAngle;
        layoutDst.editorAbsoluteX = layoutSrc.editorAbsoluteX;
        layoutDst.editorAbsoluteY = layoutSrc.editorAbsoluteY;
        layoutDst.orientation = layoutSrc.orientation;
        layoutDst.leftMargin = layoutSrc.leftMargin;
        layoutDst.rightMargin = layoutSrc.rightMargin;
        layoutDst.topMargin = layoutSrc.topMargin;
        layoutDst.bottomMargin = layoutSrc.bottomMargin;
        layoutDst.endMargin = layoutSrc.endMargin;
        layoutDst.startMargin = layoutSrc.startMargin;
        layoutDst.goneLeftMargin = layoutSrc.goneLeftMargin;
        layoutDst.goneTopMargin = layoutSrc.goneTopMargin;
        layoutDst.goneRightMargin = layoutSrc.goneRightMargin;
        layoutDst.goneBottomMargin = layoutSrc.goneBottomMargin;
        layoutDst.goneEndMargin = layoutSrc.goneEndMargin;
        layoutDst.goneStartMargin = layoutSrc.goneStartMargin;
        layoutDst.verticalWeight = layoutSrc.verticalWeight;
        layoutDst.horizontalWeight = layoutSrc.horizontalWeight;
        layoutDst.horizontalChainStyle = layoutSrc.horizontalChainStyle;
        layoutDst.verticalChainStyle = layoutSrc.verticalChainStyle;
        layoutDst.widthDefault = layoutSrc.widthDefault;
        layoutDst.heightDefault = layoutSrc.heightDefault;
        layoutDst.widthMax = layoutSrc.widthMax;
        layoutDst.heightMax = layoutSrc.heightMax;
        layoutDst.widthMin = layoutSrc.widthMin;
        layoutDst.heightMin = layoutSrc.heightMin;
        layoutDst.widthPercent = layoutSrc.widthPercent;
        layoutDst.heightPercent = layoutSrc.heightPercent;
        layoutDst.barrierDirection = layoutSrc.barrierDirection;
        layoutDst.barrierMargin = layoutSrc.barrierMargin;
        layoutDst.helperType = layoutSrc.helperType;
        layoutDst.constraintTag = layoutSrc.constraintTag;
        // The id array is duplicated with Arrays.copyOf, so changing the clone's array leaves this
        // one untouched, and a null array stays null. String fields such as constraintTag and
        // referenceIdString are shared references.
        int[] referenceIds = layoutSrc.referenceIds;
        if (referenceIds != null) {
            layoutDst.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
        } else {
            layoutDst.referenceIds = null;
        }
        layoutDst.referenceIdString = layoutSrc.referenceIdString;
        layoutDst.constrainedWidth = layoutSrc.constrainedWidth;
        layoutDst.constrainedHeight = layoutSrc.constrainedHeight;
        layoutDst.barrierAllowsGoneWidgets = layoutSrc.barrierAllowsGoneWidgets;
        // These getClass calls only reject a null group before its fields are copied.
        MotionProps motionDolly = dolly.motionProps;
        motionDolly.getClass();
        MotionProps motionReal = motionProps;
        motionReal.getClass();
        motionDolly.animateRelativeTo = motionReal.animateRelativeTo;
        motionDolly.pathMotionArc = motionReal.pathMotionArc;
        motionDolly.pathRotate = motionReal.pathRotate;
        motionDolly.motionStagger = motionReal.motionStagger;
        VisibilityProps viewReal = viewProps;
        int i = viewReal.visibility;
        VisibilityProps viewDolly = dolly.viewProps;
        viewDolly.visibility = i;
        viewDolly.alpha = viewReal.alpha;
        viewDolly.progress = viewReal.progress;
        viewDolly.visibilityMode = viewReal.visibilityMode;
        TransformProps transformProps = dolly.transformProps;
        transformProps.getClass();
        TransformProps transformReal = this.transformProps;
        transformReal.getClass();
        transformProps.rotation = transformReal.rotation;
        transformProps.rotationX = transformReal.rotationX;
        transformProps.rotationY = transformReal.rotationY;
        transformProps.scaleX = transformReal.scaleX;
        transformProps.scaleY = transformReal.scaleY;
        transformProps.pivotX = transformReal.pivotX;
        transformProps.pivotY = transformReal.pivotY;
        transformProps.translationX = transformReal.translationX;
        transformProps.translationY = transformReal.translationY;
        transformProps.translationZ = transformReal.translationZ;
        transformProps.applyElevation = transformReal.applyElevation;
        transformProps.elevation = transformReal.elevation;
        // Copied last; the result is typed Object, so callers cast it back to ViewConstraint.
        dolly.version = version;
        return dolly;
    }

    /**
     * Builds each group with defaults before storing it in its final field. Ids, margins, size
     * limits and barrier settings start at -1; progress, stagger, path rotation and pivots start
     * at NaN. Neutral values include alpha 1, scale 1 and bias 0.5.
     */
    public ViewConstraint()
    {
        VisibilityProps viewProps = new VisibilityProps();
        // 0 is View.VISIBLE, so a new constraint starts visible at full alpha.
        viewProps.visibility = 0;
        viewProps.visibilityMode = 0;
        viewProps.alpha = 1.0F;
        viewProps.progress = Float.NaN;
        this.viewProps = viewProps;
        MotionProps motionProps = new MotionProps();
        motionProps.animateRelativeTo = -1;
        motionProps.pathMotionArc = -1;
        motionProps.motionStagger = Float.NaN;
        motionProps.pathRotate = Float.NaN;
        this.motionProps = motionProps;
        LayoutProps layoutParams = new LayoutProps();
        layoutParams.isGuideline = false;
        layoutParams.guideBegin = -1;
        layoutParams.guideEnd = -1;
        layoutParams.guidePercent = -1.0F;
        layoutParams.leftToLeft = -1;
        layoutParams.leftToRight = -1;
        layoutParams.rightToLeft = -1;
        layoutParams.rightToRight = -1;
        layoutParams.topToTop = -1;
        layoutParams.topToBottom = -1;
        layoutParams.bottomToTop = -1;
        layoutParams.bottomToBottom = -1;
        layoutParams.baselineToBaseline = -1;
        layoutParams.startToEnd = -1;
        layoutParams.startToStart = -1;
        layoutParams.endToStart = -1;
        layoutParams.endToEnd = -1;
        // A bias of 0.5 centres a view between two opposing constraints, which is
        // ConstraintLayout's own default.
        layoutParams.horizontalBias = 0.5F;
        layoutParams.verticalBias = 0.5F;
        layoutParams.dimensionRatio = null;
        layoutParams.circleConstraint = -1;
        layoutParams.circleRadius = 0;
        layoutParams.circleAngle = 0.0F;
        layoutParams.editorAbsoluteX = -1;
        layoutParams.editorAbsoluteY = -1;
        layoutParams.orientation = -1;
        layoutParams.leftMargin = -1;
        layoutParams.rightMargin = -1;
        layoutParams.topMargin = -1;
        layoutParams.bottomMargin = -1;
        layoutParams.endMargin = -1;
        layoutParams.startMargin = -1;
        layoutParams.goneLeftMargin = -1;
        layoutParams.goneTopMargin = -1;
        layoutParams.goneRightMargin = -1;
        layoutParams.goneBottomMargin = -1;
        layoutParams.goneEndMargin = -1;
        layoutParams.goneStartMargin = -1;
        layoutParams.verticalWeight = -1.0F;
        layoutParams.horizontalWeight = -1.0F;
        layoutParams.horizontalChainStyle = 0;
        layoutParams.verticalChainStyle = 0;
        layoutParams.widthDefault = 0;
        layoutParams.heightDefault = 0;
        layoutParams.widthMax = -1;
        layoutParams.heightMax = -1;
        layoutParams.widthMin = -1;
        layoutParams.heightMin = -1;
        // Percent sizes start at 1.0, the full parent size when a percent dimension mode is in
        // use.
        layoutParams.widthPercent = 1.0F;
        layoutParams.heightPercent = 1.0F;
        layoutParams.barrierDirection = -1;
        layoutParams.barrierMargin = 0;
        layoutParams.helperType = -1;
        layoutParams.constrainedWidth = false;
        layoutParams.constrainedHeight = false;
        layoutParams.barrierAllowsGoneWidgets = true;
        this.layoutParams = layoutParams;
        TransformProps transformProps = new TransformProps();
        // Transform defaults are identity: no rotation or translation, scale 1, and elevation not
        // applied.
        transformProps.rotation = 0.0F;
        transformProps.rotationX = 0.0F;
        transformProps.rotationY = 0.0F;
        transformProps.scaleX = 1.0F;
        transformProps.scaleY = 1.0F;
        transformProps.pivotX = Float.NaN;
        transformProps.pivotY = Float.NaN;
        transformProps.translationX = 0.0F;
        transformProps.translationY = 0.0F;
        transformProps.translationZ = 0.0F;
        transformProps.applyElevation = false;
        transformProps.elevation = 0.0F;
        this.transformProps = transformProps;
        // Each instance gets its own map, which clone() neither shares nor copies.
        this.constraints = new HashMap();
    }
}
