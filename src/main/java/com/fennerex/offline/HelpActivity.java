/*
 * Browsable help screen for voice commands. The command list from VoiceCommandLoader is grouped by
 * each entry's category path into a NamedSection tree, and the screen shows one level of that tree
 * at a time. The path list names the sections from the root down to the current level, and the
 * expanded set holds the main phrases whose rows show all their variants; both are kept across
 * recreation through the saved-state bundle. Every navigation or state change rebuilds the whole
 * body through render, which lists subsections first and commands second, and attaches the user's
 * own phrase variants taken from custom commands. onCreate must assign repo, root and the three
 * views before render runs, because render throws on any of them being null.
 */
package com.fennerex.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AlertDialogBuilder;
import unnamed.AppEntry;
import unnamed.AppUtils;
import unnamed.SharedHelpers;
import unnamed.ArrayUtils;
import unnamed.Checks;
import unnamed.CollectionExtensions;
import unnamed.CollectionKt;
import unnamed.CollectionUtils2;
import unnamed.ColorResolver;
import unnamed.CommandEntry;
import unnamed.CustomCommand;
import unnamed.DispatchTask;
import unnamed.EmptyList;
import unnamed.FontScaleActivity;
import unnamed.Format;
import unnamed.GuardTask;
import unnamed.HelpClickListener;
import unnamed.HelpRowClickListener;
import unnamed.LicenseManager;
import unnamed.MultiComparator;
import unnamed.NamedSection;
import unnamed.PhraseTransform;
import unnamed.RowClickListener;
import unnamed.Strings;
import unnamed.Supplier;
import unnamed.VariantRemovalAction;
import unnamed.VoiceCommandLoader;

public final class HelpActivity extends FontScaleActivity {
    /**
     * Refers to the live activity. It is set in onCreate and cleared in onDestroy only while it
     * still refers to this instance.
     */
    public static volatile HelpActivity instance;
    public LinearLayout body;
    public VoiceCommandLoader repo;
    public NamedSection root;
    public ScrollView scrollView;
    public TextView titleView;
    /**
     * Section names from the root to the shown level; empty means the root is shown. It is
     * restored from and saved to the bundle key help_path.
     */
    public final ArrayList path = new ArrayList<>();
    /**
     * Main phrases of the command rows that are currently expanded. Keying by phrase rather than
     * by position keeps the choice across re-sorting and recreation.
     */
    public final LinkedHashSet expanded = new LinkedHashSet<>();
    /**
     * Russian collator used to sort subsection names, so the order follows Russian alphabet rules
     * rather than raw string order.
     */
    public final Collator collator;

    /**
     * Re-reads the command index and rebuilds the tree while keeping path, expansions and the
     * scroll position. If the current path no longer exists, render falls back to its deepest
     * surviving section.
     */
    public final void reload() {
        VoiceCommandLoader loader = this.repo;
        if (loader == null) {
            Checks.throwUninitialized("repo");
            throw null;
        }
        loader.rebuildIndex();
        VoiceCommandLoader reloaded = this.repo;
        if (reloaded == null) {
            Checks.throwUninitialized("repo");
            throw null;
        }
        // The tree is rebuilt from the refreshed command list, so root must be replaced before
        // render walks it.
        this.root = buildTree(reloaded.commands);
        render(true);
    }

    /**
     * Goes one level up. At the root there is nothing to pop, so the activity closes instead.
     */
    public final void navigateUp() {
        ArrayList pathList = this.path;
        if (pathList.isEmpty()) {
            finish();
            return;
        }
        pathList.remove(pathList.size() - 1);
        // false resets the scroll to the top of the parent level.
        render(false);
    }

    /**
     * Clears and rebuilds the whole body for the section named by path. With keepScroll true the
     * scroll position stays as it is (used by reload); with false the view jumps to the top.
     */
    public final void render(boolean keepScroll) {
        NamedSection section = this.root;
        if (section == null) {
            Checks.throwUninitialized("root");
            throw null;
        }
        // Walk down the saved path; stop at the deepest section that still exists.
        Iterator it = path.iterator();
        while (it.hasNext()) {
            // A stale name, for example a category removed on reload, stops the walk without
            // trimming path, so path can be longer than the depth actually shown.
            NamedSection child = (NamedSection) section.index.get((String) it.next());
            if (child == null) {
                break;
            }
            section = child;
        }
        TextView title = this.titleView;
        if (title == null) {
            Checks.throwUninitialized("titleView");
            throw null;
        }
        // At the root the fixed heading is shown. Deeper, the heading is the shown section's name,
        // which is the deepest existing section when path holds stale names.
        title.setText(path.isEmpty() ? "Голосовые команды" : section.name);
        LinearLayout bodyLayout = this.body;
        if (bodyLayout == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        bodyLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Counts every command under the section, including nested subsections. For example, 2
        // direct commands plus a child section holding 3 gives 5.
        String commandCount = SharedHelpers.pluralCommands(countItems(section));
        LinearLayout hintParent = this.body;
        if (hintParent == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        // At the root the hint gives the total and the voice phrases for opening and closing help.
        // Deeper, it shows a breadcrumb of the root heading plus path joined by " › ", followed by
        // the count.
        View hint = inflater.inflate(R.layout.help_hint, hintParent, false);
        ((TextView) hint).setText(path.isEmpty()
                ? Strings.concat("Всего ", commandCount, ". Нажмите на раздел, чтобы увидеть фразы. Открыть этот список голосом - «открой помощь», закрыть - «закрой помощь».")
                : Format.concat(CollectionExtensions.joinToString(CollectionExtensions.plus(java.util.Collections.singletonList("Голосовые команды"), this.path), " › ", null, null, 62), " · ", commandCount));
        hintParent.addView(hint);
        Set set = section.index.entrySet();
        // Subsections are ordered with the Russian collator, so the insertion order of the tree's
        // LinkedHashMap does not show here.
        Iterable sortedGroups = CollectionExtensions.sortedWith(set, new MultiComparator(0, this.collator));
        ArrayList groupRows = new ArrayList(CollectionUtils2.sizeOrDefault(sortedGroups));
        for (Map.Entry entry : (Iterable<Map.Entry>) sortedGroups) {
            String groupName = (String) entry.getKey();
            NamedSection group = (NamedSection) entry.getValue();
            LinearLayout groupParent = this.body;
            if (groupParent == null) {
                Checks.throwUninitialized("body");
                throw null;
            }
            View groupRow = inflater.inflate(R.layout.help_group_row, groupParent, false);
            ((TextView) groupRow.findViewById(R.id.rowTitle)).setText(groupName);
            ((TextView) groupRow.findViewById(R.id.rowValue)).setText(SharedHelpers.pluralCommands(countItems(group)));
            // Group rows and command rows share HelpRowClickListener, built with 0 here and 1 for
            // command rows, each carrying the row's key name.
            groupRow.setOnClickListener(new HelpRowClickListener(this, groupName, 0));
            groupRows.add(groupRow);
        }
        // Fetched once per render and scanned for every non-macro command row below.
        Iterable customCommands = Checks.customCommands(this);
        ArrayList entries = section.items;
        ArrayList withPhrases = new ArrayList();
        // Entries with no phrases are skipped, because the first phrase is needed as the row title
        // and as the key in expanded.
        for (Object entry : entries) {
            if (!((CommandEntry) entry).phrases.isEmpty()) {
                withPhrases.add(entry);
            }
        }
        ArrayList commandRows = new ArrayList(CollectionUtils2.sizeOrDefault(withPhrases));
        for (Object item : withPhrases) {
            CommandEntry commandEntry = (CommandEntry) item;
            List phrases = commandEntry.phrases;
            // The first phrase is the row's identity: it is the title, the expanded key and the
            // match target for custom commands.
            String mainPhrase = (String) CollectionExtensions.first(phrases);
            // Entries of type custom_macro are shown read-only, with no variant lookup, no
            // expansion and no click handling.
            boolean isMacro = Checks.areEqual(commandEntry.action.type, "custom_macro");
            List variants;
            if (isMacro) {
                variants = EmptyList.INSTANCE;
            } else {
                // User-defined phrases of custom commands bound to this command.
                ArrayList matching = new ArrayList();
                for (Object obj : customCommands) {
                    // A custom command counts as a variant only when its action list is exactly
                    // this one phrase. Commands with several actions or a different action are not
                    // attached.
                    if (((CustomCommand) obj).actions.equals(java.util.Collections.singletonList(mainPhrase))) {
                        matching.add(obj);
                    }
                }
                ArrayList collected = new ArrayList();
                for (Object obj : matching) {
                    CustomCommand customCommand = (CustomCommand) obj;
                    Iterable customPhrases = customCommand.phrases;
                    ArrayList pairs = new ArrayList(CollectionUtils2.sizeOrDefault(customPhrases));
                    for (String customPhrase : (Iterable<String>) customPhrases) {
                        // Each phrase of the custom command becomes its own (command, phrase)
                        // pair, so a command with 2 phrases adds 2 variants.
                        pairs.add(new AppEntry(customCommand, customPhrase));
                    }
                    CollectionKt.addAll(pairs, collected);
                }
                variants = collected;
            }
            boolean isExpanded = this.expanded.contains(mainPhrase);
            LinearLayout commandParent = this.body;
            if (commandParent == null) {
                Checks.throwUninitialized("body");
                throw null;
            }
            View commandRow = inflater.inflate(R.layout.help_command_row, commandParent, false);
            ((TextView) commandRow.findViewById(R.id.rowTitle)).setText("«" + mainPhrase + "»");
            TextView subView = (TextView) commandRow.findViewById(R.id.rowSub);
            if (isMacro) {
                List otherPhrases = CollectionExtensions.drop(phrases, 1);
                // Macro rows list their extra phrases after "или:". With none, the note points to
                // the custom commands screen where such commands are edited.
                subView.setText(otherPhrases.isEmpty() ? "своя команда · правится в «Свои команды»" : "или: ".concat(CollectionExtensions.joinToString(otherPhrases, ", ", null, new PhraseTransform(21), 30)));
                commandRow.setClickable(false);
            } else {
                // Variants beyond the title are the extra built-in phrases plus the custom ones.
                // For example, 3 phrases and 2 custom variants give 2 + 2 = 4, shown as "ещё 4
                // варианта".
                int count = (phrases.size() - 1) + variants.size();
                String subText;
                if (isExpanded) {
                    subText = "все варианты произношения · нажмите, чтобы свернуть";
                } else if (count <= 0) {
                    subText = "нажмите, чтобы добавить свой вариант";
                } else {
                    // Russian plural form for the variant count.
                    int mod100 = count % 100;
                    String word = "вариантов";
                    // Counts whose last two digits are 11 to 14 always take "вариантов"; otherwise
                    // the last digit decides. For example, 21 gives "вариант", 4 gives "варианта",
                    // and 12 and 25 give "вариантов".
                    if (11 > mod100 || mod100 >= 15) {
                        int mod10 = count % 10;
                        if (mod10 == 1) {
                            word = "вариант";
                        } else if (2 <= mod10 && mod10 < 5) {
                            word = "варианта";
                        }
                    }
                    subText = Strings.concat("ещё ", count + " " + word, " · нажмите, чтобы увидеть все");
                }
                subView.setText(subText);
                // The listener carries mainPhrase, the same key that is looked up in expanded.
                commandRow.setOnClickListener(new HelpRowClickListener(this, mainPhrase, 1));
                if (isExpanded) {
                    LinearLayout phraseList = (LinearLayout) commandRow.findViewById(R.id.rowPhrases);
                    // 0 is View.VISIBLE; the phrase list is filled only for expanded rows.
                    phraseList.setVisibility(0);
                    for (String otherPhrase : (List<String>) CollectionExtensions.drop(phrases, 1)) {
                        phraseList.addView(createTextRow(Strings.concat("«", otherPhrase, "»"), null, null));
                    }
                    for (AppEntry variant : (List<AppEntry>) variants) {
                        CustomCommand owner = (CustomCommand) variant.first;
                        String variantPhrase = (String) variant.second;
                        // Only the user's own variants get a removal action, bound to the owning
                        // custom command and the phrase. Built-in phrases are plain text rows.
                        phraseList.addView(createTextRow(Strings.concat("«", variantPhrase, "» · ваш вариант"), null, new VariantRemovalAction(this, owner, variantPhrase)));
                    }
                    // The add row is tinted with the accent color, and its GuardTask receives the
                    // command entry the variant is for.
                    phraseList.addView(createTextRow("+ Добавить свой вариант", Integer.valueOf(R.color.byd_accent), new GuardTask(this, 13, commandEntry)));
                }
            }
            commandRows.add(commandRow);
        }
        // Section headers appear only when both groups and commands are present. A level with just
        // one kind shows its rows without a header.
        boolean withHeaders = !groupRows.isEmpty() && !commandRows.isEmpty();
        if (!groupRows.isEmpty()) {
            addSection(inflater, withHeaders ? "Разделы" : null, groupRows);
        }
        if (!commandRows.isEmpty()) {
            addSection(inflater, withHeaders ? "Команды" : null, commandRows);
        }
        // New levels scroll to the top; reload keeps the current position.
        if (!keepScroll) {
            ScrollView scroll = this.scrollView;
            if (scroll == null) {
                Checks.throwUninitialized("scroll");
                throw null;
            }
            scroll.scrollTo(0, 0);
        }
    }

    /**
     * Adds an optional header, then puts the rows in one card, or in two equal-width cards side by
     * side in landscape.
     */
    public final void addSection(LayoutInflater layoutInflater, String title, ArrayList rows) {
        if (title != null) {
            LinearLayout headerParent = this.body;
            if (headerParent == null) {
                Checks.throwUninitialized("body");
                throw null;
            }
            View header = layoutInflater.inflate(R.layout.help_section, headerParent, false);
            ((TextView) header).setText(title);
            headerParent.addView(header);
        }
        // In landscape, long lists are split into two side-by-side cards.
        if (getResources().getConfiguration().orientation == 2 && rows.size() >= 8) {
            // Rounds up so the first card takes the extra row. For example, 9 rows split into 5
            // and 4.
            int half = (rows.size() + 1) / 2;
            LinearLayout columns = new LinearLayout(this);
            columns.setOrientation(0);
            columns.setBaselineAligned(false);
            // A 24dp total gap, with half taken from the inner side of each card.
            int gap = (int) (24.0f * getResources().getDisplayMetrics().density);
            Iterator it = ArrayUtils.listOf(new List[]{CollectionExtensions.take(rows, half), CollectionExtensions.drop(rows, half)}).iterator();
            int index = 0;
            while (it.hasNext()) {
                Object part = it.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                LinearLayout card = (LinearLayout) layoutInflater.inflate(R.layout.help_card, columns, false);
                for (View row : (Iterable<View>) (List) part) {
                    card.addView(row);
                }
                // Width 0 with weight 1 gives both cards equal shares of the row, and the height
                // wraps the content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                if (index == 0) {
                    layoutParams.setMarginEnd(gap / 2);
                } else {
                    layoutParams.setMarginStart(gap / 2);
                }
                ViewGroup.LayoutParams cardParams = card.getLayoutParams();
                LinearLayout.LayoutParams linearParams = null;
                if (cardParams instanceof LinearLayout.LayoutParams) {
                    linearParams = (LinearLayout.LayoutParams) cardParams;
                }
                // Keeps the bottom margin the inflated card declares, since the new params would
                // otherwise leave it at 0.
                layoutParams.bottomMargin = linearParams != null ? linearParams.bottomMargin : 0;
                columns.addView(card, layoutParams);
                index = nextIndex;
            }
            LinearLayout columnsParent = this.body;
            if (columnsParent == null) {
                Checks.throwUninitialized("body");
                throw null;
            }
            // -1 is MATCH_PARENT, so the two columns span the body width.
            columnsParent.addView(columns, new LinearLayout.LayoutParams(-1, -2));
            return;
        }
        LinearLayout cardParent = this.body;
        if (cardParent == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        LinearLayout card = (LinearLayout) layoutInflater.inflate(R.layout.help_card, cardParent, false);
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            card.addView((View) it.next());
        }
        LinearLayout target = this.body;
        if (target == null) {
            Checks.throwUninitialized("body");
            throw null;
        }
        target.addView(card);
    }

    /**
     * Back steps up one level while inside a section and leaves the screen only from the root.
     */
    @Override
    public final void onBackPressed() {
        if (!this.path.isEmpty()) {
            navigateUp();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        // repo and root are built before the layout is set, and the views are bound after it;
        // render at the end needs all of them.
        this.repo = new VoiceCommandLoader(this);
        this.root = buildTree(repo.commands);
        setContentView(R.layout.activity_help);
        View titleText = findViewById(R.id.titleText);
        this.titleView = (TextView) titleText;
        View helpBody = findViewById(R.id.helpBody);
        this.body = (LinearLayout) helpBody;
        View helpScroll = findViewById(R.id.helpScroll);
        this.scrollView = (ScrollView) helpScroll;
        findViewById(R.id.titleBack).setOnClickListener(new HelpClickListener(this, 0));
        findViewById(R.id.titleClose).setOnClickListener(new HelpClickListener(this, 1));
        // Restores navigation and expansions after recreation. Stale entries are tolerated: render
        // stops at the deepest existing section, and an expanded phrase that matches no row is
        // simply never looked up.
        if (bundle != null) {
            ArrayList<String> stringArrayList = bundle.getStringArrayList("help_path");
            if (stringArrayList != null) {
                this.path.addAll(stringArrayList);
            }
        }
        if (bundle != null) {
            ArrayList<String> expandedList = bundle.getStringArrayList("help_expanded");
            if (expandedList != null) {
                this.expanded.addAll(expandedList);
            }
        }
        render(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so a newer instance created before this one is
        // destroyed stays reachable.
        if (Checks.areEqual(instance, this)) {
            instance = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Both collections are copied into new ArrayLists for storage in the bundle.
        bundle.putStringArrayList("help_path", new ArrayList(this.path));
        bundle.putStringArrayList("help_expanded", new ArrayList(this.expanded));
    }

    // Groups commands into a tree by their category path; uncategorized ones go under a fallback section.
    public static NamedSection buildTree(List list) {
        Iterable<String> sectionPath;
        // The root has an empty name. It is never shown as a title, because render uses the fixed
        // heading at the root.
        NamedSection rootSection = new NamedSection("");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CommandEntry commandEntry = (CommandEntry) it.next();
            List categories = commandEntry.categories;
            if (categories != null) {
                // An empty category list is treated like null, so both end up under "Прочее".
                List nonEmpty = categories.isEmpty() ? null : categories;
                if (nonEmpty != null) {
                    sectionPath = nonEmpty;
                } else {
                    sectionPath = java.util.Collections.singletonList("Прочее");
                }
            } else {
                sectionPath = java.util.Collections.singletonList("Прочее");
            }
            NamedSection current = rootSection;
            // Each name descends one level, creating sections on first use. For example,
            // categories [A, B] put the entry in root → A → B, and a later entry with [A] lands
            // directly in A.
            for (String name : sectionPath) {
                LinkedHashMap children = current.index;
                NamedSection child = (NamedSection) children.get(name);
                if (child == null) {
                    child = new NamedSection(name);
                    children.put(name, child);
                }
                current = child;
            }
            // Entries are stored only at the end of their path, so one section can hold both
            // commands and subsections.
            current.items.add(commandEntry);
        }
        return rootSection;
    }

    /**
     * Recursive total of the entries in the section and all its descendants. It also counts
     * entries without phrases, so the shown count can be larger than the number of visible rows.
     */
    public static int countItems(NamedSection namedSection) {
        int size = namedSection.items.size();
        Iterable<NamedSection> values = namedSection.index.values();
        int total = 0;
        for (NamedSection child : values) {
            total += countItems(child);
        }
        return size + total;
    }

    /**
     * The collator is built here because the field is final; strength 0 is Collator.PRIMARY.
     */
    public HelpActivity() {
        Collator ruCollator = Collator.getInstance(new Locale("ru"));
        ruCollator.setStrength(0);
        this.collator = ruCollator;
    }

    /**
     * Builds one row of the expanded phrase list: 16sp text, 8dp vertical padding, an optional
     * color resource, and click handling only when a supplier is given.
     */
    public final TextView createTextRow(String text, Integer color, Supplier supplier) {
        TextView textView = new TextView(this, null, 0, R.style.Byd_RowSub);
        textView.setText(text);
        textView.setTextSize(16.0f);
        int padding = (int) (8.0f * textView.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        if (color != null) {
            textView.setTextColor(ColorResolver.getColor(this, color.intValue()));
        }
        if (supplier != null) {
            textView.setClickable(true);
            textView.setFocusable(true);
            textView.setOnClickListener(new RowClickListener(7, supplier));
        }
        return textView;
    }

    /**
     * Opens an input dialog for adding a variant to the entry, prefilled with text and with the
     * cursor at the end. The save action receives the entry and the field.
     */
    public final void showVariantDialog(CommandEntry commandEntry, String text) {
        // When LicenseManager.isLicensed returns true, only a long toast with the license status
        // is shown and no dialog opens.
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            return;
        }
        EditText editText = new EditText(this, null, 0, R.style.Byd_Field);
        // Input type 1 is plain text and gravity 17 centers it; the minimum height is 48dp.
        editText.setInputType(1);
        editText.setGravity(17);
        editText.setMinHeight((int) (48.0f * editText.getResources().getDisplayMetrics().density));
        editText.setHint("как вы скажете эту команду");
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = "Свой вариант для «" + CollectionExtensions.first(commandEntry.phrases) + "»";
        builder.contentView = editText;
        DispatchTask saveAction = new DispatchTask(this, commandEntry, editText);
        builder.positiveText = "Сохранить";
        builder.positiveAction = saveAction;
        builder.show();
    }
}
