package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the OverlayToast message on the main thread: a small card with a title and a message at
 * the top of the screen, above other apps. It replaces any card still showing, closes on a tap,
 * and closes by itself after duration ms. Without the overlay permission nothing is shown.
 */
public final class OverlayShowTask implements Runnable {
    public final Context context;
    public final String title;
    public final String message;
    public final long duration;

    public OverlayShowTask(Context context, String title, String message, long duration) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Context context = this.context;
        if (!Settings.canDrawOverlays(context)) {
            return;
        }
        OverlayToast.dismiss();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE202124);
        background.setCornerRadius(12 * density);
        card.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText(this.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        card.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(this.message);
        messageView.setTextColor(0xFFE0E0E0);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        messageView.setPadding(0, (int) (6 * density), 0, 0);
        // Long messages wrap at 60 % of the screen width.
        messageView.setMaxWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.6f));
        card.addView(messageView);
        card.setOnClickListener(new DismissOnClick());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                -3);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = (int) (48 * density);
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(card, params);
            // The shared fields are set only after addView succeeded, so dismiss never removes a
            // view that was not added.
            OverlayToast.overlayView = card;
            OverlayToast.windowManager = windowManager;
        } catch (Throwable ignored) {
            return;
        }
        OverlayToast.mainHandler.postDelayed(OverlayToast.dismissRunnable, this.duration);
    }

    /**
     * Closes the card when it is tapped.
     */
    public static final class DismissOnClick implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            OverlayToast.dismiss();
        }
    }
}
