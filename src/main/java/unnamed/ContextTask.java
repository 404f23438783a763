package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Work for the battery widget and device key, chosen by kind. As a Runnable: kind 1 tells that
 * the widget stays off without the overlay permission, kind 2 shows the widget window (once)
 * and starts its update loops. As an Invokable: kind 0 records a device key problem message.
 */
public final class ContextTask implements Runnable, Invokable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object message) {
        DeviceKeys.reportProblem(this.context, String.valueOf(message));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            Toast.makeText(this.context, "Виджет батареи не включён: нет разрешения «Поверх других окон».", Toast.LENGTH_LONG).show();
            return;
        }
        showWidget(this.context);
    }

    /** Adds the widget window at its saved place unless it is already shown. */
    private static void showWidget(Context context) {
        if (WidgetController.overlayView != null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, metrics);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC1E1E1E);
        background.setCornerRadius(padding);
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText("—");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView summary = new TextView(context);
        summary.setTextColor(0xB3FFFFFF);
        summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        summary.setText("Жду данные машины…");
        root.addView(title);
        root.addView(content);
        root.addView(summary);

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("battery_widget", 0);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                android.graphics.PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = prefs.getInt("x", 0);
        params.y = prefs.getInt("y", 200);
        root.setOnTouchListener(new DragTouchListener(new FloatHolder(), new FloatHolder(), new IntHolder(), params,
                new IntHolder(), new GuardState(), ViewConfiguration.get(context).getScaledTouchSlop(), metrics,
                windowManager, root, context));
        try {
            windowManager.addView(root, params);
        } catch (Throwable th) {
            Toast.makeText(context, "Виджет батареи не показать: " + th.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        WidgetController.windowManager = windowManager;
        WidgetController.overlayView = root;
        WidgetController.titleView = title;
        WidgetController.contentLayout = content;
        WidgetController.summaryView = summary;
        Handler handler = WidgetController.mainHandler;
        handler.post(WidgetController.prefListenerA);
        handler.post(WidgetController.prefListenerB);
        handler.post(WidgetController.prefListenerC);
        handler.post(WidgetController.prefListenerD);
    }
}
