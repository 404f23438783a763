package unnamed;

/**
 * A TextWatcher whose callbacks do nothing until overridden (the library's TextWatcherAdapter).
 */
public abstract class SimpleTextWatcher extends com.google.android.material.internal.TextWatcherAdapter {
}
