package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The user's own voice commands, kept as a JSON array under "list" in the "custom_commands"
 * preferences. Each object holds id, phrases, actions and enabled.
 */
public final class CustomCommandStore {
    private CustomCommandStore() {
    }

    /** Commands from the JSON text; unreadable text or entries are skipped. */
    public static List parse(String json) {
        ArrayList commands = new ArrayList();
        if (json == null || json.trim().isEmpty()) {
            return commands;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                CustomCommand command = object != null ? LicenseManager.parseRuleGroup(object) : null;
                if (command != null) {
                    commands.add(command);
                }
            }
        } catch (Throwable ignored) {
            // a damaged list reads as empty
        }
        return commands;
    }

    public static List loadCustomCommands(Context context) {
        return parse(prefs(context).getString("list", null));
    }

    /** Replaces the stored command with the same id, or appends it. */
    public static void saveCommand(Context context, CustomCommand command) {
        List commands = loadCustomCommands(context);
        ArrayList updated = new ArrayList();
        boolean replaced = false;
        for (Object item : commands) {
            CustomCommand existing = (CustomCommand) item;
            if (existing.id.equals(command.id)) {
                updated.add(command);
                replaced = true;
            } else {
                updated.add(existing);
            }
        }
        if (!replaced) {
            updated.add(command);
        }
        store(context, updated);
    }

    public static void deleteCommand(Context context, String id) {
        ArrayList kept = new ArrayList();
        for (Object item : loadCustomCommands(context)) {
            if (!((CustomCommand) item).id.equals(id)) {
                kept.add(item);
            }
        }
        store(context, kept);
    }

    private static void store(Context context, List commands) {
        try {
            JSONArray array = new JSONArray();
            for (Object item : commands) {
                CustomCommand command = (CustomCommand) item;
                JSONObject object = new JSONObject();
                object.put("id", command.id);
                object.put("phrases", new JSONArray((Collection) command.phrases));
                object.put("actions", new JSONArray((Collection) command.actions));
                object.put("enabled", command.enabled);
                array.put(object);
            }
            prefs(context).edit().putString("list", array.toString()).apply();
        } catch (Throwable e) {
            throw new IllegalStateException("custom commands not saved", e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("custom_commands", 0);
    }
}
