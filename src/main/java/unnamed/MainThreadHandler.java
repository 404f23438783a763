package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainThreadHandler {
    public static final int DEFAULT_FLAG = 0;

    static {
        // загружает общий интерполятор и создаёт обработчик главного потока
        LinearInterpolator linear = Interpolators.LINEAR;
        // Runs once at class initialization; reading the constant DEFAULT_FLAG does not trigger
        // it.
        new Handler(Looper.getMainLooper(), new MainHandlerCallback());
    }
}
