/*
 * Runs one of three deferred UI actions chosen by kind, with the three generic fields cast to
 * different types for each kind. Kind 0 parses a non-negative decimal from a text field and hands
 * it, or null for empty input, to a callback. Kind 1 checks a new voice command phrase against the
 * wake word and the existing entries, then shows a dialog on conflict or starts a background
 * check. Any other kind calls unregisterListener reflectively. Checked exceptions leave invoke
 * unwrapped through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import android.widget.EditText;
import android.widget.Toast;

import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.drive.EngineServiceActivity;
import com.fennerex.offline.vehicle.VehicleTesterService;

import java.util.Locale;
import java.util.Map;

public final class DispatchTask implements Supplier {
  public final int kind;

  public final Object context;

  public final Object callback;

  public final Object input;

  /**
   * What input, context and callback mean depends on kind, and invoke casts them without checking,
   * so a mismatch fails with ClassCastException.
   */
  public DispatchTask(final Object input, final Object context, final Object callback, final int kind) {
    this.kind = kind;
    this.input = input;
    this.context = context;
    this.callback = callback;
  }

  public DispatchTask(final HelpActivity helpActivity, final CommandEntry commandEntry, final EditText editText) {
    this.kind = 1;
    this.context = helpActivity;
    this.callback = commandEntry;
    this.input = editText;
  }

  @Override
  public final Object invoke() {
    try {
      switch (this.kind) {
        case 0:
          final EditText editText = (EditText) this.input;
          final EngineServiceActivity engineServiceActivity = (EngineServiceActivity) this.context;
          final Invokable invokable = (Invokable) this.callback;
          final int initialFlag = EngineServiceActivity.INITIAL_FLAG;
          // Commas become dots, then spaces are removed, then the text is trimmed, so " 1 234,5 "
          // becomes "1234.5" before parsing.
          final CharSequence trimmed = StringUtils.trim(StringUtil.replaceText(StringUtil.replaceChar(editText.getText().toString(), ',', '.'), " ", ""));
          Double parseDoubleOrNull;
          if (trimmed.length() == 0) {
            parseDoubleOrNull = null;
          } else {
            parseDoubleOrNull = NumberParser.parseDoubleOrNull(trimmed.toString());
          }
          // Empty input reaches the callback as null. Non-empty text that does not parse or is
          // negative, such as "-3", only shows an error toast, and the callback is not called. "0"
          // passes as 0.0.
          if (trimmed.length() > 0 && (parseDoubleOrNull == null || parseDoubleOrNull < 0.0)) {
            Toast.makeText(engineServiceActivity, "\u041d\u0435 \u043f\u043e\u0445\u043e\u0436\u0435 \u043d\u0430 \u0447\u0438\u0441\u043b\u043e", 0).show();
          } else {
            invokable.invoke(parseDoubleOrNull);
          }
          return Unit.INSTANCE;

        case 1:
          final HelpActivity helpActivity = (HelpActivity) this.context;
          final CommandEntry commandEntry = (CommandEntry) this.callback;
          final EditText editText2 = (EditText) this.input;
          final HelpActivity instance = HelpActivity.instance;
          final String string = editText2.getText().toString();
          final String normalized = Checks.normalize(string);
          String wakeWord = "\u0430\u043b\u0451\u0448\u0430";
          // A stored wake word that is missing or blank after trimming keeps the default.
          // Otherwise it is lower-cased with Locale.ROOT, so the result does not depend on the
          // device locale.
          final String storedWord = helpActivity.getSharedPreferences("voice_prefs", 0).getString("wake_word", "\u0430\u043b\u0451\u0448\u0430");
          if (storedWord != null) {
            final CharSequence trimmedWord = StringUtils.trim(storedWord);
            if (trimmedWord != null) {
              final String lowerCase = trimmedWord.toString().toLowerCase(Locale.ROOT);
              final String o = StringUtils.isBlank(lowerCase) ? null : lowerCase;
              if (o != null) {
                wakeWord = o;
              }
            }
          }
          final VoiceCommandLoader repo = helpActivity.repo;
          // repo must be set before this task runs. Otherwise the task ends with an exception.
          if (repo == null) {
            Checks.throwUninitialized("repo");
            throw null;
          }
          // A non-null result is a message describing the conflict. The dialog's positive button
          // passes the raw, unnormalised text back for editing.
          final String conflict = Checks.findConflict(normalized, null, wakeWord, repo.entries, Checks.forContext(helpActivity));
          if (conflict != null) {
            final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(helpActivity);
            alertDialogBuilder.title = "\u041d\u0435\u043b\u044c\u0437\u044f \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c";
            alertDialogBuilder.message = conflict;
            final SampleDialogAction editAction = new SampleDialogAction(helpActivity, commandEntry, string, 0);
            alertDialogBuilder.positiveText = "\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c";
            alertDialogBuilder.positiveAction = editAction;
            alertDialogBuilder.build();
          } else {
            Toast.makeText(helpActivity, "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u044e \u0441\u043b\u043e\u0432\u0430\u2026", 0).show();
            // The check runs off the UI thread and receives the normalised phrase, not the raw
            // text.
            new Thread(new BackgroundTask2(helpActivity, normalized, commandEntry, 11)).start();
          }
          return Unit.INSTANCE;
      }
      // Any other kind: reflectively unregisters the listener from its target
      final Class[] array = new Class[1];
      array[0] = (Class) this.context;
      final Map listeners = VehicleTesterService.listeners;
      // context holds the single parameter type used to look up the method. callback is passed as
      // the argument.
      this.input.getClass().getMethod("unregisterListener", (Class<?>[]) array).invoke(this.input, this.callback);
      return Boolean.TRUE;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without wrapping them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
