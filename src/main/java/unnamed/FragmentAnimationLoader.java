/*
 * Picks and caches the enter or exit animation for a fragment. It takes a resource from the
 * fragment's animation info by pop and enter state. If there is none, it falls back to a resource
 * chosen from the transition code. It loads the resource as a view Animation or an Animator
 * wrapped in AnimationHolder. The first call stores the result, even null, and sets animLoaded.
 * The same call clears the fragment's animation values, so later calls depend on the cache.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennerex.offline.R;

public final class FragmentAnimationLoader extends ReceiverBase {

    // animLoaded true olunca cachedAnimation döner (null olabilir)
    public boolean animLoaded;
    /**
     * Only meaningful once animLoaded is true; before that it is not read.
     */
    public AnimationHolder cachedAnimation;

    // Pop geçişinde pop animasyonları seçilir.
    public boolean isPop;

    public FragmentAnimationLoader(ReceiverContext f, ReceiverCallbacks r) {
        super(f, r);
    }

    public final AnimationHolder loadAnimation(Context context) {
        if (animLoaded) {
            return cachedAnimation;
        }
        ReceiverContext f = (ReceiverContext) receiverContext;
        HostedFragment fragment = f.fragment;
        // State 2 counts as entering; any other state picks the exit resources.
        boolean enter = f.state == 2;

        FragmentAnimInfo info = fragment.animationInfo;
        // Without animation info both values are 0, so no resource is chosen and null is cached.
        int transit = info == null ? 0 : info.transition;
        int animRes;
        if (isPop) {
            if (enter) {
                animRes = info == null ? 0 : info.popEnterAnim;
            } else {
                animRes = info == null ? 0 : info.popExitAnim;
            }
        } else {
            if (enter) {
                animRes = info == null ? 0 : info.enterAnim;
            } else {
                animRes = info == null ? 0 : info.exitAnim;
            }
        }

        // The four animation values are cleared right after being read, so a second lookup without
        // the cache would find nothing.
        fragment.setAnimations(0, 0, 0, 0);

        View view = fragment.container;
        // The visible-removing tag is cleared on the container if present, before the
        // layout-transition check.
        if (view != null && view.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.container.setTag(R.id.visible_removing_fragment_view_tag, null);
        }

        // Layout transition varsa animasyon yüklenmez.
        ViewGroup container = fragment.container;
        if (container != null && container.getLayoutTransition() != null) {
            // Null is cached here, so later calls also skip loading while this loader lives.
            cachedAnimation = null;
            animLoaded = true;
            return null;
        }

        // Açık animasyon yoksa geçiş türünden seçilir.
        if (animRes == 0 && transit != 0) {
            // Each known transition code maps to a fixed animator pair, picked by enter; unknown
            // non-zero codes set -1.
            switch (transit) {
                case 4097:
                    animRes = enter ? R.animator.fragment_open_enter : R.animator.fragment_open_exit;
                    break;
                case 8194:
                    animRes = enter ? R.animator.fragment_close_enter : R.animator.fragment_close_exit;
                    break;
                case 8197:
                    // These two codes read the resource id from the theme attribute through
                    // getStyleResourceId instead of using a fixed resource.
                    animRes = LicenseManager.getStyleResourceId(context,
                            enter ? android.R.attr.activityCloseEnterAnimation
                                  : android.R.attr.activityCloseExitAnimation);
                    break;
                case 4099:
                    animRes = enter ? R.animator.fragment_fade_enter : R.animator.fragment_fade_exit;
                    break;
                case 4100:
                    animRes = LicenseManager.getStyleResourceId(context,
                            enter ? android.R.attr.activityOpenEnterAnimation
                                  : android.R.attr.activityOpenExitAnimation);
                    break;
                default:
                    animRes = -1;
                    break;
            }
        }

        AnimationHolder result = null;
        if (animRes != 0) {
            // The resource type name decides the first loader: "anim" resources try AnimationUtils
            // first, any other type goes straight to AnimatorInflater.
            String name = context.getResources().getResourceTypeName(animRes);
            boolean isAnim = "anim".equals(name);
            boolean loaded = false;
            if (isAnim) {
                try {
                    Animation animation = AnimationUtils.loadAnimation(context, animRes);
                    if (animation != null) {
                        result = new AnimationHolder(animation);
                    }
                    // loaded is set only after loadAnimation returned, even if it returned null,
                    // so the Animator path is skipped.
                    loaded = true;
                } catch (Resources.NotFoundException ex) {
                    // A missing resource is rethrown at once; other runtime errors leave loaded
                    // false and fall through to the Animator attempt.
                    throw ex;
                } catch (RuntimeException ignored) {
                }
            }

            if (!loaded) {
                try {
                    Animator animator = AnimatorInflater.loadAnimator(context, animRes);
                    if (animator != null) {
                        result = new AnimationHolder(animator);
                    }
                } catch (RuntimeException ex) {
                    // For an "anim" resource both loaders have now failed, so the error
                    // propagates. Other types get one last try as a view Animation, and its
                    // exception is not caught.
                    if (isAnim) {
                        throw ex;
                    }
                    Animation animation = AnimationUtils.loadAnimation(context, animRes);
                    if (animation != null) {
                        result = new AnimationHolder(animation);
                    }
                }
            }
        }

        // Cached even when null, so a failed or empty lookup is not repeated.
        this.cachedAnimation = result;
        animLoaded = true;
        return result;
    }
}
