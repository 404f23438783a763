package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Quick dial entries and how they are named and spoken. Entries live in the "quick_dial"
 * preferences as number_N, label_N, name_N and voice_N for slots N = 1..20. A contact is called by
 * voice with a call verb and its voice name ("позвони Ольге"), with its label's phrase ("позвони
 * маме") or with its slot ("быстрый набор один").
 */
public abstract class NameFormatter {
    public static final int SLOT_COUNT = 20;

    /**
     * Ready-made voice labels: key stored with the contact, title shown, and the phrase to say.
     */
    public static final List labels = Collections.unmodifiableList(Arrays.asList(
            new Label("mom", "Мама", "позвони маме"),
            new Label("dad", "Папа", "позвони папе"),
            new Label("wife", "Жена", "позвони жене"),
            new Label("husband", "Муж", "позвони мужу"),
            new Label("son", "Сын", "позвони сыну"),
            new Label("daughter", "Дочь", "позвони дочери"),
            new Label("brother", "Брат", "позвони брату"),
            new Label("sister", "Сестра", "позвони сестре"),
            new Label("grandma", "Бабушка", "позвони бабушке"),
            new Label("grandpa", "Дедушка", "позвони дедушке"),
            new Label("work", "Работа", "позвони на работу"),
            new Label("home", "Дом", "позвони домой")));

    public static final List defaults = labels;
    public static final List entries = labels;

    /**
     * The words a voice call starts with.
     */
    public static final List CALL_VERBS = Collections.unmodifiableList(Arrays.asList("позвони", "набери"));
    public static final List PREFIXES = CALL_VERBS;

    /**
     * Spoken slot numbers: index 0 is slot 1.
     */
    public static final List presetNames = Collections.unmodifiableList(Arrays.asList(
            "один", "два", "три", "четыре", "пять", "шесть", "семь", "восемь", "девять", "десять",
            "одиннадцать", "двенадцать", "тринадцать", "четырнадцать", "пятнадцать", "шестнадцать",
            "семнадцать", "восемнадцать", "девятнадцать", "двадцать"));

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("quick_dial", 0);
    }

    /**
     * The filled slots in slot order.
     */
    public static ArrayList loadContacts(Context context) {
        SharedPreferences prefs = prefs(context);
        ArrayList contacts = new ArrayList();
        for (int slot = 1; slot <= SLOT_COUNT; slot++) {
            String number = prefs.getString("number_" + slot, null);
            if (number == null) {
                continue;
            }
            contacts.add(new Contact(slot, number, prefs.getString("label_" + slot, null),
                    prefs.getString("name_" + slot, null), prefs.getString("voice_" + slot, null)));
        }
        return contacts;
    }

    public static List loadSpeedDial(Context context) {
        return loadContacts(context);
    }

    /**
     * Stores a slot's number, label and caption; a null label or caption is removed. The voice
     * name is kept.
     */
    public static void applyName(Context context, int slot, String number, String labelKey, String name) {
        SharedPreferences.Editor editor = prefs(context).edit().putString("number_" + slot, number);
        if (labelKey != null) {
            editor.putString("label_" + slot, labelKey);
        } else {
            editor.remove("label_" + slot);
        }
        if (name != null) {
            editor.putString("name_" + slot, name);
        } else {
            editor.remove("name_" + slot);
        }
        editor.apply();
    }

    /**
     * Stores the slot's own voice name, lower-cased as the recognizer hears it; null removes it.
     */
    public static void applyVoiceName(Context context, int slot, String voiceName) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (voiceName != null && voiceName.trim().length() > 0) {
            editor.putString("voice_" + slot, voiceName.trim().toLowerCase(Locale.ROOT));
        } else {
            editor.remove("voice_" + slot);
        }
        editor.apply();
    }

    /**
     * The label with this key, or null.
     */
    public static Label findLabel(String key) {
        if (key == null) {
            return null;
        }
        for (Object item : labels) {
            Label label = (Label) item;
            if (label.key.equals(key)) {
                return label;
            }
        }
        return null;
    }

    /**
     * The key and title of the label with this key, or null.
     */
    public static LabelEntry lookup(String key) {
        Label label = findLabel(key);
        return label != null ? new LabelEntry(label.key, label.title) : null;
    }

    /**
     * The phrases that call the slot without any name: "быстрый набор один".
     */
    public static List slotNames(int slot) {
        return Collections.singletonList("быстрый набор " + presetNames.get(slot - 1));
    }

    public static List aliasesFor(int slot) {
        return slotNames(slot);
    }

    /**
     * A voice name for display: first letter upper-case ("ольге" becomes "Ольге").
     */
    public static String format(String voiceName) {
        if (voiceName.length() == 0) {
            return voiceName;
        }
        return voiceName.substring(0, 1).toUpperCase(Locale.ROOT) + voiceName.substring(1);
    }

    public static String formatName(String voiceName) {
        return format(voiceName);
    }

    /**
     * A phone number grouped for reading: "+79001234567" becomes "+7 900 123-45-67" and
     * "89001234567" becomes "8 900 123-45-67". Other numbers are shown as stored.
     */
    public static String composePhone(String number) {
        String digits;
        String country;
        if (number.startsWith("+7") && number.length() == 12) {
            country = "+7";
            digits = number.substring(2);
        } else if (number.startsWith("8") && number.length() == 11) {
            country = "8";
            digits = number.substring(1);
        } else {
            return number;
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return number;
            }
        }
        return country + " " + digits.substring(0, 3) + " " + digits.substring(3, 6) + "-"
                + digits.substring(6, 8) + "-" + digits.substring(8, 10);
    }

    public static String formatNumber(String number) {
        return composePhone(number);
    }
}
