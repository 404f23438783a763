/*
 * Runs offline wake-word listening on a Vosk model and turns recognized phrases into commands.
 * startListening either starts recognition, unpacking the model first through unpackModel when
 * none is loaded, or, if already listening, treats the call as a wake event and arms a 5 s
 * timeout. startRecognition runs a VoiceTask on a "vosk-audio" thread for a numbered session and
 * arms a 10 s session timeout, while scheduleRestart reposts listenRunnable with growing delays.
 * buildGrammarJson builds the recognizer vocabulary from the wake word and command phrases.
 * matchCommand splits a phrase into at most three commands, refuses doubtful ones and dispatches
 * the rest 1.5 s apart on the main looper's handler.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fennerex.offline.service.FloatingMicService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.vosk.Model;
import org.vosk.android.StorageService;

public final class VoiceWakeController {
    /**
     * Extra spellings added to the grammar after the wake-word phrases; a variant is left out when
     * it equals the configured wake word or begins with it.
     */
    public static final List WAKE_WORD_VARIANTS;
    public final FloatingMicService service;
    public final VoiceCommandLoader commandConfig;
    public final ResultListener commandCallback;
    public final Invokable stoppedCallback;
    public final Invokable wakeCallback;
    public final Invokable failureCallback;
    public final SuspendFunction resultCallback;
    public final Invokable statusCallback;
    public final Handler mainHandler;
    public Thread audioThread;
    /**
     * Counts consecutive automatic restarts: scheduleRestart increments it to pick the delay,
     * shouldLogStatus reads it to thin out logging, and stopListening resets it to 0.
     */
    public final AtomicInteger restartAttempts;

    public volatile int lastResultIndex;

    // состояние слушателя
    // работает ли сейчас распознавание
    public volatile boolean listening;
    // Vosk модель
    public volatile Model voskModel;
    // запущена ли уже распаковка модели - чтоб не запускать её два раза
    public volatile boolean modelLoading;
    public volatile boolean stopping;
    public volatile boolean micSilenced;

    // состояние сервиса
    // слушатель включен или нет
    public volatile boolean enabled;
    // слушатель приостановлен
    public volatile boolean suspended;

    // логика wake-word
    public volatile long wakeDeadline;
    public volatile boolean wakeDetected;
    public volatile boolean speechDetected;
    public volatile long silenceSince;
    public volatile int errorStreak;

    // время первого запуска прослушивания
    public volatile long startTime;
    public volatile long lastActivityTime;

    // таймеры
    public RecognizerTask pendingTimeout;
    /**
     * Posted 10 s after each startRecognition, with any earlier copy removed first, and removed
     * again by stopListening.
     */
    public final DispatchRunnable sessionTimeoutRunnable;
    /**
     * Restart task posted by scheduleRestart; startListening and stopListening remove it so a
     * queued restart cannot fire after a manual start or stop.
     */
    public final RecognizerTask listenRunnable;

    // статистика
    // номер сеанса прослушивания
    public volatile int sessionId;
    public volatile int retryCount;
    public volatile int errorCount;
    public volatile int partialCount;
    public volatile int finalCount;
    public volatile int emptyReadCount;
    // listener starts, and wake words accepted, counted like the others above
    public volatile int stateCode;
    public volatile int resultIndex;
    public long lastCheckTime;
    // счетчики результатов
    public volatile int recognizedCount;       // распознали
    public volatile int unrecognizedCount;     // не распознали

    // запись с микрофона
    public volatile AudioRecord audioRecord;

    /**
     * failureCallback is not a parameter but is built here as ValueFormatter2(6). mainHandler is
     * bound to the main looper, so every delayed task and follow-up command posted through it runs
     * on the main thread.
     */
    public VoiceWakeController(FloatingMicService service, VoiceCommandLoader commandConfig, ResultListener commandCallback, ResultListener stoppedCallback, ResultListener wakeCallback, Callback2 resultCallback, ResultListener statusCallback) {
        ValueFormatter2 failureCallback = new ValueFormatter2(6);
        this.service = service;
        this.commandConfig = commandConfig;
        this.commandCallback = commandCallback;
        this.stoppedCallback = stoppedCallback;
        this.wakeCallback = wakeCallback;
        this.failureCallback = failureCallback;
        this.resultCallback = resultCallback;
        this.statusCallback = statusCallback;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.restartAttempts = new AtomicInteger(0);
        this.lastResultIndex = -1;
        this.listenRunnable = new RecognizerTask(this, 0);
        this.sessionTimeoutRunnable = new DispatchRunnable(20, this);
    }

    public final String buildGrammarJson() {
        // Mode 0 is the private preferences mode; the wake word falls back to "алёша" when the
        // preference is absent or null.
        SharedPreferences prefs = this.service.getSharedPreferences("voice_prefs", 0);
        String str = prefs.getString("wake_word", "алёша");
        if (str == null) {
            str = "алёша";
        }
        String primary = StringHelpers.trim(str).toString();
        if (primary == null) {
            primary = "алёша";
        }
        // Lowercased with Locale.ROOT so the grammar entry does not depend on the device locale; a
        // blank result is replaced by the default wake word on the next lines.
        String key = primary.toLowerCase(Locale.ROOT);
        String str2 = StringHelpers.isBlank(key) ^ true ? key : null;
        if (str2 == null) {
            str2 = "алёша";
        }
        // Grammar order is the wake word alone, then the wake word followed by each command
        // phrase, then the variants, then "[unk]".
        List items = new ArrayList();
        items.add(str2);
        Iterator it = collectCommandWords().iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            // For wake word "алёша" and a command phrase P this adds "алёша P", so the recognizer
            // can hear the wake word and command as one utterance.
            items.add(str2 + " " + next);
        }
        List<String> wakeVariants = WAKE_WORD_VARIANTS;
        Iterator iterator = wakeVariants.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            String str3 = (String) element;
            // With the default "алёша" no variant equals it or starts with it, so all five
            // variants are kept.
            if (!Checks.equal(str3, str2) && !StringOps.startsWith(str3, str2, false)) {
                items.add(element);
            }
        }
        // "[unk]" is the Vosk grammar token that absorbs speech outside the list, so unrelated
        // words are not forced onto the nearest phrase.
        items.add("[unk]");
        String jsonArrayString = new JSONArray(items).toString();
        return jsonArrayString;
    }

    /**
     * Reads the "partial" field of a Vosk partial-result JSON, replaces every "[unk]" with a
     * space, collapses whitespace runs and trims; for example "[unk] алёша  [unk]" gives "алёша".
     * Returns null for null or blank input, unparsable JSON, or text that is blank after cleanup.
     */
    public static String extractPartialText(String str) {
        if (str != null && !StringHelpers.isBlank(str)) {
            try {
                String partial = new JSONObject(str).optString("partial");
                String replaced = StringOps.replace(partial, "[unk]", " ");
                Pattern pattern = Pattern.compile("\\s+");
                String replaced2 = pattern.matcher(replaced).replaceAll(" ");
                String obj = StringHelpers.trim(replaced2).toString();
                if (!StringHelpers.isBlank(obj)) {
                    return obj;
                }
            } catch (Exception unused) {
            }
        }
        return null;
    }

    /**
     * Собирает все фразы команд без повторов
     */
    public final List collectCommandWords() {
        // Phrases of every command are flattened in command order; the LinkedHashSet then drops
        // duplicates while keeping each phrase's first position.
        Iterable<CommandEntry> entries = commandConfig.commands;
        List words = new ArrayList();
        for (CommandEntry entry : entries) {
            CollectionKt.addAll(entry.phrases, words);
        }
        return CollectionUtils.toList(new LinkedHashSet(words));
    }

    /**
     * Разбирает фразу на команды и передаёт их обработчикам
     */
    public final void matchCommand(String phrase) {
        VoiceCommandLoader config = commandConfig;
        // Forces a NullPointerException on a null phrase before any matching.
        phrase.getClass(); // проверка на null
        CommandIndex commandIndex = config.matcher;
        commandIndex.getClass();

        Set macroIntents = CommandIndex.specialCommandIds;
        CommandResult result = CommandIndex.defaultMatcher;
        List emptyList = EmptyItems.INSTANCE;

        // An empty word list leaves result at CommandIndex.defaultMatcher, skipping every matching
        // step below.
        ArrayList words = Checks.splitWords(phrase);
        if (!words.isEmpty()) {
            // шаг 1. проверка на полное совпадение
            // если фраза целиком есть в базе - берем её сразу
            CommandEntry entry = (CommandEntry) commandIndex.phraseIndex.get(CollectionUtils.join(words, " ", null, null, 62));
            if (entry != null) {
                result = new CommandResult(SharedHelpers.singletonList(entry));

            } else {
                // шаг 2. динамическое программирование для поиска лучшей комбинации команд
                //
                // dpScore[i] = сколько слов покрыто от позиции i до конца
                // dpCount[i] = сколько команд в этом покрытии

                int size = words.size();
                // Both arrays have size+1 slots so that index size is the empty suffix with score
                // 0 and count 0, the base case every backward step reads.
                int[] dpScore = new int[size + 1];
                int[] dpCount = new int[size + 1];
                // A null entry at i means the best cover of the suffix skips word i.
                ItemsWithCallback[] dpItem = new ItemsWithCallback[size]; // какой командой начинается покрытие в позиции i

                // заполняем с конца, потому что dp[i] зависит от dp[i + длина команды]
                for (int i = size - 1; -1 < i; i--) {
                    int next = i + 1;
                    // вариант "пропустить слово"
                    dpScore[i] = dpScore[next];
                    dpCount[i] = dpCount[next];

                    // варианты команд, начинающиеся со слова в позиции i
                    List lst = (List) commandIndex.groupedIndex.get(words.get(i));
                    if (lst == null) {
                        lst = emptyList;
                    }

                    for (ItemsWithCallback item : (List<ItemsWithCallback>) lst) {
                        int treeItem = item.items.size(); // количество слов в варианте команды
                        int j = i + treeItem; // позиция после этой команды
                        // Drops variants that would run past the last word.
                        if (j <= size) {
                            // проверяем каждое слово команды
                            List treeItems = item.items;
                            int n = treeItems.size();
                            boolean passed = true;
                            for (int k = 0; k < n; k++) {
                                if (!Checks.equal(words.get(i + k), treeItems.get(k))) {
                                    passed = false;
                                    break;
                                }
                            }
                            if (!passed) continue;

                            // For words [a, b, c] and a two-word variant "a b" at i = 0, the
                            // candidate covers 2 + dpScore[2] words with 1 + dpCount[2] commands.
                            int candidateScore = treeItem + dpScore[j];
                            int candidateCount = 1 + dpCount[j];

                            // выбираем лучший вариант
                            // приоритет - сколько слов покрыто больше
                            // при равном покрытии - меньше количество команд
                            if (candidateScore > dpScore[i] || (candidateScore == dpScore[i] && candidateCount < dpCount[i])) {
                                dpScore[i] = candidateScore;
                                dpCount[i] = candidateCount;
                                dpItem[i] = item;
                            }
                        }
                    }
                }

                // шаг 3. восстановить результат, начиная с позиции 0
                ArrayList nonNullItems = new ArrayList();
                ArrayList unmatchedWords = new ArrayList();
                int pos = 0;

                // Walks from position 0 along the chosen covers: a command advances by its word
                // count, and an uncovered word is recorded as unmatched and advances by one.
                while (pos < size) {
                    ItemsWithCallback item = dpItem[pos];
                    if (item == null) {
                        // для слова не найдено подходящей команды
                        unmatchedWords.add(words.get(pos));
                        pos++;
                    } else {
                        nonNullItems.add(item);
                        pos += item.items.size();
                    }
                }

                // If no command was found, result stays at the default, which the logging below
                // reports as not understood.
                if (!nonNullItems.isEmpty()) {
                    HashSet seen = new HashSet();
                    ArrayList uniqueItems = new ArrayList();
                    for (Object obj1 : nonNullItems) {
                        // Deduplicates by CommandEntry, so a command matched at two positions runs
                        // once and keeps its first position.
                        if (seen.add(((ItemsWithCallback) obj1).callback)) { // одна и та же команда только один раз
                            uniqueItems.add(obj1);
                        }
                    }

                    // Four or more distinct commands in one phrase are refused outright.
                    if (uniqueItems.size() <= 3) {
                        ItemsWithCallback rejected = null;
                        // Leftover words trigger a doubt check; the first command judged doubtful
                        // blocks the whole phrase, not just itself.
                        if (!unmatchedWords.isEmpty()) {
                            // все лишние слова - из списка unitWords
                            boolean onlyUnitWords = true;
                            for (Object word : unmatchedWords) {
                                if (!CommandIndex.fillerWords.contains((String) word)) {
                                    onlyUnitWords = false;
                                    break;
                                }
                            }

                            // есть ли во фразе слово из offVerbs
                            boolean hasOffVerb = false;
                            for (Object word : words) {
                                if (CommandIndex.cancelWords.contains((String) word)) {
                                    hasOffVerb = true;
                                    break;
                                }
                            }

                            // ищем первую команду, которую лишние слова делают сомнительной
                            for (Object obj : uniqueItems) {
                                ItemsWithCallback item = (ItemsWithCallback) obj;
                                boolean reject;

                                // When every leftover is a filler word, only commands whose action
                                // type is a special command id are rejected.
                                if (onlyUnitWords) {
                                    reject = macroIntents.contains(item.callback.action.type);
                                } else if (hasOffVerb && Checks.equal(item.callback.action.type, "launch_app")) {
                                    reject = true;
                                } else {
                                    CommandEntry itemEntry = item.callback;
                                    List matchedWords = item.items;
                                    CommandAction action = itemEntry.action;
                                    boolean tolerated;

                                    // Otherwise a base command, or one whose first matched word is
                                    // a stop word, is tolerated; macros and special commands are
                                    // not. A non-macro command whose first object is a section
                                    // title is not tolerated either. Any other command is
                                    // tolerated only when no matched word starts with a lock stem
                                    // and its first matched word is a command verb.
                                    if (CommandIndex.baseCommandIds.contains(action.type) || CommandIndex.stopWords.contains(CollectionUtils.first(matchedWords))) {
                                        tolerated = true;
                                    } else if (action.macro == null && !macroIntents.contains(action.type)) {
                                        List entryWords = item.callback.objects;
                                        if (CollectionUtils.contains(CommandIndex.sectionTitles, entryWords != null ? (String) CollectionUtils.firstOrNull(entryWords) : null)) {
                                            tolerated = false;
                                        } else {
                                            // слово команды начинается с одного из doorWords
                                            boolean hasDoorWord = false;
                                            if (!matchedWords.isEmpty()) {
                                                loop1:
                                                for (Object matched : matchedWords) {
                                                    String doorWord = (String) matched;
                                                    List doorWords = CommandIndex.lockStems;
                                                    if (!doorWords.isEmpty()) {
                                                        Iterator it3 = doorWords.iterator();
                                                        while (it3.hasNext()) {
                                                            if (StringOps.startsWith(doorWord, (String) it3.next(), false)) {
                                                                hasDoorWord = true;
                                                                break loop1;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            tolerated = !hasDoorWord && CommandIndex.commandVerbs.contains(CollectionUtils.first(matchedWords));
                                        }
                                    } else {
                                        tolerated = false;
                                    }
                                    reject = !tolerated;
                                }

                                if (reject) {
                                    rejected = item;
                                    break;
                                }
                            }

                            if (rejected != null) {
                                // Refusal carries an empty command list plus a reason naming the
                                // leftover words and the matched words of the rejected command.
                                result = new CommandResult(emptyList, "лишние слова «" + CollectionUtils.join(unmatchedWords, " ", null, null, 62) + "» рядом с «" + CollectionUtils.join(rejected.items, " ", null, null, 62) + "»");
                            }
                        }

                        // Reached when there were no leftovers or none made a command doubtful;
                        // commands keep their phrase order.
                        if (rejected == null) {
                            ArrayList intentList = new ArrayList(CollectionUtils2.sizeOrDefault(uniqueItems));
                            Iterator it2 = uniqueItems.iterator();
                            while (it2.hasNext()) {
                                intentList.add(((ItemsWithCallback) it2.next()).callback);
                            }
                            result = new CommandResult(intentList);
                        }

                    } else {
                        // больше 3 команд в одной фразе
                        result = new CommandResult(emptyList, "в одной фразе больше 3 команд - похоже на шум");
                    }
                }
            }
        }

        // A refusal reason is logged as "not executed", and an empty result with no reason is
        // logged as "not understood"; logging failures are swallowed so they cannot stop dispatch.
        String reason = result.refused;
        if (reason != null) {
            try {
                Object lock = LifecycleLog.LOCK;
                LifecycleLog.appendLog(config.context, "PhraseMatcher: «" + phrase + "» не выполняем: " + reason);
            } catch (Throwable th) {
            }
        } else if (result.commands.isEmpty() && !StringHelpers.isBlank(phrase)) {
            try {
                Object lock = LifecycleLog.LOCK;
                LifecycleLog.appendLog(config.context, "PhraseMatcher: «" + phrase + "» не понял: целой фразы команды нет");
            } catch (Throwable th) {
            }
        }
        // Refusals and unmatched phrases both count as unrecognized.
        List items = result.commands;
        if (items.isEmpty()) {
            this.unrecognizedCount++;
        } else {
            this.recognizedCount++;
        }
        // resultCallback always runs first, receiving the phrase and the first command or null.
        this.resultCallback.invoke(phrase, CollectionUtils.firstOrNull(items));
        if (items.isEmpty()) {
            // No command is dispatched after a failure.
            this.failureCallback.invoke(phrase);
            return;
        }
        int i = 0;
        for (Object obj : items) {
            int index = i;
            i++;
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            CommandEntry entry2 = (CommandEntry) obj;
            // The first command runs at once; the command at index k is posted k × 1500 ms later,
            // so a third command runs after 3 s.
            if (index == 0) {
                this.commandCallback.invoke((Object) entry2);
            } else {
                // следующие команды фразы идут с паузой 1,5 с
                this.mainHandler.postDelayed(new DispatchRunnable4(this, 10, entry2), index * 1500L);
            }
        }
    }

    /**
     * When not listening, this clears any queued restart and the suspended flag, starts
     * recognition or model unpacking, and opens an 8 s wake window from now. When already
     * listening, the call counts as a wake: it sets wakeDetected, restarts the 5 s timeout and
     * reports true to wakeCallback.
     */
    public final void startListening() {
        if (!this.listening) {
            this.mainHandler.removeCallbacks(this.listenRunnable);
            this.suspended = false;
            if (!this.listening) {
                Model model = this.voskModel;
                if (model != null) {
                    startRecognition(model);
                } else {
                    unpackModel();
                }
            }
            this.wakeDeadline = SystemClock.uptimeMillis() + 8000;
            return;
        }
        this.wakeDetected = true;
        scheduleTimeout();
        this.wakeCallback.invoke(Boolean.TRUE);
    }

    /**
     * Builds a " (…)" suffix for log lines that says, on API 29 and later, whether the system
     * silenced this recording, then lists all active recordings in the system. Any exception
     * yields an empty string, so callers can append the result unconditionally.
     */
    public final String describeRecordingState(AudioRecord audioRecord) {
        Object str;
        AudioRecordingConfiguration activeRecordingConfiguration;
        try {
            List lines = new ArrayList();
            if (Build.VERSION.SDK_INT >= 29 && (activeRecordingConfiguration = audioRecord.getActiveRecordingConfiguration()) != null) {
                lines.add(activeRecordingConfiguration.isClientSilenced() ? "система заглушила нашу запись" : "система нашу запись не глушила");
            }
            Object systemService = this.service.getSystemService("audio");
            List activeRecordingConfigurations = ((AudioManager) systemService).getActiveRecordingConfigurations();
            lines.add("записей в системе " + activeRecordingConfigurations.size() + ": " + CollectionUtils.join(activeRecordingConfigurations, ", ", null, new ValueFormatter2(this), 30));
            str = " (" + CollectionUtils.join(lines, "; ", null, null, 62) + ")";
        } catch (Throwable th) {
            str = new Failure(th);
        }
        // A captured failure becomes "", dropping the exception.
        String result = (String) (str instanceof Failure ? "" : str);
        return result;
    }

    /**
     * True for attempts 0 to 5 and then only every thirtieth attempt (30, 60, …), so a long
     * restart loop does not flood the log.
     */
    public final boolean shouldLogStatus() {
        int attempts = this.restartAttempts.get();
        return attempts <= 5 || attempts % 30 == 0;
    }

    /**
     * Only one timeout is pending at a time: the previous one is removed before RecognizerTask
     * variant 1 is posted 5 s out.
     */
    public final void scheduleTimeout() {
        cancelPendingTimeout();
        RecognizerTask recognizerTask = new RecognizerTask(this, 1);
        this.pendingTimeout = recognizerTask;
        this.mainHandler.postDelayed(recognizerTask, 5000L);
    }

    public final void scheduleRestart() {
        // Does nothing while disabled or suspended, and then the attempt counter is not advanced
        // either.
        if (this.enabled) {
            if (this.suspended) {
                return;
            }
            int attempts = this.restartAttempts.incrementAndGet();
            // Attempt 1 waits 2 s, 2 waits 5 s, 3 waits 15 s, 4 waits 30 s and 5 or later waits 60
            // s.
            long delayMs = attempts <= 1 ? 2000L : attempts == 2 ? 5000L : attempts == 3 ? 15000L : attempts == 4 ? 30000L : 60000L;
            if (attempts <= 5 || attempts % 30 == 0) {
                logVoice("слушатель остановился сам - перезапуск через " + (delayMs / 1000) + " с (попытка " + attempts + ")");
            }
            // Removing before posting keeps at most one restart queued.
            this.mainHandler.removeCallbacks(this.listenRunnable);
            this.mainHandler.postDelayed(this.listenRunnable, delayMs);
        }
    }

    public final void cancelPendingTimeout() {
        RecognizerTask runnable = this.pendingTimeout;
        if (runnable != null) {
            this.mainHandler.removeCallbacks(runnable);
        }
        this.pendingTimeout = null;
    }

    /**
     * Marks the listener enabled even while the model is still loading. The modelLoading guard
     * keeps repeated calls from starting a second unpack. In StorageService.unpack's argument
     * order, ModelLoadCallback variant 0 receives the loaded model and variant 1 the error.
     */
    public final void unpackModel() {
        this.enabled = true;
        if (!this.listening && !this.modelLoading) {
            this.modelLoading = true;
            StorageService.unpack(this.service, "model-small-ru", "model", new ModelLoadCallback(this, 0), new ModelLoadCallback(this, 1));
        }
    }

    /**
     * Returns without effect when already listening or suspended. Otherwise it resets the
     * per-session wake and silence state and increments sessionId, then hands that session number
     * to the audio task.
     */
    public final void startRecognition(final Model model) {
        if (this.listening) {
            return;
        }
        if (this.suspended) {
            return;
        }
        this.listening = true;
        this.enabled = true;
        this.wakeDetected = false;
        this.silenceSince = 0L;
        this.speechDetected = false;
        this.sessionId++;
        final int currentSession = this.sessionId;
        // startTime uses 0 as "never started", so it records only the first session ever.
        if (this.startTime == 0L) {
            this.startTime = SystemClock.uptimeMillis();
        }
        this.mainHandler.removeCallbacks(this.sessionTimeoutRunnable);
        this.mainHandler.postDelayed(this.sessionTimeoutRunnable, 10000L);
        if (shouldLogStatus()) {
            logVoice("Vosk: запуск прослушивания (сеанс " + currentSession + ")");
        }
        Thread audioThread = new Thread(new VoiceTask(this, model, currentSession, 4), "vosk-audio");
        audioThread.start();
        this.audioThread = audioThread;
    }

    /**
     * Clears enabled and listening, removes every pending task, resets the restart counter and the
     * wake deadline, then waits up to 1.5 s for the audio thread to end before reporting false to
     * stoppedCallback.
     */
    public final void stopListening() {
        this.enabled = false;
        this.listening = false;
        this.mainHandler.removeCallbacks(this.listenRunnable);
        this.mainHandler.removeCallbacks(this.sessionTimeoutRunnable);
        this.restartAttempts.set(0);
        this.wakeDeadline = 0L;
        cancelPendingTimeout();
        Thread thread = this.audioThread;
        // The field is cleared before joining. The join is skipped when called on the audio thread
        // itself, which would otherwise wait out the full 1.5 s on itself.
        this.audioThread = null;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1500L);
            } catch (InterruptedException unused) {
            }
        }
        this.stoppedCallback.invoke(Boolean.FALSE);
    }

    static {
        WAKE_WORD_VARIANTS = ArrayUtils.asList(new String[]{"алё", "алло", "ало", "але", "али"});
    }

    /**
     * Prefixes messages with "Голос: " and swallows any logging failure.
     */
    public final void logVoice(String message) {
        try {
            Object lock = LifecycleLog.LOCK;
            LifecycleLog.appendLog(this.service, "Голос: ".concat(message));
        } catch (Throwable th) {
        }
    }
}
