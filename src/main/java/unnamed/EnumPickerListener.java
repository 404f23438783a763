/*
 * Routes many small callbacks through one Invokable: the constructor captures a receiver and an
 * extra value, and invoke picks a branch by which, casts both to the types that branch expects,
 * and treats arg as the value the caller passes in. Most branches update an activity, save a
 * preference, start a thread or post work to the UI thread, and return Unit. The regex branch
 * returns replacement text, and the snapshot branch returns an upload result. Each branch is one
 * switch case, so the which value at construction must match the types of receiver and extra. Any
 * Throwable leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.apps.AppInstallActivity;
import com.fennerex.offline.automation.AutomationActivity;
import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.diag.EcuDiagActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.update.UpdateActivity;
import com.fennerex.offline.widget.WidgetSettingsActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import org.json.JSONObject;

public final class EnumPickerListener implements Invokable {
    /**
     * Selects the switch branch in invoke. Values 0 to 17 have their own case, and every other
     * value goes to the default branch.
     */
    public final int which;
    /**
     * Object the branch works on, such as an activity, a list, an array or a holder. Its real type
     * depends on which.
     */
    public final Object receiver;
    /**
     * Second captured value for the branch, such as an item, a latch, a map or a callback. Its
     * cast also depends on which.
     */
    public final Object extra;

    /**
     * The parameter order is receiver, which, extra, not the order of the fields, so call sites
     * must pass the branch number second.
     */
    public EnumPickerListener(Object receiver, int which, Object extra) {
        this.which = which;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch runs inside this try so that checked exceptions from any case can be
        // rethrown without being declared or wrapped.
        try {
            Unit done = Unit.INSTANCE;
            switch (which) {
                case 0: {
                    AppInstallActivity activity = (AppInstallActivity) receiver;
                    AppInfo download = (AppInfo) extra;
                    // Download progress callback, where arg is the byte count received so far.
                    long bytes = (Long) arg;
                    // Dividing by 1,048,576 gives mebibytes. For example, 5,242,880 bytes becomes
                    // 5.0, and the ru locale formats it with a decimal comma as 5,0.
                    String loaded = String.format(new Locale("ru"), "%.1f", bytes / 1.048576E06);
                    ApkFile info = download.info;
                    activity.setStatus(download.name + ": \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 " + loaded + " \u0438\u0437 ~"
                            + String.valueOf(info != null ? Integer.valueOf(info.sizeMb) : null) + " \u041c\u0411");
                    return done;
                }
                case 1: {
                    ValueHolder holder = (ValueHolder) receiver;
                    CountDownLatch latch = (CountDownLatch) extra;
                    // The bitmap must be stored in the holder before countDown. A thread waiting
                    // on the latch then sees the value once await returns.
                    holder.value = (Bitmap) arg;
                    latch.countDown();
                    return done;
                }
                case 2: {
                    AutomationActivity activity = (AutomationActivity) receiver;
                    AutomationRule rule = (AutomationRule) extra;
                    boolean enabled = (Boolean) arg;
                    // Toggle callback for a rule switch. The new enabled value goes into a copy of
                    // the rule, and NavEngine.saveRule stores that copy. The rule held in extra is
                    // not changed.
                    NavEngine.saveRule(activity, AutomationRule.copy$default(rule, null, enabled, null, null, null, 0, 123));
                    return done;
                }
                case 3: {
                    List templates = (List) receiver;
                    AutomationActivity activity = (AutomationActivity) extra;
                    int index = (Integer) arg;
                    // arg is the position picked from the template list, and it indexes the same
                    // list captured as receiver. An index outside the list throws.
                    RuleTemplate template = (RuleTemplate) templates.get(index);
                    DialogBuilder dialog = new DialogBuilder(activity);
                    dialog.title = template.title;
                    dialog.message = template.description.concat("\n\n\u041f\u043e\u0441\u043b\u0435 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u043f\u0440\u0430\u0432\u0438\u043b\u043e \u043c\u043e\u0436\u043d\u043e \u043f\u043e\u043c\u0435\u043d\u044f\u0442\u044c: \u043f\u043e\u0440\u043e\u0433\u0438, \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f, \u043f\u0430\u0443\u0437\u0443.");
                    // The rule is only added when the user confirms with the positive button,
                    // which runs this GuardTask for the template.
                    GuardTask action = new GuardTask(template, 3, activity);
                    dialog.positiveText = "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c";
                    dialog.positiveAction = action;
                    dialog.show();
                    return done;
                }
                case 4: {
                    CommandDispatcher audio = (CommandDispatcher) receiver;
                    Invokable volumeFor = (Invokable) extra;
                    Integer stream = (Integer) arg;
                    int streamType = stream;
                    // volumeFor maps the stream type to the volume level to set. Flag 1 is
                    // AudioManager.FLAG_SHOW_UI, so the system volume UI is shown.
                    audio.audioManager.setStreamVolume(streamType, ((Number) volumeFor.invoke(stream)).intValue(), 1);
                    return done;
                }
                case 5: {
                    CustomCommandActivity activity = (CustomCommandActivity) receiver;
                    // A null editIndex means a new phrase is being added. Otherwise it is the
                    // position of the phrase being replaced.
                    Integer editIndex = (Integer) extra;
                    String phrase = (String) arg;
                    String normalized = Utils.normalizePhrase(phrase);
                    List commands = Utils.loadCustomCommands(activity);
                    SharedPreferences prefs = activity.getSharedPreferences("voice_prefs", 0);
                    String wakeWord = "\u0430\u043b\u0451\u0448\u0430";
                    // The saved wake word is trimmed and lower-cased. A missing or blank value
                    // keeps the default, so the conflict check always has a non-blank wake word.
                    String stored = prefs.getString("wake_word", "\u0430\u043b\u0451\u0448\u0430");
                    if (stored != null) {
                        String trimmed = StringHelpers.trim(stored).toString();
                        if (trimmed != null) {
                            String lower = trimmed.toLowerCase(Locale.ROOT);
                            if (StringHelpers.isBlank(lower)) {
                                lower = null;
                            }
                            if (lower != null) {
                                wakeWord = lower;
                            }
                        }
                    }
                    // Phrases taken by the built-in commands (the loaded command catalog).
                    List reserved = new ArrayList();
                    // deferredAction holds the loaded command catalog. Every phrase of every entry
                    // is collected so that a custom phrase cannot shadow a built-in command.
                    for (Object entry : (List) activity.deferredAction.getValue()) {
                        reserved.addAll(((CommandEntry) entry).phrases);
                    }
                    CustomCommand current = activity.cmd;
                    if (current == null) {
                        // throwUninitialized does not return normally. The throw null that follows
                        // only marks the end of this path for the compiler.
                        Utils.throwUninitialized("cmd");
                        throw null;
                    }
                    // checkPhraseConflict returns an error text or null. Only when it passes does
                    // the code run the duplicate check inside the current command.
                    String error = Utils.checkPhraseConflict(normalized, current.id, wakeWord, reserved, commands);
                    if (error == null) {
                        CustomCommand command = activity.cmd;
                        if (command == null) {
                            Utils.throwUninitialized("cmd");
                            throw null;
                        }
                        // Phrases of this command other than the one being edited
                        ArrayList others = new ArrayList<>();
                        int position = 0;
                        for (Object item : (Iterable) command.phrases) {
                            int next = position + 1;
                            if (position < 0) {
                                Indices.throwIndexOverflow();
                                throw null;
                            }
                            // The phrase at editIndex is skipped, so re-saving an edited phrase
                            // unchanged does not count as a duplicate. With a null editIndex every
                            // existing phrase is compared.
                            if (editIndex == null || position != editIndex.intValue()) {
                                others.add(item);
                            }
                            position = next;
                        }
                        for (Object other : others) {
                            // Both sides are normalized before comparing. Phrases that differ only
                            // in ways normalizePhrase removes still count as the same phrase.
                            if (Utils.areEqual(Utils.normalizePhrase((String) other), normalized)) {
                                error = "\u042d\u0442\u0430 \u0444\u0440\u0430\u0437\u0430 \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u0432 \u043a\u043e\u043c\u0430\u043d\u0434\u0435";
                                break;
                            }
                        }
                    }
                    if (error != null) {
                        DialogBuilder dialog = new DialogBuilder(activity);
                        dialog.title = "\u041d\u0435\u043b\u044c\u0437\u044f \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c";
                        dialog.message = error;
                        // The dialog's positive button reopens editing with the rejected phrase
                        // and the same editIndex, so the user can correct it instead of starting
                        // over.
                        PhraseEditAction edit = new PhraseEditAction(activity, editIndex, phrase, 0);
                        dialog.positiveText = "\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c";
                        dialog.positiveAction = edit;
                        dialog.show();
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT. The phrase passed the local checks,
                        // and the slower word check runs on a separate thread so the UI thread is
                        // not blocked.
                        Toast.makeText(activity,
                                "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u044e \u0441\u043b\u043e\u0432\u0430\u2026",
                                0).show();
                        new Thread(new BackgroundTask2(activity, normalized, editIndex, 7)).start();
                    }
                    return done;
                }
                case 6: {
                    CustomCommandActivity activity = (CustomCommandActivity) receiver;
                    ArrayList options = (ArrayList) extra;
                    // arg is the picked position in options, and its action is appended to the end
                    // of the command's action list.
                    int index = (Integer) arg;
                    CustomCommand current = activity.cmd;
                    if (current == null) {
                        Utils.throwUninitialized("cmd");
                        throw null;
                    }
                    // activity.cmd is replaced with the new copy before saveCommand runs. The
                    // saved command and the one rebuild() draws from are therefore the same
                    // object.
                    Utils.saveCommand(activity,
                            activity.cmd = CustomCommand.copy$default(current, null,
                                    ListUtils.plus(current.actions, ListUtils.listOf(((ActionOption) options.get(index)).action)),
                                    false, 11));
                    activity.rebuild();
                    return done;
                }
                case 7: {
                    EcuDiagActivity activity = (EcuDiagActivity) receiver;
                    Supplier onReady = (Supplier) extra;
                    boolean ok = (Boolean) arg;
                    // On failure the error work is posted to the UI thread. On success onReady
                    // runs directly on whatever thread delivered this callback.
                    if (!ok) {
                        activity.runOnUiThread(new DiagRunnable(activity, 1));
                    } else {
                        onReady.invoke();
                    }
                    return done;
                }
                case 8: {
                    // Replacement callback for a regex substitution. receiver is the match whose
                    // groups are referenced, and arg is the match of the reference syntax inside
                    // the template text.
                    RegexMatch pattern = (RegexMatch) receiver;
                    HashMap map = (HashMap) extra;
                    RegexMatch match = (RegexMatch) arg;
                    // Group 1 holds a literal to copy through, group 2 a group name, and group 3 a
                    // group number. At most one is expected to be non-empty.
                    String literal = (String) ((MatchOrReversedList) match.groupValues()).get(1);
                    String groupName = (String) ((MatchOrReversedList) match.groupValues()).get(2);
                    String groupNumber = (String) ((MatchOrReversedList) match.groupValues()).get(3);
                    if (literal.length() > 0) {
                        return literal;
                    }
                    RegexGroups groups = pattern.groups;
                    RegexGroup group;
                    if (groupName.length() > 0) {
                        Matcher matcher = groups.owner.matcher;
                        int start;
                        // A named group that did not take part in the match reports start -1. That
                        // case gives a null group and so an empty key.
                        IndexRange range = new IndexRange(start = matcher.start(groupName), matcher.end(groupName) - 1, 1);
                        if (start >= 0) {
                            group = new RegexGroup(Objects.requireNonNull(matcher.group(groupName)), range);
                        } else {
                            group = null;
                        }
                    } else {
                        // A numeric reference is parsed and looked up by index. A group that did
                        // not participate yields null.
                        group = groups.get(Integer.parseInt(groupNumber));
                    }
                    String value = group != null ? group.value : null;
                    String key = "";
                    if (value != null) {
                        key = value;
                    }
                    String trimmed = StringHelpers.trim(key).toString();
                    if (trimmed.length() != 0) {
                        // The whole trimmed text is tried as a map key first. The list and " and "
                        // splitting below only run when there is no direct entry.
                        String direct = (String) map.get(trimmed);
                        if (direct != null) {
                            return direct;
                        }
                        // The text is split on ", " into the parts of an enumeration. A single
                        // part means there was no comma.
                        List parts = StringHelpers.split(trimmed, new String[]{", "}, 6);
                        ArrayList items = new ArrayList<>(parts);
                        if (items.size() > 1) {
                            // "a, b, and c" style enumerations
                            boolean endsWithAnd = StringChecks.startsWith((String) ListUtils.last(items), "and ", false);
                            if (endsWithAnd) {
                                items.set(items.size() - 1, StringHelpers.removePrefix((String) ListUtils.last(items), "and "));
                            }
                            ArrayList translated = new ArrayList<>(CollectionSizes.sizeOrDefault(items));
                            boolean allKnown = true;
                            int size = items.size();
                            // Each trimmed part must have a map entry. One unknown part stops the
                            // loop, and the code falls through to return the untranslated key.
                            for (int k = 0; k < size; k++) {
                                String part = (String) map.get(StringHelpers.trim((String) items.get(k)).toString());
                                if (part == null) {
                                    allKnown = false;
                                    break;
                                }
                                translated.add(part);
                            }
                            if (allKnown) {
                                if (endsWithAnd) {
                                    // With a trailing "and", every part except the last is joined
                                    // with ", ", and the last is added after the Cyrillic
                                    // conjunction string. Without it, all parts are joined with ",
                                    // ".
                                    return ListUtils.joinToString(ListUtils.dropLast(translated), ", ", null, null, 62)
                                            + " \u0438 " + ListUtils.last(translated);
                                }
                                return ListUtils.joinToString(translated, ", ", null, null, 62);
                            }
                        } else {
                            // The loop tries each " and " position in turn. For "salt and pepper",
                            // pos is 4, the left side is "salt", and the right side starts at pos
                            // + 5, after the five characters of " and ". A match at index 0 or
                            // none at all ends the loop.
                            for (int pos = StringHelpers.indexOf(trimmed, " and ", 0, false, 6); pos > 0; pos++,
                                    pos = StringHelpers.indexOf(trimmed, " and ", pos, false, 4)) {
                                String left = (String) map.get(trimmed.substring(0, pos));
                                String right = (String) map.get(trimmed.substring(pos + 5));
                                if (left != null && right != null) {
                                    // Both halves must be in the map. Otherwise pos moves one past
                                    // the current match and the search goes on for a later " and
                                    // ".
                                    return StringConcat.join(left, " \u0438 ", right);
                                }
                            }
                        }
                    }
                    // When nothing translates, the group value is returned as it was, without
                    // trimming. A missing group gives an empty string.
                    return key;
                }
                case 9: {
                    MainActivity activity = (MainActivity) receiver;
                    ValueHolder holder = (ValueHolder) extra;
                    int value = (Integer) arg;
                    // The value is handed to a VoiceTask on the UI thread, because this callback
                    // may arrive on another thread.
                    activity.runOnUiThread(new VoiceTask(holder, activity, value, 2));
                    return done;
                }
                case 10: {
                    MainActivity activity = (MainActivity) receiver;
                    TextView view = (TextView) extra;
                    String text = (String) arg;
                    // The text is applied to the view through a runnable posted to the UI thread.
                    activity.runOnUiThread(new BackgroundTask2(text, view, activity, 16));
                    return done;
                }
                case 11: {
                    ClusterMapMode[] modes = (ClusterMapMode[]) receiver;
                    NavSettingsActivity activity = (NavSettingsActivity) extra;
                    int index = (Integer) arg;
                    // arg indexes the modes array captured in receiver. The mode's key is stored
                    // in the nav preferences before the views are refreshed.
                    ClusterMapMode mode = modes[index];
                    activity.getSharedPreferences("nav", 0).edit().putString("cluster_map_mode", mode.key).apply();
                    activity.refreshViews();
                    // The map change is only sent when ClusterHelper reports the cluster as
                    // active. It runs on a new thread after the status text is shown.
                    if (ClusterHelper.isActive(activity)) {
                        activity.showStatus("\u041f\u0435\u0440\u0435\u0441\u0442\u0430\u0432\u043b\u044f\u044e \u043a\u0430\u0440\u0442\u0443 \u043d\u0430 \u043f\u0440\u0438\u0431\u043e\u0440\u043a\u0435\u2026");
                        new Thread(new TaskRunner(activity, 27, mode)).start();
                    }
                    return done;
                }
                case 12: {
                    NavSettingsActivity activity = (NavSettingsActivity) receiver;
                    TextView view = (TextView) extra;
                    String text = (String) arg;
                    activity.runOnUiThread(new BackgroundTask2(activity, view, text, 18));
                    return done;
                }
                case 13: {
                    Context context = (Context) receiver;
                    String serverUrl = (String) extra;
                    File file = (File) arg;
                    // result starts as DEFERRED, and that is what is returned when no signature
                    // can be made or when the server answers 401 or 403.
                    DiagnosticsReport result = UploadOutcome.DEFERRED;
                    byte[] data = FileBytes.read(file);
                    long timestamp = System.currentTimeMillis();
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
                    // The SHA-256 digest is turned into text with ByteFormat, and the check below
                    // needs it to be 64 lowercase hex characters.
                    String hash = ArrayUtils.joinToString(digest, "", new ByteFormat(9));
                    // Device-key signature over "BVSNAP1|<time>|<sha-256 hex>"
                    ValuePair signed = null;
                    boolean hexHash = hash.length() == 64;
                    // The loop accepts only '0' to '9' (':' follows '9') and 'a' to 'f' ('g'
                    // follows 'f'). Upper-case hex or any other length makes the code report a
                    // problem and skip signing.
                    for (int k = 0; hexHash && k < hash.length(); k++) {
                        char ch = hash.charAt(k);
                        if (('0' > ch || ch >= ':') && ('a' > ch || ch >= 'g')) {
                            hexHash = false;
                        }
                    }
                    if (!hexHash) {
                        DeviceKeys.reportProblem(context,
                                "\u0445\u044d\u0448 \u0441\u043d\u0438\u043c\u043a\u0430 \u043d\u0435 \u0432 \u0432\u0438\u0434\u0435 64 \u0441\u0442\u0440\u043e\u0447\u043d\u044b\u0445 \u0448\u0435\u0441\u0442\u043d\u0430\u0434\u0446\u0430\u0442\u0435\u0440\u0438\u0447\u043d\u044b\u0445 \u0437\u043d\u0430\u043a\u043e\u0432 ("
                                + hash.length() + " \u0437\u043d\u0430\u043a\u043e\u0432)");
                    } else {
                        DeviceKey key = null;
                        boolean keyRead = true;
                        try {
                            // A load that throws and a load that returns null are reported with
                            // different messages. keyRead tells the two cases apart.
                            key = DeviceKeys.load(context, false);
                        } catch (Exception e) {
                            DeviceKeys.reportProblem(context,
                                    "\u043a\u043b\u044e\u0447 \u043c\u0430\u0448\u0438\u043d\u044b \u043d\u0435 \u0447\u0438\u0442\u0430\u0435\u0442\u0441\u044f ("
                                    + DeviceKeys.describe(e) + ")");
                            keyRead = false;
                        }
                        if (keyRead) {
                            if (key == null) {
                                DeviceKeys.reportProblem(context,
                                        "\u043a\u043b\u044e\u0447\u0430 \u043c\u0430\u0448\u0438\u043d\u044b \u043d\u0435\u0442 (dev.key/dev.pub) - \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435");
                            } else {
                                byte[] payload = ("BVSNAP1|" + timestamp + "|" + hash).getBytes(TextCharsets.UTF_8);
                                byte[] signature = null;
                                try {
                                    // A signing failure is reported and leaves signature null, so
                                    // the snapshot falls through to the unsigned path and stays
                                    // DEFERRED.
                                    signature = Signer.sign((PrivateKey) key.privateKey, payload, new ContextTask(context, 0));
                                } catch (Exception e) {
                                    DeviceKeys.reportProblem(context,
                                            "\u043d\u0435 \u043f\u043e\u0434\u043f\u0438\u0441\u0430\u043b\u043e\u0441\u044c ("
                                            + DeviceKeys.describe(e) + ")");
                                }
                                if (signature != null) {
                                    // The pair keeps the public key bytes first and the signature
                                    // second. Both go into request headers below.
                                    signed = new ValuePair((byte[]) key.publicKey, signature);
                                }
                            }
                        }
                    }
                    if (signed != null) {
                        HttpURLConnection connection;
                        try {
                            // An error while setting up the connection returns an ErrorResult at
                            // once, and nothing is sent.
                            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setConnectTimeout(15000);
                            connection.setReadTimeout(30000);
                            connection.setRequestProperty("Content-Type", "application/zip");
                            // Base64 flag 2 is NO_WRAP, which keeps each header value on a single
                            // line with no line breaks.
                            connection.setRequestProperty("X-BV-Pub", Base64.encodeToString((byte[]) signed.first, 2));
                            connection.setRequestProperty("X-BV-Time", String.valueOf(timestamp));
                            connection.setRequestProperty("X-BV-Sig", Base64.encodeToString((byte[]) signed.second, 2));
                            // Fixed-length streaming sends a Content-Length equal to the file size
                            // and streams the body without buffering it.
                            connection.setFixedLengthStreamingMode(data.length);
                        } catch (Exception e) {
                            return new ErrorResult("\u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435: "
                                    .concat(UploadErrors.describe(e)));
                        }
                        try {
                            try (OutputStream out = connection.getOutputStream()) {
                                out.write(data);
                            }
                            int responseCode = connection.getResponseCode();
                            // A failure while reading the response body only drops the body
                            String body;
                            try {
                                // On a 2xx code the body comes from the input stream. Otherwise it
                                // comes from the error stream, which can be null when the server
                                // sent no body.
                                InputStream stream = 200 <= responseCode && responseCode < 300
                                        ? connection.getInputStream()
                                        : connection.getErrorStream();
                                if (stream == null) {
                                    body = null;
                                } else {
                                    try (InputStream in = stream) {
                                        body = new String(Utils.readBytes(in), TextCharsets.UTF_8);
                                    }
                                }
                            } catch (Exception e) {
                                body = null;
                            }
                            String serverError;
                            if (body != null) {
                                Object parsed;
                                try {
                                    // optString returns an empty string when "error" is missing. A
                                    // body that is not valid JSON is caught as a Failure and
                                    // treated as null.
                                    parsed = new JSONObject(body).optString("error");
                                } catch (Throwable t) {
                                    parsed = new Failure(t);
                                }
                                serverError = (String) (parsed instanceof Failure ? null : parsed);
                            } else {
                                serverError = null;
                            }
                            if (serverError == null) {
                                serverError = "";
                            }
                            // 2xx gives SUCCESS. 400, 413 and 415 give UploadRejected. 429 gives a
                            // LabeledValue with the delay parsed from the Retry-After header. Any
                            // other code gives an ErrorResult with the code and the server text.
                            if (200 <= responseCode && responseCode < 300) {
                                result = UploadOutcome.SUCCESS;
                            } else if (responseCode != 401 && responseCode != 403) {
                                result = responseCode != 400 && responseCode != 413 && responseCode != 415
                                        ? responseCode == 429
                                        ? new LabeledValue(serverError,
                                        UploadErrors.parseRetryAfter(connection.getHeaderField("Retry-After"), serverError))
                                        : new ErrorResult("\u0441\u0435\u0440\u0432\u0435\u0440 \u043e\u0442\u0432\u0435\u0442\u0438\u043b "
                                        + responseCode + (serverError.length() > 0 ? " " + serverError : ""))
                                        : new UploadRejected(responseCode + " " + serverError);
                            } else {
                                // On 401 or 403 only a log line is written. result keeps its
                                // DEFERRED value, so the caller can keep the file for a later
                                // attempt.
                                SnapLog.append(context,
                                        "\u0421\u043d\u0438\u043c\u043e\u043a \u0432 \u0430\u0440\u0445\u0438\u0432: "
                                        + responseCode + " " + serverError
                                        + " - \u0436\u0434\u0451\u043c \u043b\u0438\u0446\u0435\u043d\u0437\u0438\u044e");
                            }
                            return result;
                        } catch (Exception e) {
                            // A failure while writing the body or reading the response code
                            // returns a network ErrorResult. The finally block then closes the
                            // connection on every path out of this try.
                            return new ErrorResult("\u0441\u0435\u0442\u044c: " + UploadErrors.describe(e));
                        } finally {
                            connection.disconnect();
                        }
                    }
                    // This point is reached only when no signature was made. The file name is
                    // logged, and the initial DEFERRED result is returned.
                    SnapLog.append(context,
                            "\u0421\u043d\u0438\u043c\u043e\u043a \u0432 \u0430\u0440\u0445\u0438\u0432: \u043d\u0435\u0442 \u043f\u043e\u0434\u043f\u0438\u0441\u0438 \u043a\u043b\u044e\u0447\u043e\u043c \u043c\u0430\u0448\u0438\u043d\u044b - "
                            + file.getName()
                            + " \u0436\u0434\u0451\u0442 \u0432 \u043e\u0447\u0435\u0440\u0435\u0434\u0438");
                    return result;
                }
                case 14: {
                    Invokable onPick = (Invokable) receiver;
                    List options = (List) extra;
                    int index = (Integer) arg;
                    // Forwards the option at the picked position to onPick.
                    onPick.invoke(options.get(index));
                    return done;
                }
                case 15: {
                    UpdateActivity activity = (UpdateActivity) receiver;
                    UpdateManifest info = (UpdateManifest) extra;
                    long bytes = (Long) arg;
                    // Update download progress. Both the bytes received and the manifest's total
                    // size are formatted by UpdateFormat.
                    activity.postMessage("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430: " + UpdateFormat.formatSize(bytes)
                            + " \u0438\u0437 " + UpdateFormat.formatSize(info.size));
                    return done;
                }
                case 16: {
                    WidgetSettingsActivity activity = (WidgetSettingsActivity) receiver;
                    List options = (List) extra;
                    int index = (Integer) arg;
                    // Each option pairs a period number with other data. Only the first element is
                    // stored as widget_period.
                    int period = ((Number) ((ValuePair) options.get(index)).first).intValue();
                    activity.getApplicationContext().getSharedPreferences("battery_widget", 0).edit()
                            .putInt("widget_period", period).apply();
                    activity.buildSettings();
                    return done;
                }
                case 17: {
                    WidgetSettingsActivity activity = (WidgetSettingsActivity) receiver;
                    DiagnosticBlock section = (DiagnosticBlock) extra;
                    boolean enabled = (Boolean) arg;
                    // The section's key takes the switch value in the battery_widget preferences,
                    // and buildSettings redraws the screen to match.
                    activity.getApplicationContext().getSharedPreferences("battery_widget", 0).edit()
                            .putBoolean(section.key, enabled).apply();
                    activity.buildSettings();
                    return done;
                }
                default: {
                    // Any which value above 17 lands here. Unlike cases 16 and 17, this branch
                    // does not call buildSettings after saving.
                    WidgetSettingsActivity activity = (WidgetSettingsActivity) receiver;
                    WidgetBoolSetting setting = (WidgetBoolSetting) extra;
                    boolean enabled = (Boolean) arg;
                    activity.getApplicationContext().getSharedPreferences("battery_widget", 0).edit()
                            .putBoolean(setting.key, enabled).apply();
                    return done;
                }
            }
        } catch (Throwable thrown) {
            // Exceptions from any branch, such as a checked one from MessageDigest.getInstance or
            // from IO, go to the caller unchanged and not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails. The original throwable is thrown
        // whatever its type, and the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
