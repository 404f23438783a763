package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.graphics.Bitmap;
import android.hardware.HardwareBuffer;

/**
 * Always hands the callback a software bitmap or null, including when the capture fails.
 */
public final class ScreenshotCallback
  implements AccessibilityService.TakeScreenshotCallback
{
  public final Invokable callback;
  
  
  public ScreenshotCallback(Invokable callback)
  {
    this.callback = callback;
  }
  
  public final void onSuccess(AccessibilityService.ScreenshotResult result)
  {
    result.getClass();
    HardwareBuffer hardwareBuffer = result.getHardwareBuffer();
    hardwareBuffer.getClass();
    Bitmap bitmap = null;
    try {
      Bitmap wrapped = Bitmap.wrapHardwareBuffer(hardwareBuffer, result.getColorSpace());
      if (wrapped == null) {
        wrapped = null;
      } else {
        // Copying to ARGB_8888 gives a bitmap that stays usable after the hardware buffer is
        // closed below.
        wrapped = wrapped.copy(Bitmap.Config.ARGB_8888, false);
      }
      bitmap = wrapped;
    } catch (Throwable ignored) {
      bitmap = null;
    }
    // The buffer is closed on every path before the callback runs.
    hardwareBuffer.close();
    callback.invoke(bitmap);
  }
  
  public final void onFailure(int errorCode) {
    callback.invoke(null);
  }
}
