/*
 * Shows or refreshes a floating overlay window with heard text, an optional status line and a
 * tinted icon, placed by the given Anchor. The window is shared through static fields of
 * OverlayWindowManager: the first successful run inflates the layout, adds it through
 * WindowManager and stores the view, window manager and layout params there. Later runs reuse that
 * view and only reposition it. Text, colours and icon are rewritten on every run, and then a
 * ViewTask is posted to the view.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennerex.offline.R;

public final class HeardTextOverlay implements Runnable {
    public final Anchor model;
    public final Context context;
    public final String status;
    public final String text;
    public final boolean secondary;
    public final int iconRes;
    public final int iconTint;

    /**
     * Parameters come in a different order from the fields: icon resource and tint come first, and
     * status may be null.
     */
    public HeardTextOverlay(int iconRes, int iconTint, Anchor anchor, Context context, String text, String status, boolean secondary) {
        this.context = context;
        this.model = anchor;
        this.text = text;
        this.secondary = secondary;
        this.status = status;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
    }

    @Override
    public void run() {
        WindowManager wm;
        View view;
        Handler handler = OverlayWindowManager.mainHandler;
        Context base = context;
        Anchor rect = model;
        // Without overlay permission nothing is shown and no shared state is touched.
        if (!Settings.canDrawOverlays(base)) return;
        Context themed = ThemeManager.createThemedContext(base);
        View sharedView = OverlayWindowManager.overlayView;
        if (sharedView == null) {
            int overlayType = 2038;
            View inflated = LayoutInflater.from(themed).inflate(R.layout.overlay_heard_text, null);
            DisplayMetrics mx = base.getResources().getDisplayMetrics();
            TextView tvHeardText = inflated.findViewById(R.id.heardText);
            // Caps the text at half the screen width, so a 1080 px wide screen gives 540 px.
            tvHeardText.setMaxWidth((int) (mx.widthPixels * 0.5f));
            inflated.setOnClickListener(new ClickDispatcher(0));
            try {
                Object windowService = base.getSystemService("window");
                WindowManager wm2 = (WindowManager) windowService;
                // Wrap-content size, TYPE_APPLICATION_OVERLAY window type, FLAG_NOT_FOCUSABLE and
                // a translucent pixel format, given in the constructor's argument order.
                WindowManager.LayoutParams params =
                        new WindowManager.LayoutParams(-2, -2, overlayType, 8, -3);
                OverlayWindowManager.placeNearAnchor(base, params, rect);
                wm2.addView(inflated, params);
                // The shared fields are set only after addView succeeds, so a failed add leaves
                // overlayView null and the next run tries to create the window again.
                OverlayWindowManager.overlayView = inflated;
                OverlayWindowManager.windowManager = wm2;
                OverlayWindowManager.layoutParams = params;
                view = inflated;
            } catch (Throwable ignored) {
                return;
            }
        } else {
            WindowManager.LayoutParams params = OverlayWindowManager.layoutParams;
            wm = OverlayWindowManager.windowManager;
            // If either stored value is missing, the view is not moved, but its contents are still
            // refreshed below.
            if (params != null && wm != null) {
                OverlayWindowManager.placeNearAnchor(base, params, rect);
                try {
                    wm.updateViewLayout(sharedView, params);
                } catch (Throwable ignored) {
                }
            }
            view = sharedView;
        }
        TextView tvHeardText = view.findViewById(R.id.heardText);
        tvHeardText.setText(text);
        tvHeardText.setTextColor(ColorResolver.resolveColor(themed, secondary ? R.color.byd_text_secondary : R.color.byd_text_primary));
        TextView tvStatus = view.findViewById(R.id.heardStatus);
        // With no status the line is hidden and its text cleared.
        tvStatus.setVisibility(status == null ? View.GONE : View.VISIBLE);
        tvStatus.setText(status == null ? "" : status);
        tvStatus.setTextColor(ColorResolver.resolveColor(themed, R.color.byd_warn));
        ImageView iconImg = view.findViewById(R.id.heardIcon);
        iconImg.setImageResource(iconRes);
        ImageViewTintCompat.setImageTintList(iconImg, ColorStateList.valueOf(ColorResolver.resolveColor(themed, iconTint)));
        view.post(new ViewTask(view, 0));
    }
}
