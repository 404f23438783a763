/*
 * Builds the settings screen and keeps it in step with the device. On creation it picks the
 * starting section, scales the menu rows to the font settings, optionally wraps the pages in a
 * title bar, and binds every row and button to a small action object. onResume then reads service,
 * permission and preference state into the status rows and values. Sections are pairs of menu id
 * and page id in menuPagePairs: selectPage shows one page, marks its menu item and stores the
 * index in currentPage, which onSaveInstanceState saves under "page" for the next onCreate.
 * Settings search, split screen, license lookup and the license part of the refresh each run on a
 * new thread, and limited mode from AdbPermissions hides many sections and relaxes the readiness
 * checks.
 */
package com.fennerex.offline;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.service.TranslationOverlayService;
import com.fennerex.offline.service.VoiceAccessibilityService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rikka.shizuku.Shizuku;

import unnamed.ActionCallbackTask;
import unnamed.ActionClickListener;
import unnamed.AdbPermissions;
import unnamed.AppEntry;
import unnamed.AlertDialogBuilder;
import unnamed.AppPickerRow;
import unnamed.ArrayUtil;
import unnamed.BackgroundTask;
import unnamed.BackupFile;
import unnamed.DayDecorator;
import unnamed.FontScaleActivity;
import unnamed.ButtonUpdateTask;
import unnamed.CheckedChangeListener;
import unnamed.Checks;
import unnamed.ColorResolver;
import unnamed.DeviceInfoSupplier;
import unnamed.DialogDismissListener;
import unnamed.DispatchLambda;
import unnamed.DownloadScanTask;
import unnamed.Downloader;
import unnamed.EmptyMaps;
import unnamed.FileUtils;
import unnamed.Format;
import unnamed.GuardTask;
import unnamed.ImageViewTintCompat;
import unnamed.IndexRange;
import unnamed.IndexRangeIterator;
import unnamed.Invokable;
import unnamed.Iterables;
import unnamed.AppInfo;
import unnamed.KnownApps;
import unnamed.LayoutChangeListener;
import unnamed.LicenseManager;
import unnamed.ListOps;
import unnamed.Lists;
import unnamed.MainMenuAction;
import unnamed.MainMenuClickListener;
import unnamed.MultiTypeResultContract;
import unnamed.NavEngine;
import unnamed.OverlayWindowManager;
import unnamed.ActionMenuTask;
import unnamed.NameFormatter;
import unnamed.RelaxSettings;
import unnamed.ResultLauncher;
import unnamed.Supplier;
import unnamed.RowClickListener;
import unnamed.SettingsCallback;
import unnamed.SettingsFiles;
import unnamed.MainMenuAction2;
import unnamed.ShizukuVehicleClient;
import unnamed.SingleLists;
import unnamed.SortComparator;
import unnamed.StartupAppSelector;
import unnamed.StringMatch;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.ThemeManager;
import unnamed.UpdateUtils;
import unnamed.UpdateUtils;
import unnamed.ValueHolder;
import unnamed.ValuePair;
import unnamed.VoiceSettingsBackup;
import unnamed.VoltageLevels;
import unnamed.EnumPickerListener;
import unnamed.WidgetController;

// Экран настройки: построение, переходы по разделам, разводка нажатий, чтение состояния и его показ.
public final class MainActivity extends FontScaleActivity {

    public static final int DEFAULT_PAGE;

    /**
     * Index into menuPagePairs of the section on screen. Only selectPage sets it;
     * onSaveInstanceState saves it, and the from_shell title bar uses it to find the section
     * label.
     */
    public int currentPage;

    // Показывать ли подробности статуса, когда всё уже настроено.
    public boolean detailsExpanded;

    /**
     * Lets lookupSiteLicense start only one lookup at a time: the method returns early while this
     * is true and itself only ever sets it to true. It is volatile so that a write made on another
     * thread is seen on the main thread.
     */
    public volatile boolean licenseLookupRunning;

    /**
     * Makes searchForSettings ask for the read-storage permission at most once per activity
     * instance. After the first request the scan runs even if the permission was refused.
     */
    public boolean storagePermissionRequested;

    /**
     * Launched with the RECORD_AUDIO permission name from requestMicAndStart; the result goes to
     * SettingsCallback code 0.
     */
    public final ResultLauncher micPermissionLauncher;

    public final ResultLauncher settingsLauncher;

    public final ResultLauncher documentLauncher;

    // Пары «пункт меню — страница».
    public final List menuPagePairs;

    // Кнопки выбора приложений: кнопка, ключ настройки, поле с выбранным приложением.
    public final List appPickerRows;

    /**
     * Uses the same contract kind (3) as the microphone launcher but a different callback code, so
     * storage results go to SettingsCallback code 3. searchForSettings launches it with
     * READ_EXTERNAL_STORAGE.
     */
    public final ResultLauncher storagePermissionLauncher;

    static {
        DEFAULT_PAGE = 0;
    }

    /**
     * All four launchers are registered as the object is built. The activity result API accepts
     * registration only before the activity is started, so moving these calls into a click handler
     * would fail at run time.
     */
    public MainActivity() {
        MultiTypeResultContract micContract = new MultiTypeResultContract(3);
        micPermissionLauncher = registerForResult(new SettingsCallback(this, 0), micContract);
        MultiTypeResultContract settingsContract = new MultiTypeResultContract(0);
        settingsLauncher = registerForResult(new SettingsCallback(this, 1), settingsContract);
        MultiTypeResultContract documentContract = new MultiTypeResultContract(1);
        documentLauncher = registerForResult(new SettingsCallback(this, 2), documentContract);
        // Order is the page numbering. A pair's position is the index stored in currentPage, read
        // from the "page" extra or saved state, and handed to each menu row's ActionMenuTask. For
        // example, page 3 selects the battery menu item and the battery page. Inserting a pair
        // shifts every later index.
        menuPagePairs = Lists.of(new ValuePair[]{
                new ValuePair(R.id.menuVoice, R.id.pageVoice),
                new ValuePair(R.id.menuScenes, R.id.pageScenes),
                new ValuePair(R.id.menuApps, R.id.pageApps),
                new ValuePair(R.id.menuBattery, R.id.pageBattery),
                new ValuePair(R.id.menuStats, R.id.pageStats),
                new ValuePair(R.id.menuNav, R.id.pageNav),
                new ValuePair(R.id.menuLanguage, R.id.pageLanguage),
                new ValuePair(R.id.menuSettings, R.id.pageSettings),
                new ValuePair(R.id.menuDev, R.id.pageDev)});
        // Each row holds a picker button id, a target key and the id of the text that shows the
        // choice. refreshAppChoices reads voice_prefs "app_choice_" plus the key, for example
        // "app_choice_music", and shows that app's label. The click handlers for these buttons are
        // bound separately at the end of onCreate, not from this list.
        appPickerRows = Lists.of(new AppPickerRow[]{
                new AppPickerRow(R.id.pickMusicAppButton, "music", R.id.pickMusicAppValue),
                new AppPickerRow(R.id.pickNavigationAppButton, "navigation", R.id.pickNavigationAppValue),
                new AppPickerRow(R.id.pickKinopoiskAppButton, "kinopoisk", R.id.pickKinopoiskAppValue),
                new AppPickerRow(R.id.pickRutubeAppButton, "rutube", R.id.pickRutubeAppValue),
                new AppPickerRow(R.id.pickVkVideoAppButton, "vkvideo", R.id.pickVkVideoAppValue),
                new AppPickerRow(R.id.pickPhoneAppButton, "phone", R.id.pickPhoneAppValue),
                new AppPickerRow(R.id.pickBtMusicAppButton, "btmusic", R.id.pickBtMusicAppValue),
                new AppPickerRow(R.id.pickCameraAppButton, "camera360", R.id.pickCameraAppValue),
                new AppPickerRow(R.id.pickAssistantAppButton, "assistant", R.id.pickAssistantAppValue),
                new AppPickerRow(R.id.pickAntiradarAppButton, "antiradar", R.id.pickAntiradarAppValue)});
        MultiTypeResultContract storageContract = new MultiTypeResultContract(3);
        storagePermissionLauncher = registerForResult(new SettingsCallback(this, 3), storageContract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main);
        int page;
        // Saved state wins over the launch intent. Both fall back to 0: getInt when the key is
        // missing, and getIntExtra when the extra is absent.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        } else {
            Intent startIntent = getIntent();
            page = startIntent != null ? startIntent.getIntExtra("page", 0) : 0;
        }

        // The developer item is always hidden, but its pair stays in the list. A saved or
        // requested index for it therefore falls back to page 0 in the visibility check further
        // down.
        View devMenu = findViewById(R.id.menuDev);
        if (devMenu != null) devMenu.setVisibility(View.GONE);

        // In limited mode the battery, stats, navigation and language items are hidden. As with
        // the developer item, a start page pointing at one of them is replaced by 0.
        if (AdbPermissions.isLimitedMode()) {
            Iterator it = Lists.of(new Integer[]{R.id.menuBattery, R.id.menuStats, R.id.menuNav, R.id.menuLanguage}).iterator();
            while (it.hasNext()) {
                View menuItem = findViewById(((Number) it.next()).intValue());
                if (menuItem != null) menuItem.setVisibility(View.GONE);
            }
        }

        // Размер букв и картинок в пунктах меню по настройке «Шрифт меню».
        int fontScale = ThemeManager.getFontScale(this);
        // Both values are percentages. The menu scale is applied relative to the app-wide font
        // scale.
        int menuFontScale = ThemeManager.getMenuFontScale(this);
        ArrayList<ViewGroup> menuRows = new ArrayList<>();
        List pairs = menuPagePairs;
        Iterator pairIt = pairs.iterator();
        while (pairIt.hasNext()) {
            ViewGroup row = (ViewGroup) findViewById(((Number) ((ValuePair) pairIt.next()).first).intValue());
            if (row != null) {
                menuRows.add(row);
            }
        }
        List scaleSteps = ThemeManager.fontScaleOptions;
        // Icons never shrink below 80 %. A menu scale of 70 gives 0.8, and 120 gives 1.2.
        float iconScale = Math.max(menuFontScale, 80) / 100.0F;
        for (ViewGroup row : menuRows) {
            int childCount = row.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = row.getChildAt(i);
                // Text is rescaled by the ratio of menu scale to app scale. With an app scale of
                // 100 and a menu scale of 130, a 20 px label becomes 26 px. Unit 0 is pixels, so
                // the pixel size from getTextSize is reused as it is.
                if (child instanceof TextView && menuFontScale != fontScale) {
                    TextView label = (TextView) child;
                    label.setTextSize(0, label.getTextSize() * menuFontScale / fontScale);
                }
                if (child instanceof ImageView && iconScale != 1.0F) {
                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    // Only fixed sizes are scaled. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
                    // negative and stay as they are.
                    if (layoutParams.width > 0) {
                        layoutParams.width = (int) (layoutParams.width * iconScale);
                    }
                    if (layoutParams.height > 0) {
                        layoutParams.height = (int) (layoutParams.height * iconScale);
                    }
                    child.setLayoutParams(layoutParams);
                }
            }
        }

        // Ширина пунктов меню: без левой колонки растут сами пункты, с ней растёт колонка.
        View menuColumn = findViewById(R.id.menuColumn);
        // Without a menu column the menu is a bar: rows with a fixed width grow only when the menu
        // font is above 100. For example, a 200 px row at 120 % becomes 240 px.
        if (menuColumn == null) {
            if (menuFontScale > 100) {
                for (ViewGroup row : menuRows) {
                    ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
                    if (layoutParams == null) continue;
                    if (layoutParams.width > 0) {
                        layoutParams.width = (int) (layoutParams.width * menuFontScale / 100.0F);
                        row.setLayoutParams(layoutParams);
                    }
                }
            }
        } else {
            // The column factor is the width setting times the menu font, with the font floored at
            // 100. Width 115 and font 120 give 1.15 × 1.2 = 1.38, so a smaller font never narrows
            // the column.
            float columnScale = ThemeManager.getMenuWidth(this) / 100.0F * Math.max(menuFontScale, 100) / 100.0F;
            if (columnScale != 1.0F) {
                ViewGroup.LayoutParams params = menuColumn.getLayoutParams();
                if (params.width > 0) {
                    params.width = (int) (params.width * columnScale);
                    menuColumn.setLayoutParams(params);
                }
                // Fixed-width rows are switched to MATCH_PARENT so that they fill the widened
                // column rather than keeping their old width.
                for (ViewGroup row : menuRows) {
                    ViewGroup.LayoutParams rowParams = row.getLayoutParams();
                    if (rowParams == null || rowParams.width <= 0) continue;
                    rowParams.width = -1;
                    row.setLayoutParams(rowParams);
                }
            }
        }

        // The index counts every pair, hidden ones included, so each action gets the item's true
        // position in menuPagePairs.
        Iterator menuIt = pairs.iterator();
        int index = 0;
        while (menuIt.hasNext()) {
            Object pair = menuIt.next();
            setRowClickListener(((Number) ((ValuePair) pair).first).intValue(), new ActionMenuTask(this, index, 1));
            index++;
        }
        // An out-of-range page yields no pair, and a missing or hidden menu item sends selectPage
        // to 0. This keeps selectPage from being called with an index it cannot handle.
        ValuePair initialPair = (ValuePair) ListOps.getOrNull(pairs, page);
        View initialMenu = findViewById(initialPair != null ? ((Number) initialPair.first).intValue() : 0);
        selectPage(initialMenu == null || initialMenu.getVisibility() != View.VISIBLE ? 0 : page);

        // Запуск из оболочки: меню скрыто, над страницей шапка с названием раздела и кнопкой «Назад».
        Intent intent = getIntent();
        // The section label is the text of the first TextView child of the current menu row. It
        // stays null when the row is not a ViewGroup or has no text child.
        if (intent != null && intent.getBooleanExtra("from_shell", false)) {
            View currentMenu = findViewById(((Number) ((ValuePair) pairs.get(currentPage)).first).intValue());
            ViewGroup menuGroup = currentMenu instanceof ViewGroup ? (ViewGroup) currentMenu : null;
            CharSequence text;
            if (menuGroup != null) {
                // Collects every child of the row through the index range before filtering for
                // TextViews.
                IndexRange range = Checks.until(0, menuGroup.getChildCount());
                ArrayList children = new ArrayList<>(Iterables.sizeOrDefault(range));
                Iterator rangeIt = range.iterator();
                while (true) {
                    IndexRangeIterator indices = (IndexRangeIterator) rangeIt;
                    if (!indices.hasMore) {
                        break;
                    }
                    children.add(menuGroup.getChildAt(indices.nextInt()));
                }
                ArrayList labels = new ArrayList<>();
                for (Object child : children) {
                    if (child instanceof TextView) {
                        labels.add(child);
                    }
                }
                TextView textView = (TextView) ListOps.firstOrNull(labels);
                text = textView != null ? textView.getText() : null;
            } else {
                text = null;
            }
            // Both menu containers are hidden because in this mode the title bar's back button
            // replaces navigation.
            View menuColumn2 = findViewById(R.id.menuColumn);
            if (menuColumn2 != null) menuColumn2.setVisibility(View.GONE);
            View menuBar = findViewById(R.id.menuBar);
            if (menuBar != null) menuBar.setVisibility(View.GONE);
            // The pages view is swapped in its parent for a vertical LinearLayout holding the
            // title bar and then the pages. It keeps the same index and layout params, so the
            // surrounding layout is unchanged.
            View pages = findViewById(R.id.pages);
            if (pages != null) {
                ViewParent parent = pages.getParent();
                ViewGroup viewGroup2 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup2 != null) {
                    int indexOfChild = viewGroup2.indexOfChild(pages);
                    ViewGroup.LayoutParams layoutParams = pages.getLayoutParams();
                    // The view must leave its old parent before addView below, because a view with
                    // a parent cannot be added elsewhere and addView would throw
                    // IllegalStateException.
                    viewGroup2.removeView(pages);
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(1);
                    View inflate = getLayoutInflater().inflate(R.layout.byd_title_bar, linearLayout, false);
                    ((TextView) inflate.findViewById(R.id.titleText)).setText(text);
                    inflate.findViewById(R.id.titleBack).setOnClickListener(new MainMenuClickListener(this, 3));
                    linearLayout.addView(inflate);
                    // Height 0 with weight 1 makes the pages fill whatever height is left under
                    // the title bar.
                    linearLayout.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    viewGroup2.addView(linearLayout, indexOfChild, layoutParams);
                }
            }
        }

        // Переключатели темы и стиля не сохраняют состояние сами: его задаём из настроек.
        RadioGroup themeGroup = (RadioGroup) findViewById(R.id.themeGroup);
        if (themeGroup != null) {
            TextView themeHint = (TextView) findViewById(R.id.themeHint);
            themeGroup.setSaveEnabled(false);
            int childCount2 = themeGroup.getChildCount();
            for (int i2 = 0; i2 < childCount2; i2++) {
                themeGroup.getChildAt(i2).setSaveEnabled(false);
            }
            // In the style ThemeManager reports as the fixed-dark one, the theme row and its
            // explanation are hidden, and getThemeHint returns a fixed text.
            boolean dilink5 = ThemeManager.isDilink5Style(this);
            View view2 = findViewById(R.id.themeRow);
            if (view2 != null) view2.setVisibility(dilink5 ? View.GONE : View.VISIBLE);
            View view3 = findViewById(R.id.themeExplain);
            if (view3 != null) view3.setVisibility(dilink5 ? View.GONE : View.VISIBLE);

            String theme = ThemeManager.getThemeMode(this);
            // Any stored value other than "day" or "night" selects the automatic option.
            themeGroup.check(theme.equals("day") ? R.id.themeDay : theme.equals("night") ? R.id.themeNight : R.id.themeAuto);
            if (themeHint != null) {
                themeHint.setText(getThemeHint(this, theme));
            }
            TextView fontValue = (TextView) findViewById(R.id.fontScaleValue);
            if (fontValue != null) {
                fontValue.setText(ThemeManager.getFontScale(this) + " %");
                // The font row gets its handler only when its value text exists, unlike the
                // menu-font row below.
                setRowClickListener(R.id.fontScaleRow, new MainMenuAction2(this, 21));
            }
            TextView menuFontValue = (TextView) findViewById(R.id.menuFontValue);
            if (menuFontValue != null) menuFontValue.setText(ThemeManager.getMenuFontScale(this) + " %");
            setRowClickListener(R.id.menuFontRow, new MainMenuAction2(this, 18));
            // Ширина меню настраивается только при левой колонке.
            View menuWidthRow = findViewById(R.id.menuWidthRow);
            if (findViewById(R.id.menuColumn) == null) {
                if (menuWidthRow != null) menuWidthRow.setVisibility(View.GONE);
            } else {
                TextView menuWidthValue = (TextView) findViewById(R.id.menuWidthValue);
                if (menuWidthValue != null) {
                    int columnPercent = ThemeManager.getMenuWidth(this);
                    // Only 85, 100 and 115 have their own labels. Any other stored width shows the
                    // widest label.
                    menuWidthValue.setText(columnPercent == 85 ? "Уже" : columnPercent == 100 ? "Обычная" : columnPercent == 115 ? "Шире" : "Ещё шире");
                }
                setRowClickListener(R.id.menuWidthRow, new MainMenuAction2(this, 19));
            }
            // The change listeners are attached only after the check calls above, so setting the
            // stored value does not run them.
            themeGroup.setOnCheckedChangeListener(new CheckedChangeListener(themeHint, this));
            RadioGroup styleGroup = (RadioGroup) findViewById(R.id.styleGroup);
            if (styleGroup != null) {
                TextView styleHint = (TextView) findViewById(R.id.styleHint);
                styleGroup.setSaveEnabled(false);
                int childCount3 = styleGroup.getChildCount();
                for (int i3 = 0; i3 < childCount3; i3++) {
                    styleGroup.getChildAt(i3).setSaveEnabled(false);
                }
                String activeProfile = ThemeManager.getThemeStyle(this);
                // Values other than "dilink3" and "dilink5" select the automatic style.
                styleGroup.check(activeProfile.equals("dilink3") ? R.id.styleDilink3 : activeProfile.equals("dilink5") ? R.id.styleDilink5 : R.id.styleAuto);
                if (styleHint != null) {
                    styleHint.setText(describeStyle(this, activeProfile));
                }
                styleGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, styleHint));
            }
        }

        // Тумблеры переключаются нажатием на строку, а не сами.
        SwitchCompat batterySwitch = (SwitchCompat) findViewById(R.id.batteryWidgetSwitch);
        if (batterySwitch != null) batterySwitch.setClickable(false);
        SwitchCompat translationSwitch = (SwitchCompat) findViewById(R.id.translationSwitch);
        if (translationSwitch != null) translationSwitch.setClickable(false);

        // The battery switch itself is not clickable, so this row handler is the only way to
        // change it. refreshSwitches re-reads the real state on every resume.
        setRowClickListener(R.id.batteryWidgetRow, new MainMenuAction2(this, 10));

        SwitchCompat startupSwitch = (SwitchCompat) findViewById(R.id.startupSwitch);
        if (startupSwitch != null) startupSwitch.setClickable(false);
        setRowClickListener(R.id.startupRow, new MainMenuAction2(this, 11));
        setRowClickListener(R.id.startupAppRow, new MainMenuAction2(this, 12));

        SwitchCompat heardSwitch = (SwitchCompat) findViewById(R.id.heardTextSwitch);
        if (heardSwitch != null) heardSwitch.setClickable(false);
        SwitchCompat snapSwitch = (SwitchCompat) findViewById(R.id.snapSendSwitch);
        if (snapSwitch != null) snapSwitch.setClickable(false);
        setRowClickListener(R.id.snapSendRow, new MainMenuAction2(this, 13));
        setRowClickListener(R.id.heardTextRow, new MainMenuAction2(this, 14));

        // The refresh button and the status summary row get handlers from two different action
        // families (MainMenuAction2 code 9 and MainMenuAction code 4).
        setRowClickListener(R.id.refreshStatusButton, new MainMenuAction2(this, 9));
        setRowClickListener(R.id.statusSummaryRow, new MainMenuAction(this, 4));

        // The reminder hint is replaced only outside limited mode.
        if (!AdbPermissions.isLimitedMode()) {
            TextView remindersHint = (TextView) findViewById(R.id.remindersHint);
            if (remindersHint != null) {
                remindersHint.setText("Напоминания пока только голосом: «таймер на десять минут», «отмени таймер», «напомни, когда заряд будет восемьдесят процентов».");
            }
        }
        setRowClickListener(R.id.helpRow, new MainMenuAction(this, 9));
        setRowClickListener(R.id.cellsRow, new MainMenuAction(this, 20));
        setRowClickListener(R.id.driveRow, new MainMenuAction2(this, 1));
        setRowClickListener(R.id.engineServiceRow, new MainMenuAction2(this, 4));
        setRowClickListener(R.id.journalRow, new MainMenuAction2(this, 5));
        setRowClickListener(R.id.consumptionRow, new MainMenuAction2(this, 6));
        setRowClickListener(R.id.widgetConfigRow, new MainMenuAction2(this, 7));
        setRowClickListener(R.id.customCommandsRow, new MainMenuAction2(this, 8));
        setRowClickListener(R.id.quickDialRow, new MainMenuAction2(this, 15));
        setRowClickListener(R.id.automationRow, new MainMenuAction2(this, 17));
        // The automation and engine-service rows get click handlers above but are then hidden in
        // limited mode, so those handlers cannot fire.
        if (AdbPermissions.isLimitedMode()) {
            View automationRow = findViewById(R.id.automationRow);
            if (automationRow != null) automationRow.setVisibility(View.GONE);
        }
        if (AdbPermissions.isLimitedMode()) {
            View engineServiceRow = findViewById(R.id.engineServiceRow);
            if (engineServiceRow != null) engineServiceRow.setVisibility(View.GONE);
        }

        TextView buildTimeText = (TextView) findViewById(R.id.buildTimeText);
        if (buildTimeText != null) {
            buildTimeText.setText("Сборка: 04.12 16:26:00");
        }

        setRowClickListener(R.id.grantOverlayButton, new MainMenuAction2(this, 20));
        setRowClickListener(R.id.grantAccessibilityButton, new MainMenuAction2(this, 22));
        setRowClickListener(R.id.startButton, new MainMenuAction(this, 0));
        setRowClickListener(R.id.autoSetupButton, new MainMenuAction(this, 1));
        setRowClickListener(R.id.trialButton, new MainMenuAction(this, 2));
        setRowClickListener(R.id.siteLicenseButton, new MainMenuAction(this, 3));

        // The language, panel-language and battery buttons follow one pattern: hidden in limited
        // mode, otherwise bound to MainMenuClickListener codes 0, 1 and 2.
        View languageButton = findViewById(R.id.languageButton);
        if (languageButton != null) {
            if (AdbPermissions.isLimitedMode()) {
                languageButton.setVisibility(View.GONE);
            } else {
                languageButton.setOnClickListener(new MainMenuClickListener(this, 0));
            }
        }
        View russianPanelButton = findViewById(R.id.russianPanelButton);
        if (russianPanelButton != null) {
            if (AdbPermissions.isLimitedMode()) {
                russianPanelButton.setVisibility(View.GONE);
            } else {
                russianPanelButton.setOnClickListener(new MainMenuClickListener(this, 1));
            }
        }
        View batteryButton = findViewById(R.id.batteryButton);
        if (batteryButton != null) {
            if (AdbPermissions.isLimitedMode()) {
                batteryButton.setVisibility(View.GONE);
            } else {
                batteryButton.setOnClickListener(new MainMenuClickListener(this, 2));
            }
        }

        // Both navigation buttons share ActionClickListener code 4, told apart only by the mode
        // string "cluster" or "hud".
        ValuePair[] navButtons = new ValuePair[2];
        navButtons[0] = new ValuePair(R.id.navSettingsButton, "cluster");
        navButtons[1] = new ValuePair(R.id.navHudButton, "hud");
        for (ValuePair navButton : (List<ValuePair>) Lists.of(navButtons)) {
            int buttonId = ((Number) navButton.first).intValue();
            String mode = (String) navButton.second;
            View button = findViewById(buttonId);
            if (button != null) {
                if (AdbPermissions.isLimitedMode()) {
                    button.setVisibility(View.GONE);
                    // A hidden button is skipped before a listener is attached.
                    continue;
                }
                button.setOnClickListener(new ActionClickListener(this, 4, mode));
            }
        }

        // This view is used without a null check, so the layout must contain it or setText throws
        // NullPointerException.
        EditText nameInput = (EditText) findViewById(R.id.assistantNameInput);
        SharedPreferences voicePrefs = getSharedPreferences("voice_prefs", 0);
        String wakeWord = "алёша";
        // The saved wake word is trimmed and lower-cased with Locale.ROOT; a blank result falls
        // back to the default. For example, "  Алёша " shows as "алёша", and "   " shows the
        // default word.
        String savedWakeWord = voicePrefs.getString("wake_word", "алёша");
        if (savedWakeWord != null) {
            String wakeTrim = StringUtils.trim(savedWakeWord).toString();
            if (wakeTrim != null) {
                String wakeLower = wakeTrim.toLowerCase(Locale.ROOT);
                if (StringUtils.isBlank(wakeLower)) {
                    wakeLower = null;
                }
                if (wakeLower != null) {
                    wakeWord = wakeLower;
                }
            }
        }
        nameInput.setText(wakeWord);
        // GuardTask receives the input field, so the save action can read whatever the user typed.
        setRowClickListener(R.id.saveWakeWordButton, new GuardTask(nameInput, 17, this));
        setRowClickListener(R.id.grantAccessibilityViaShizukuButton, new MainMenuAction(this, 5));
        setRowClickListener(R.id.unrestrictBackgroundButton, new MainMenuAction(this, 6));
        setRowClickListener(R.id.unrestrictAppOpsButton, new MainMenuAction(this, 7));
        setRowClickListener(R.id.openVehicleTesterButton, new DeviceInfoSupplier(4, this));
        setRowClickListener(R.id.openShellButton, new DeviceInfoSupplier(5, this));
        setRowClickListener(R.id.openEmbedProbeButton, new DeviceInfoSupplier(6, this));

        // In limited mode the maintenance section and card are hidden and the restore row is never
        // bound.
        if (AdbPermissions.isLimitedMode()) {
            Iterator it10 = Lists.of(new Integer[]{R.id.maintenanceSection, R.id.maintenanceCard}).iterator();
            while (it10.hasNext()) {
                View view6 = findViewById(((Number) it10.next()).intValue());
                if (view6 != null) view6.setVisibility(View.GONE);
            }
        } else {
            setRowClickListener(R.id.adbRestoreRow, new MainMenuAction(this, 8));
        }

        setRowClickListener(R.id.supportReportRow, new MainMenuAction(this, 10));

        setRowClickListener(R.id.appInstallRow, new MainMenuAction(this, 11));
        if (AdbPermissions.isLimitedMode()) {
            View appInstallCard = findViewById(R.id.appInstallCard);
            if (appInstallCard != null) appInstallCard.setVisibility(View.GONE);
        }

        setRowClickListener(R.id.speedGuardsRow, new MainMenuAction(this, 12));
        if (AdbPermissions.isLimitedMode()) {
            View speedGuardsRow = findViewById(R.id.speedGuardsRow);
            if (speedGuardsRow != null) speedGuardsRow.setVisibility(View.GONE);
        }

        setRowClickListener(R.id.shopRow, new MainMenuAction(this, 13));
        setRowClickListener(R.id.updateRow, new MainMenuAction(this, 14));

        TextView updateValue = (TextView) findViewById(R.id.updateValue);
        if (updateValue != null) {
            UpdateUtils updateClient = UpdateUtils.client;
            updateValue.setText(UpdateUtils.formatBuildTime(26120416L));
        }

        // The split-screen section, steering-wheel key row and low-voltage row are hidden together
        // in limited mode; otherwise their five rows are bound to MainMenuAction codes 15 to 19.
        if (AdbPermissions.isLimitedMode()) {
            Iterator it11 = Lists.of(new Integer[]{R.id.splitSection, R.id.splitCard, R.id.wheelKeyRow, R.id.lowVoltRow}).iterator();
            while (it11.hasNext()) {
                View view7 = findViewById(((Number) it11.next()).intValue());
                if (view7 != null) view7.setVisibility(View.GONE);
            }
        } else {
            setRowClickListener(R.id.splitPickRow, new MainMenuAction(this, 15));
            setRowClickListener(R.id.splitNavMusicRow, new MainMenuAction(this, 16));
            setRowClickListener(R.id.splitOffRow, new MainMenuAction(this, 17));
            setRowClickListener(R.id.wheelKeyRow, new MainMenuAction(this, 18));
            setRowClickListener(R.id.lowVoltRow, new MainMenuAction(this, 19));
        }

        setRowClickListener(R.id.settingsSaveRow, new MainMenuAction(this, 21));
        setRowClickListener(R.id.settingsRestoreRow, new MainMenuAction(this, 22));

        // The picker codes do not follow appPickerRows order: camera is 28 and phone is 29, while
        // the Bluetooth music, assistant and antiradar pickers use MainMenuAction2 codes 0, 2 and
        // 3.
        setRowClickListener(R.id.pickMusicAppButton, new MainMenuAction(this, 23));
        setRowClickListener(R.id.pickNavigationAppButton, new MainMenuAction(this, 24));
        setRowClickListener(R.id.pickKinopoiskAppButton, new MainMenuAction(this, 25));
        setRowClickListener(R.id.pickRutubeAppButton, new MainMenuAction(this, 26));
        setRowClickListener(R.id.pickVkVideoAppButton, new MainMenuAction(this, 27));
        setRowClickListener(R.id.pickCameraAppButton, new MainMenuAction(this, 28));
        setRowClickListener(R.id.pickPhoneAppButton, new MainMenuAction(this, 29));
        setRowClickListener(R.id.pickBtMusicAppButton, new MainMenuAction2(this, 0));
        setRowClickListener(R.id.pickAssistantAppButton, new MainMenuAction2(this, 2));
        setRowClickListener(R.id.pickAntiradarAppButton, new MainMenuAction2(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshStatus();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", currentPage);
    }

    /**
     * The index must lie within menuPagePairs; otherwise the get below throws
     * IndexOutOfBoundsException. The loop leaves exactly one page visible and one menu item
     * selected.
     */
    public final void selectPage(int index) {
        currentPage = index;
        Iterator it = menuPagePairs.iterator();
        int i = 0;
        while (it.hasNext()) {
            ValuePair pair = (ValuePair) it.next();
            int menuId = ((Number) pair.first).intValue();
            int pageId = ((Number) pair.second).intValue();
            View menuButton = findViewById(menuId);
            if (menuButton != null) menuButton.setSelected(i == index);
            View pageView = findViewById(pageId);
            if (pageView != null) pageView.setVisibility(i == index ? View.VISIBLE : View.GONE);
            i++;
        }
        View selectedButton = (View) findViewById(((Number) ((ValuePair) menuPagePairs.get(index)).first).intValue());
        if (selectedButton != null) {
            // The item is scrolled into view only once it has a size. Before layout its width and
            // height are 0, so the request is handed to a LayoutChangeListener instead.
            if (selectedButton.isLaidOut() && !selectedButton.isLayoutRequested()) {
                selectedButton.requestRectangleOnScreen(new Rect(0, 0, selectedButton.getWidth(), selectedButton.getHeight()), true);
            } else {
                selectedButton.addOnLayoutChangeListener(new LayoutChangeListener());
            }
        }
        // Картинка страницы — копия значка выбранного пункта меню.
        ImageView illustration = (ImageView) findViewById(R.id.pageIllustration);
        if (illustration != null) {
            ViewGroup row = (ViewGroup) findViewById(((Number) ((ValuePair) menuPagePairs.get(index)).first).intValue());
            View firstChild = row != null ? row.getChildAt(0) : null;
            ImageView buttonIcon = firstChild instanceof ImageView ? (ImageView) firstChild : null;
            Drawable sourceIcon = buttonIcon != null ? buttonIcon.getDrawable() : null;
            Drawable copy = null;
            if (sourceIcon != null) {
                // newDrawable followed by mutate gives the illustration its own drawable, so
                // changes to it do not touch the menu icon. With no icon or no constant state the
                // illustration is cleared to null.
                Drawable.ConstantState state = sourceIcon.getConstantState();
                if (state != null && (copy = state.newDrawable()) != null) copy = copy.mutate();
            }
            illustration.setImageDrawable(copy);
        }
    }

    /**
     * Registers a request with the activity result API: the contract builds the intent, may answer
     * at once, and reads the result, which goes to callback. The returned launcher starts it.
     */
    public final ResultLauncher registerForResult(final unnamed.ResultCallback callback, final MultiTypeResultContract contract) {
        // Adapts MultiTypeResultContract to the androidx contract type so that one contract class
        // can serve permission, settings and document requests.
        final androidx.activity.result.ActivityResultLauncher<Object> launcher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContract<Object, Object>() {
                    @Override
                    public Intent createIntent(android.content.Context context, Object input) {
                        return contract.createIntent(MainActivity.this, (java.io.Serializable) input);
                    }

                    @Override
                    public SynchronousResult<Object> getSynchronousResult(android.content.Context context, Object input) {
                        // A null result means the intent is launched. A non-null result delivers
                        // its target to the callback at once, without starting another activity.
                        unnamed.DatabaseCache result = contract.getSynchronousResult(MainActivity.this, (java.io.Serializable) input);
                        return result == null ? null : new SynchronousResult<Object>(result.target);
                    }

                    @Override
                    public Object parseResult(int resultCode, Intent intent) {
                        // The wrapped contract takes the intent first and the result code second,
                        // the reverse of the androidx order.
                        return contract.parseResult(intent, resultCode);
                    }
                },
                result -> callback.onResult(result));
        // The returned launcher forwards its input unchanged to launch, which sends it to
        // createIntent or getSynchronousResult above.
        return input -> launcher.launch(input);
    }

    public final void requestMicAndStart() {
        // 0 is PERMISSION_GRANTED. With the permission already held, the service starts at once;
        // otherwise the permission result goes to SettingsCallback code 0.
        if (Checks.checkPermission(this, "android.permission.RECORD_AUDIO") == 0) {
            startFloatingMic();
            return;
        }
        micPermissionLauncher.launch("android.permission.RECORD_AUDIO");
    }

    public final void searchForSettings() {
        // The storage permission is requested only on API 32 and lower, since newer releases
        // replaced READ_EXTERNAL_STORAGE with media permissions. After the single request, later
        // calls go straight to the scan.
        if (Build.VERSION.SDK_INT <= 32 && Checks.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0 && !storagePermissionRequested) {
            storagePermissionRequested = true;
            storagePermissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
            return;
        }
        Toast.makeText(this, "Ищу файлы настроек…", 0).show();
        new Thread(new DownloadScanTask(this, 1)).start();
    }

    public final void importSettings(String text) {
        String rulesText = null;
        DayDecorator backup;
        try {
            Map sectionHandlers = VoiceSettingsBackup.prefExclusions;
            // A null text is turned into the same exception a parse error raises, so both show the
            // same error dialog with the message.
            if (text == null) {
                throw new IllegalArgumentException("файл не прочитать");
            }
            backup = VoiceSettingsBackup.importSettings(text);
        } catch (IllegalArgumentException exception) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.title = "Не получилось";
            builder.message = Strings.concat("Не получилось: ", exception.getMessage(), ".");
            builder.setPositiveText("Понятно");
            builder.negativeText = null;
            builder.show();
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = "Заменить настройки?";

        // The confirmation text is built from backup contents. Quick-dial entries are counted by
        // keys starting "number_": keys number_1, number_2 and name_1 give 2. Commands and rules
        // are counted by parsing their stored strings, and a missing section counts as 0.
        LinkedHashMap sections = (LinkedHashMap) backup.preferences;
        Map quickDial = (Map) sections.get("quick_dial");
        Set quickDialKeys = (quickDial == null ? EmptyMaps.EMPTY : quickDial).keySet();
        int quickDialCount = 0;
        if (quickDialKeys == null || !quickDialKeys.isEmpty()) {
            Iterator keyIt = quickDialKeys.iterator();
            while (keyIt.hasNext()) {
                if (StringMatch.startsWith((String) keyIt.next(), "number_", false)) {
                    quickDialCount++;
                }
            }
        }
        Map customCommands = (Map) sections.get("custom_commands");
        Object commandsValue = customCommands != null ? customCommands.get("list") : null;
        String commandsText = commandsValue instanceof String ? (String) commandsValue : null;
        int commandCount = commandsText != null ? Checks.parseCustomCommands(commandsText).size() : 0;
        Map automation = (Map) sections.get("automation");
        Object rulesValue = automation != null ? automation.get("rules") : null;
        if (rulesValue instanceof String) {
            rulesText = (String) rulesValue;
        }
        int ruleCount = rulesText != null ? LicenseManager.parseRules(rulesText).size() : 0;
        String date = (String) backup.created;

        // A blank or missing creation date is shown as unknown. Nothing is replaced until the
        // positive button runs GuardTask code 18 with the parsed backup.
        builder.message = ("Файл от " + (StringUtils.isBlank(date) ? "дата неизвестна" : date)
                + ": номеров быстрого набора " + quickDialCount
                + " из 20, своих команд " + commandCount + ", правил автоматизации " + ruleCount
                + ", а также выбор приложений, фраза пробуждения, виджет, оформление и навигатор.")
                .concat("\n\nТекущие настройки этих разделов будут заменены. Лицензия не меняется.");
        GuardTask apply = new GuardTask(this, 18, backup);
        builder.positiveText = "Заменить";
        builder.positiveAction = apply;
        builder.negativeText = "Отмена";
        builder.show();
    }

    public final void runSplitScreen(String firstPackage, String secondPackage, boolean unsplit) {
        Toast.makeText(this, unsplit ? "Убираю разделение…" : "Разделяю экран…", 0).show();
        new Thread(new BackgroundTask(this, unsplit, firstPackage, secondPackage, 0)).start();
    }

    /**
     * Writes the export to up to three places. The fixed settings_backup.json in the app's
     * external files is best-effort and never reported. Only the Downloads copy and the
     * settings-directory copy count as saved.
     */
    public final void backupSettings() {
        Set knownNames = SettingsFiles.systemDocumentsUiPackages;
        Map sectionHandlers = VoiceSettingsBackup.prefExclusions;
        String fileName = VoiceSettingsBackup.backupFileName();
        String text = VoiceSettingsBackup.exportSettings(this);
        try {
            FileUtils.writeText(new File(getExternalFilesDir(null), "settings_backup.json"), text);
        } catch (Throwable th) {
        }
        File directory = SettingsFiles.getSettingsDir(this);
        File backupFile = directory != null ? SettingsFiles.writeSettingsFile(directory, fileName, text) : null;

        // listOfNotNull keeps only the places that returned a path. The dialog reports success
        // when at least one of the two worked and joins their paths with "\nи ".
        ArrayList saved = ArrayUtil.listOfNotNull(new String[]{
                LicenseManager.saveDownload(this, fileName, "application/json", text),
                backupFile != null ? Format.concat(Strings.concat("Android/data/", getPackageName(), "/files/settings"), "/", backupFile.getName()) : null});

        AlertDialogBuilder alert = new AlertDialogBuilder(this);
        alert.title = !saved.isEmpty() ? "Настройки сохранены" : "Не удалось сохранить";
        alert.message = !saved.isEmpty()
                ? Strings.concat("Файл: ", ListOps.joinToString(saved, "\nи ", null, null, 62),
                "\n\nНа флешку его можно скопировать файловым менеджером. "
                        + "Восстановить - «Восстановить настройки из файла», файл будет в списке."
                        + "\n\nВ файле есть ваши номера быстрого набора - не отдавайте его посторонним."
                        + " Лицензия в файл не входит.")
                : "Ни в «Загрузки», ни в папку приложения записать не удалось (нет места в памяти мультимедиа?).";
        alert.setPositiveText("Готово");
        alert.negativeText = null;
        alert.show();
    }

    /**
     * Gathers each check and shows it in its own row, then combines them. The speech model counts
     * as present when the "model-small-ru" asset folder lists at least one file; a listing error
     * counts as absent.
     */
    public final void refreshStatus() {
        boolean hasModel;
        try {
            String[] modelFiles = getAssets().list("model-small-ru");
            hasModel = modelFiles != null && modelFiles.length != 0;
        } catch (Exception exception) {
            hasModel = false;
        }
        boolean accessibilityOn = isAccessibilityEnabled();
        boolean overlayOn = Settings.canDrawOverlays(this);
        TextView statusText = (TextView) findViewById(R.id.statusText);

        boolean micRunning = FloatingMicService.isRunning;
        String micState = getString(micRunning ? R.string.state_on : R.string.state_off);
        setStateRow(R.id.voiceStateText, R.id.voiceStateIcon, micRunning, micState);

        boolean servicesReady;
        // In limited mode accessibility and Shizuku are shown as not needed and count as ready.
        if (AdbPermissions.isLimitedMode()) {
            String notNeeded = getString(R.string.state_not_needed);
            setStateRow(R.id.accessibilityStateText, R.id.accessibilityStateIcon, true, notNeeded);

            String notNeeded2 = getString(R.string.state_not_needed);
            setStateRow(R.id.shizukuStateText, R.id.shizukuStateIcon, true, notNeeded2);
            servicesReady = true;
        } else {
            String recognizerState = getString(accessibilityOn ? R.string.state_enabled : R.string.state_disabled);
            setStateRow(R.id.accessibilityStateText, R.id.accessibilityStateIcon, accessibilityOn, recognizerState);
            new ShizukuVehicleClient(this, "vehicle_tester");
            boolean shizukuStarted = false;
            try {
                // pingBinder is inside a try because it can throw when the Shizuku service is
                // unreachable; any throwable counts as not started.
                shizukuStarted = Shizuku.pingBinder();
            } catch (Throwable th) {
            }
            boolean shizukuConnected = shizukuStarted && ShizukuVehicleClient.isShizukuReady();

            String shizukuState = getString(shizukuConnected ? R.string.state_connected : R.string.state_not_connected);
            setStateRow(R.id.shizukuStateText, R.id.shizukuStateIcon, shizukuConnected, shizukuState);
            servicesReady = accessibilityOn && shizukuConnected;
        }
        String overlayState = getString(overlayOn ? R.string.state_allowed : R.string.state_not_allowed);
        setStateRow(R.id.overlayStateText, R.id.overlayStateIcon, overlayOn, overlayState);

        // Full configuration needs the model, a running microphone service, the overlay permission
        // and the services above.
        boolean isConfigured = hasModel && micRunning && overlayOn && servicesReady;
        setStatusSummary(null, isConfigured);

        refreshSwitches();
        refreshAppChoices();

        // Сколько известных приложений установлено.
        TextView installValue = (TextView) findViewById(R.id.appInstallValue);
        if (installValue != null) {
            Iterable knownApps = KnownApps.NAVIGATION_APPS;
            ArrayList<String> packages = new ArrayList<>(Iterables.sizeOrDefault(knownApps));
            for (AppInfo app : (Iterable<AppInfo>) knownApps) {
                packages.add(app.packageName);
            }
            ArrayList<String> installed = new ArrayList<>();
            for (String packageName : packages) {
                boolean found;
                try {
                    getPackageManager().getPackageInfo(packageName, 0);
                    found = true;
                } catch (Throwable th) {
                    found = false;
                }
                if (found) {
                    installed.add(packageName);
                }
            }
            installValue.setText(KnownApps.countInstalled(ListOps.toSet(installed)));
        }

        // Ограничения по скорости для окон и люка.
        TextView guardsValue = (TextView) findViewById(R.id.speedGuardsValue);
        if (guardsValue != null) {
            RelaxSettings relaxSettings = Downloader.loadRelaxSettings(this);
            int sunroofLimit = relaxSettings.sunroofLimitKmh;
            int windowsLimit = relaxSettings.windowsLimitKmh;
            boolean windowsAnySpeed = relaxSettings.windowsAnySpeed;
            boolean sunroofAnySpeed = relaxSettings.sunroofAnySpeed;

            // Counts how many of the three any-speed flags (windows, parked, sunroof) are on. All
            // three gives the fully-lifted text, some give a partial summary, and none gives the
            // close-window or all-on summary.
            List loosened = Lists.of(new Boolean[]{windowsAnySpeed, relaxSettings.parkedAnySpeed, sunroofAnySpeed});
            int count = 0;
            for (Object flag : loosened) {
                if ((Boolean) flag) {
                    count++;
                }
            }

            String state;
            if (count == 3) {
                state = "сняты";
            } else {
                String summary = count > 0 ? "частично сняты"
                        : relaxSettings.closeAnySpeed ? "закрытие окон - всегда" : "все включены";
                String windowsText = Strings.wrap(windowsLimit, "окна до ", " км/ч");
                // A limit is listed only when its any-speed flag is off and it differs from 80.
                // For example, windows any-speed on and sunroof at 60 give the partial summary
                // followed by the sunroof part.
                String windowsPart = windowsAnySpeed || windowsLimit == 80 ? null : windowsText;
                String sunroofText = Strings.wrap(sunroofLimit, "люк до ", " км/ч");
                ArrayList parts = ArrayUtil.listOfNotNull(new String[]{windowsPart,
                        sunroofAnySpeed || sunroofLimit == 80 ? null : sunroofText});
                state = ListOps.joinToString(ListOps.plus(SingleLists.of(summary), parts), ", ", null, null, 62);
            }
            guardsValue.setText(state);
        }

        TextView languageValue = (TextView) findViewById(R.id.languageValue);
        if (languageValue != null) {
            LocaleList locales = getResources().getConfiguration().getLocales();
            Locale locale = locales.get(0);
            // The language is named in its own language, with its first letter upper-cased:
            // "русский" becomes "Русский". An empty name is left as it is.
            String displayName = locale.getDisplayLanguage(locale);
            if (displayName.length() > 0) {
                String first = String.valueOf(displayName.charAt(0)).toUpperCase(Locale.ROOT);
                displayName = first + displayName.substring(1);
            }
            languageValue.setText(displayName);
        }

        TextView licenseState = (TextView) findViewById(R.id.licenseStateText);
        View trialButton = findViewById(R.id.trialButton);
        if (trialButton != null) {
            // The trial button is shown only while LicenseManager reports a trial as available.
            trialButton.setVisibility(LicenseManager.isTrialAvailable(this) ? View.VISIBLE : View.GONE);
        }

        boolean hasAudio = Checks.checkPermission(this, "android.permission.RECORD_AUDIO") == 0;
        // This message uses a looser test than isConfigured: no running microphone or Shizuku is
        // needed, and limited mode checks the audio permission instead of accessibility.
        String statusMessage = hasModel && overlayOn && (!AdbPermissions.isLimitedMode() ? accessibilityOn : hasAudio)
                ? "Настройка выполнена." : "Нужна настройка — нажмите «Настроить автоматически».";

        statusText.setText(statusMessage);
        if (licenseState != null) {
            // The license row shows a checking text until ButtonUpdateTask, on its own thread,
            // gets the views and both status values.
            licenseState.setText(getString(R.string.state_checking));
        }
        new Thread(new ButtonUpdateTask(this, licenseState, statusText, statusMessage, isConfigured)).start();
    }

    /**
     * A null message is replaced by a hint that depends on state. Details are visible whenever
     * setup is incomplete, or when configured and detailsExpanded is set.
     */
    public final void setStatusSummary(String message, boolean isConfigured) {
        setStateRow(R.id.statusSummaryValue, R.id.statusSummaryIcon, isConfigured, isConfigured ? "Всё настроено" : "Нужна настройка");

        boolean showDetails = !isConfigured || detailsExpanded;
        View details = findViewById(R.id.statusDetails);
        // 0 is VISIBLE and 8 is GONE.
        if (details != null) details.setVisibility(showDetails ? 0 : 8);
        TextView sub = (TextView) findViewById(R.id.statusSummarySub);
        if (sub != null) {
            if (message == null) {
                if (!isConfigured) {
                    message = "Нажмите «Настроить автоматически»";
                } else if (showDetails) {
                    message = "Нажмите, чтобы свернуть";
                } else {
                    message = "Нажмите, чтобы показать подробности";
                }
            }
            sub.setText(message);
        }
    }

    // Строка состояния: текст и значок «в порядке» или «внимание».
    public final void setStateRow(int textId, int iconId, boolean ok, String text) {
        TextView textView = (TextView) findViewById(textId);
        if (textView != null) textView.setText(text);
        ImageView imageView = (ImageView) findViewById(iconId);
        if (imageView != null) {
            imageView.setImageResource(ok ? R.drawable.ic_byd_ok : R.drawable.ic_byd_warn);
            // The icon is tinted with the matching ok or warning colour, so the icon and its
            // colour always agree.
            int tint = ColorResolver.getColor(this, ok ? R.color.byd_ok : R.color.byd_warn);
            ImageViewTintCompat.setImageTintList(imageView, ColorStateList.valueOf(tint));
        }
    }

    /**
     * Each switch reflects its own source, with different defaults: the snap-send preference
     * defaults to on and the startup-app preference to off.
     */
    public final void refreshSwitches() {
        SwitchCompat cornerSwitch = (SwitchCompat) findViewById(R.id.batteryWidgetSwitch);
        if (cornerSwitch != null) {
            Handler mainHandler = WidgetController.mainHandler;
            cornerSwitch.setChecked(WidgetController.isWidgetEnabled(this));
        }
        SwitchCompat translationSwitch = (SwitchCompat) findViewById(R.id.translationSwitch);
        if (translationSwitch != null) {
            TranslationOverlayService translationOverlayService = TranslationOverlayService.instance;
            translationSwitch.setChecked(Downloader.isTranslationEnabled());
        }
        SwitchCompat heardSwitch = (SwitchCompat) findViewById(R.id.heardTextSwitch);
        if (heardSwitch != null) heardSwitch.setChecked(OverlayWindowManager.isHeardTextShown(this));
        SwitchCompat snapSwitch = (SwitchCompat) findViewById(R.id.snapSendSwitch);
        if (snapSwitch != null) {
            snapSwitch.setChecked(getApplicationContext().getSharedPreferences("snap_archive", 0).getBoolean("send", true));
        }
        SwitchCompat startupSwitch = (SwitchCompat) findViewById(R.id.startupSwitch);
        if (startupSwitch != null)
            startupSwitch.setChecked(getSharedPreferences("startup_app", 0).getBoolean("on", false));

        TextView startupAppName = (TextView) findViewById(R.id.startupAppValue);
        if (startupAppName != null) {
            String display = getSharedPreferences("startup_app", 0).getString("package", null);
            // When the saved package is no longer installed, the lookup throws and the raw package
            // name stays in display, so the name is shown instead of the not-chosen text.
            if (display != null) {
                try {
                    display = getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(display, 0)).toString();
                } catch (Exception e) {
                }
                if (display == null) {
                    display = getString(R.string.app_not_chosen);
                }
            } else {
                display = getString(R.string.app_not_chosen);
            }
            startupAppName.setText(display);
        }

        List voltageLevels = VoltageLevels.levels;
        TextView voltageText = (TextView) findViewById(R.id.lowVoltValue);
        if (voltageText != null) {
            String text;
            // Low-voltage warning is on by default. The threshold is formatted with one decimal in
            // the Russian locale, so 11.8 shows as "ниже 11,8 В".
            if (getSharedPreferences("low_voltage", 0).getBoolean("on", true)) {
                double threshold = VoltageLevels.threshold(this);
                text = Strings.concat("ниже ", String.format(new Locale("ru", "RU"), "%.1f", Arrays.copyOf(new Object[]{threshold}, 1)), " В");
            } else {
                text = "выключено";
            }
            voltageText.setText(text);
        }

        int wheelKeyCode = NavEngine.getWheelKeyCode(this);
        TextView buttonText = (TextView) findViewById(R.id.wheelKeyValue);
        if (buttonText != null) {
            // A negative key code means no wheel key is assigned.
            buttonText.setText(wheelKeyCode < 0 ? "не назначена" : NavEngine.keyActionLabel(wheelKeyCode));
        }
    }

    public final void refreshAppChoices() {
        for (AppPickerRow row : (List<AppPickerRow>) appPickerRows) {
            String target = (String) row.second;
            TextView valueText = (TextView) findViewById(((Number) row.third).intValue());
            if (valueText == null) continue;
            // The same preference file and "app_choice_" prefix are read by chooseAppForKey. As in
            // refreshSwitches, an uninstalled package shows its raw name.
            String label = getSharedPreferences("voice_prefs", 0).getString("app_choice_".concat(target), null);
            if (label != null) {
                try {
                    label = getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(label, 0)).toString();
                } catch (Exception e) {
                }
                if (label == null) {
                    label = getString(R.string.app_not_chosen);
                }
            } else {
                label = getString(R.string.app_not_chosen);
            }
            valueText.setText(label);
        }

        TextView quickDialText = (TextView) findViewById(R.id.quickDialValue);
        if (quickDialText != null) {
            // Shows the number of loaded contacts out of a fixed maximum of 20.
            quickDialText.setText(NameFormatter.loadContacts(this).size() + " из 20");
        }
    }

    public final boolean isAccessibilityEnabled() {
        Object systemService = getSystemService("accessibility");
        // -1 is the all-feedback mask, so every enabled service is listed. The result is true when
        // any of them belongs to this package, not only a particular service class.
        List<AccessibilityServiceInfo> services = ((AccessibilityManager) systemService).getEnabledAccessibilityServiceList(-1);
        if (services.isEmpty()) return false;
        for (AccessibilityServiceInfo service : services) {
            if (Checks.areEqual(service.getResolveInfo().serviceInfo.packageName, getPackageName()))
                return true;
        }
        return false;
    }

    public final void startFloatingMic() {
        // The microphone service needs the overlay permission. Without it, the per-app overlay
        // settings screen opens, and a toast with manual steps appears if that screen is missing.
        if (!Settings.canDrawOverlays(this)) {
            Uri packageUri = Uri.parse("package:" + getPackageName());
            Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri);
            String text = "Откройте вручную: Настройки → Приложения → BYD_MV Voice Offline → Поверх других окон";
            startActivitySafely(overlayIntent, text);
            return;
        }
        startForegroundService(new Intent(this, FloatingMicService.class));
    }

    public final void chooseAppForKey(String target, String label) {
        // Finds the position of the saved package in the sorted list, or -1 when none matches.
        // With apps [A, B, C] and B saved, selected ends at 1, which marks B in the choice dialog.
        List apps = getLaunchableApps();
        Iterator it = apps.iterator();
        int selected = 0;
        while (true) {
            if (!it.hasNext()) {
                selected = -1;
                break;
            }
            if (Checks.areEqual(((ValuePair) it.next()).first,
                    getSharedPreferences("voice_prefs", 0).getString("app_choice_".concat(target), null))) {
                break;
            }
            selected++;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = label;
        ArrayList labels = new ArrayList<>(Iterables.sizeOrDefault(apps));
        for (Object app : apps) {
            labels.add((String) ((ValuePair) app).second);
        }
        builder.setItems(labels, selected, new ActionCallbackTask(apps, this, target, label, 1));
        builder.show();
    }

    public final void chooseStartupApp(boolean value) {
        // Same search as chooseAppForKey but against the startup_app preference. The flag is
        // passed on to StartupAppSelector together with the app list.
        List apps = getLaunchableApps();
        Iterator it = apps.iterator();
        int selected = 0;
        while (true) {
            if (!it.hasNext()) {
                selected = -1;
                break;
            }
            if (Checks.areEqual(((ValuePair) it.next()).first, getSharedPreferences("startup_app", 0).getString("package", null))) {
                break;
            }
            selected++;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = "Приложение при включении машины";
        ArrayList labels = new ArrayList<>(Iterables.sizeOrDefault(apps));
        for (Object app : apps) {
            labels.add((String) ((ValuePair) app).second);
        }
        builder.setItems(labels, selected, new StartupAppSelector(apps, this, value));
        builder.show();
    }

    /**
     * Checks first that the Shizuku binder answers, then that access is ready; each failure shows
     * a long toast and returns. Only then does it bind, passing the callback and client to
     * DispatchLambda code 6.
     */
    public final void connectShizuku(Invokable after) {
        ShizukuVehicleClient client = new ShizukuVehicleClient(this, "vehicle_tester");
        boolean shizukuAlive = false;
        try {
            shizukuAlive = Shizuku.pingBinder();
        } catch (Throwable th) {
        }
        if (!shizukuAlive) {
            Toast.makeText(this, "Нет связи с машиной - нажмите «Настроить автоматически»", 1).show();
            return;
        }
        if (!ShizukuVehicleClient.isShizukuReady()) {
            Toast.makeText(this, "Сначала нажмите «Настроить автоматически» и разрешите доступ", 1).show();
            return;
        }
        Toast.makeText(this, "Подключение к Shizuku…", 0).show();
        client.bindService(new DispatchLambda(this, after, client, 6));
    }

    /**
     * Only ActivityNotFoundException is caught, and the message is then shown as a long toast.
     */
    public final void startActivitySafely(Intent intent, String message) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, message, 1).show();
        }
    }

    public final void lookupSiteLicense(boolean silent) {
        View licenseButton = (Button) findViewById(R.id.siteLicenseButton);
        TextView progressText = (TextView) findViewById(R.id.autoSetupProgressText);
        // The flag is set on the main thread before the thread starts, which stops a second tap
        // from starting another lookup.
        if (licenseLookupRunning) {
            return;
        }
        licenseLookupRunning = true;
        if (licenseButton != null) {
            licenseButton.setEnabled(false);
        }
        // A silent lookup shows no progress text, but the button is still disabled.
        if (!silent) {
            showTextOrToast(progressText, this, "Ищу лицензию этой машины на сайте license-site.example…");
        }
        new Thread(new BackgroundTask(this, silent, licenseButton, progressText, 1)).start();
    }

    // Запускаемые приложения, кроме этого, без повторов, отсортированные.
    public final List getLaunchableApps() {
        // Lists launcher activities, drops this app and keeps one entry per package. When a
        // package has several launcher activities, the first one's label wins.
        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        ArrayList apps = new ArrayList<>(Iterables.sizeOrDefault(activities));
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            String label = info.loadLabel(getPackageManager()).toString();
            apps.add(new AppEntry(packageName, label));
        }
        ArrayList others = new ArrayList<>();
        for (Object app : apps) {
            if (!Checks.areEqual(((ValuePair) app).first, getPackageName())) {
                others.add(app);
            }
        }
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for (Object app : others) {
            if (seen.add((String) ((ValuePair) app).first)) {
                unique.add(app);
            }
        }
        return ListOps.sortedWith(unique, new SortComparator(6));
    }

    // Назначение кнопки на руле: ждём нажатие 15 секунд через службу специальных возможностей.
    public final void assignWheelKey() {
        // The holder is created empty so the callback can reach the dialog that is shown later;
        // the dialog is stored in it after show.
        ValueHolder dialogHolder = new ValueHolder();
        EnumPickerListener callback = new EnumPickerListener(this, 9, dialogHolder);
        VoiceAccessibilityService service = VoiceAccessibilityService.instance;
        // Without the accessibility service instance no key presses can be captured, so only an
        // explanation is shown.
        if (service == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.title = "Кнопка на руле";
            builder.message = "Сначала нажмите «Настроить автоматически»: кнопки руля приложение получает через специальные возможности.";
            builder.setPositiveText("Понятно");
            builder.negativeText = null;
            builder.show();
            return;
        }
        NavEngine.pendingWheelAction = callback;
        // The deadline uses elapsedRealtime, which keeps counting in sleep and is not affected by
        // wall-clock changes: 15000 ms after now.
        NavEngine.pendingWheelUntil = SystemClock.elapsedRealtime() + 15000L;
        NavEngine.updateServiceFlags(service);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.title = "Нажмите кнопку на руле";
        builder.message = "Нажмите кнопку, которой хотите вызывать помощника (например, кнопку голоса BYD). Жду 15 секунд. Кнопки «Назад» и «Домой» назначить нельзя.";
        DeviceInfoSupplier cancel = new DeviceInfoSupplier(7);
        builder.positiveText = "Отмена";
        builder.positiveAction = cancel;
        builder.negativeText = null;
        Dialog dialog = builder.show();
        dialogHolder.value = dialog;
        dialog.setOnDismissListener(new DialogDismissListener());
    }

    /**
     * Wraps each action in RowClickListener code 9. An id missing from the layout is ignored, so
     * rows absent from a layout need no special handling.
     */
    public final void setRowClickListener(int id, Supplier action) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new RowClickListener(9, action));
        }
    }

    /**
     * For the automatic choice, the text reports which of the two styles ThemeManager detects.
     */
    public static final String describeStyle(MainActivity context, String buttonProfile) {
        if (buttonProfile.equals("dilink3")) {
            return "Как «Настройки» Qin Plus";
        }
        if (buttonProfile.equals("dilink5")) {
            return "Как «Настройки» Леопарда 5, всегда тёмный";
        }
        return "По машине: сейчас ".concat(ThemeManager.isDilink5Style(context) ? "DiLink 5.0" : "DiLink 3.0");
    }

    public static final String getThemeHint(MainActivity context, String theme) {
        // The fixed-dark style overrides the chosen theme, so its own text replaces the day, night
        // or auto hint.
        if (ThemeManager.isDilink5Style(context)) return "В стиле DiLink 5.0 оформление всегда тёмное, как у Леопарда";
        int hintId = theme.equals("day") ? R.string.theme_hint_day
                : theme.equals("night") ? R.string.theme_hint_night : R.string.theme_hint_auto;
        return context.getString(hintId);
    }

    /**
     * Shows the text in the view and makes the view visible, or falls back to a long toast when
     * the view is null.
     */
    public static final void displayTextOrToast(TextView container, MainActivity context, String s) {
        if (container != null) {
            container.setText(s);
            container.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Same behaviour as displayTextOrToast: the text goes in the view if it exists, otherwise into
     * a long toast.
     */
    public static final void setTextOrToast(TextView container, MainActivity context, String s) {
        if (container != null) {
            container.setText(s);
            container.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    /**
     * lookupSiteLicense uses this form for its progress message. A null view gives a long toast.
     */
    public static final void showTextOrToast(TextView container, MainActivity context, String s) {
        if (container != null) {
            container.setText(s);
            container.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

}
