/*
 * Keeps a view visually in place while a window-insets animation lays it out again, and forwards
 * animation progress to an InsetsCallback. onPrepare records the view's screen Y before layout.
 * onStart measures the Y after layout and offsets the view back by the difference. onProgress
 * reports each running animation's fraction to the holder, and onEnd removes the offset. Each
 * animation's state lives in animationStates from the first callback that sees it until its onEnd.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public List animations;
    public ArrayList runningAnimations;
    public final HashMap animationStates = new HashMap();
    public final InsetsCallback holder;

    public InsetsAnimationCallback(InsetsCallback holder) {
        super(0);
        this.holder = holder;
    }

    /**
     * The state is created lazily, so any callback can be the first to see an animation; the
     * wrapper is attached only on API 30 and above.
     */
    public final AnimationState getAnimationState(WindowInsetsAnimation anim) {
        HashMap map = this.animationStates;
        AnimationState state = (AnimationState) map.get(anim);
        if (state == null) {
            state = new AnimationState(0, null, 0L);
            if (Build.VERSION.SDK_INT >= 30) {
                state.wrapper = new InsetsAnimationWrapper(anim);
            }
            map.put(anim, state);
        }
        return state;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation anim) {
        getAnimationState(anim);
        InsetsCallback holder = this.holder;
        ((View) holder.view).setTranslationY(0.0f);
        // Removing the state keeps the map from growing across animations; a later callback for
        // the same animation would create a fresh state.
        this.animationStates.remove(anim);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation anim) {
        getAnimationState(anim);
        InsetsCallback holder = this.holder;
        View view = (View) holder.view;
        int[] loc = (int[]) holder.location;
        view.getLocationOnScreen(loc);
        holder.startY = loc[1];
    }

    @Override
    public final WindowInsets onProgress(WindowInsets windowInsets, List anims) {
        // The list is allocated once and cleared on later frames, and animations is an
        // unmodifiable view of it, so the holder always sees the current frame's entries without a
        // new list each frame.
        ArrayList list = this.runningAnimations;
        if (list == null) {
            ArrayList arr = new ArrayList(anims.size());
            this.runningAnimations = arr;
            this.animations = Collections.unmodifiableList(arr);
        } else {
            list.clear();
        }
        // The platform list is walked backwards, so runningAnimations holds its entries in reverse
        // order.
        for (int i = anims.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation anim = (WindowInsetsAnimation) anims.get(i);
            AnimationState state = getAnimationState(anim);
            float frac = anim.getFraction();
            state.wrapper.setProgress(frac);
            this.runningAnimations.add(state);
        }
        InsetsCompatBuilder box = InsetsCompatBuilder.fromWindowInsets(null, windowInsets);
        List list2 = this.animations;
        this.holder.onProgress(box, list2);
        return box.toWindowInsets();
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation anim, WindowInsetsAnimation.Bounds bounds) {
        getAnimationState(anim);
        EdgeInsets lowerBound = EdgeInsets.fromInsets(bounds.getLowerBound());
        EdgeInsets upperBound = EdgeInsets.fromInsets(bounds.getUpperBound());
        InsetsCallback holder = this.holder;
        View view = (View) holder.view;
        int[] loc = (int[]) holder.location;
        view.getLocationOnScreen(loc);
        int y = loc[1];
        // Example: a view at screen Y 1200 before layout and 800 after gets translationY 400,
        // which draws it where it started.
        int offset = holder.startY - y;
        holder.translationY = offset;
        view.setTranslationY((float) offset);
        BoundsFactory.ensureLoaded();
        // The returned bounds are built from the platform's lower and upper bounds after
        // converting them to EdgeInsets and back.
        return BoundsFactory.createBounds(lowerBound.toInsets(), upperBound.toInsets());
    }
}
