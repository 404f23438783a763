package com.fennerex.offline.service;

import android.app.Service;
import android.graphics.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import unnamed.CollectionKt;
import unnamed.CollectionUtils;
import unnamed.PairUtils;
import unnamed.PatternHolder;
import unnamed.SafeLazy;
import unnamed.SetOperations;
import unnamed.TranslationScanTask;

/**
 * Android Service whose static package sets, view id names and colour palette are shared by every
 * instance, while the label maps, caches and scan tasks belong to each instance.
 */
public final class TranslationOverlayService extends Service {
    /**
     * This field initializer must stay above the static block. Java runs static initializers in
     * textual order, and the block reads this set, so moving it below would leave it null there.
     */
    public static final Set HUAWEI_PACKAGES = SetOperations.orderedSetOf(new String[]{"com.huawei.hibaic.adshmiic", "com.huawei.maps.car.app"});
    public static final LinkedHashSet EXTENDED_PACKAGES;
    public static final Set BYD_SETTINGS_PACKAGES;
    public static final Set TEXT_VIEW_ID_NAMES;
    public static final int COLOR_WHITE;
    public static final int COLOR_DARK_TEXT;
    public static final int COLOR_ACCENT;
    public static final int COLOR_ACCENT_ALT;
    public static final int COLOR_LIGHT_BACKGROUND;
    public static final int COLOR_LIGHT_SURFACE;
    public static final int COLOR_DARK_BACKGROUND;
    public static final int COLOR_DARK_SURFACE;
    public static final int COLOR_DARK_PANEL;
    public static final int COLOR_LIGHT_PANEL;

    public final Map labelTranslations = CollectionUtils.mapOf(PairUtils.pairOf("DiLink Shortcut",
            "\u0411\u044b\u0441\u0442\u0440\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f"),
            PairUtils.pairOf("Vehicle Control",
            "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0430\u0432\u0442\u043e"),
            PairUtils.pairOf("List of alternatives",
            "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0435 \u043f\u043b\u0438\u0442\u043a\u0438"),
            PairUtils.pairOf("Cellular Data", "\u041c\u043e\u0431. \u0434\u0430\u043d\u043d\u044b\u0435"),
            PairUtils.pairOf("Light Mode", "\u0421\u0432\u0435\u0442\u043b\u0430\u044f \u0442\u0435\u043c\u0430"),
            PairUtils.pairOf("Dark Mode", "\u0422\u0451\u043c\u043d\u0430\u044f \u0442\u0435\u043c\u0430"),
            PairUtils.pairOf("Remote Location", "\u0413\u0435\u043e\u043b\u043e\u043a\u0430\u0446\u0438\u044f"),
            PairUtils.pairOf("Remote Monitor", "\u041c\u043e\u043d\u0438\u0442\u043e\u0440\u0438\u043d\u0433"),
            PairUtils.pairOf("Privacy Manage", "\u041f\u0440\u0438\u0432\u0430\u0442\u043d\u043e\u0441\u0442\u044c"),
            PairUtils.pairOf("Auto-rotate", "\u0410\u0432\u0442\u043e\u043f\u043e\u0432\u043e\u0440\u043e\u0442"),
            PairUtils.pairOf("Mute", "\u0411\u0435\u0437 \u0437\u0432\u0443\u043a\u0430"),
            PairUtils.pairOf("Hotspot", "\u0422\u043e\u0447\u043a\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0430"),
            PairUtils.pairOf("Screenshot", "\u0421\u043a\u0440\u0438\u043d\u0448\u043e\u0442"),
            PairUtils.pairOf("Reversing Radar", "\u0417\u0430\u0434\u043d\u0438\u0439 \u0440\u0430\u0434\u0430\u0440"),
            PairUtils.pairOf("Energy Recycle", "\u0420\u0435\u043a\u0443\u043f\u0435\u0440\u0430\u0446\u0438\u044f"),
            PairUtils.pairOf("Electric Defrosting",
            "\u041e\u0431\u043e\u0433\u0440\u0435\u0432 \u0441\u0442\u0435\u043a\u043b\u0430"),
            PairUtils.pairOf("ESC OFF", "ESC \u0432\u044b\u043a\u043b"),
            PairUtils.pairOf("Door-ctrl Light", "\u0421\u0432\u0435\u0442 \u0434\u0432\u0435\u0440\u0435\u0439"),
            PairUtils.pairOf("Wireless Charging", "\u0411\u0435\u0441\u043f\u0440\u043e\u0432. \u0437\u0430\u0440\u044f\u0434"),
            PairUtils.pairOf("New Energy", "\u0411\u0430\u0442\u0430\u0440\u0435\u044f"),
            PairUtils.pairOf("Karaoke", "\u041a\u0430\u0440\u0430\u043e\u043a\u0435"), PairUtils.pairOf("Sound", "\u0417\u0432\u0443\u043a"),
            PairUtils.pairOf("Media", "\u041c\u0435\u0434\u0438\u0430"),
            PairUtils.pairOf("Navi", "\u041d\u0430\u0432\u0438\u0433\u0430\u0446\u0438\u044f"),
            PairUtils.pairOf("Carpad", "\u042d\u043a\u0440\u0430\u043d"),
            PairUtils.pairOf("Instrument", "\u041f\u0440\u0438\u0431\u043e\u0440\u044b"));
    public final Map shortLabels;
    public final Map statusLabels;
    public final Map customLabels;
    public final PatternHolder patternHolder;
    public final SafeLazy primaryState;
    public final SafeLazy secondaryState;
    public final Map panelLabels;
    public final List panelOrder;
    public final HashMap viewCache;
    public final Set firstPanelGroup;
    public final Set secondPanelGroup;
    public final Set thirdPanelGroup;
    public final Set fourthPanelGroup;
    public final Map panelCategories;
    public final Map panelScales;
    public final TranslationScanTask primaryScanTask;
    public final TranslationScanTask secondaryScanTask;
    public final HashSet processedViews;
    public final LinkedHashMap orderedCache;
    /**
     * Volatile only makes a newly assigned list reference visible to other threads. It does not
     * guard changes made inside the list afterwards.
     */
    public volatile List currentResults;
    public List pendingResults;
    public final HashMap lookupCache;
    public final LinkedHashMap layoutCache;
    public final ExecutorService executor;

    static {
        // Two extra packages first, followed by the Huawei packages
        Set orderedSetOf = SetOperations.orderedSetOf(new String[]{"com.byd.auto_emanual", "com.byd.car.icebox"});
        // The capacity is sized for the sum of both sets so the copy does not rehash. Any package
        // in both sets is stored once, so the final size can be smaller.
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionUtils.mapCapacity(orderedSetOf.size() + HUAWEI_PACKAGES.size()));
        linkedHashSet.addAll(orderedSetOf);
        CollectionKt.addAll(HUAWEI_PACKAGES, linkedHashSet);
        EXTENDED_PACKAGES = linkedHashSet;
        BYD_SETTINGS_PACKAGES = SetOperations.orderedSetOf(new String[]{"com.byd.carsettings", "com.byd.mycar", "com.byd.yunnian", "com.byd.appserver", "com.byd.smarttravel"});
        TEXT_VIEW_ID_NAMES = SetOperations.orderedSetOf(new String[]{"top_center_tv", "top_right_tv", "tv_title", "dialog_title_tv", "dialog_recover_btn", "dialog_title1_tv", "dialog_title2_tv", "dialog_item_title", "dialog_item_checkbox", "button1", "button2", "button3", "alertTitle", "tv_time_unit", "nap_theme_select_item_tv", "tv_prompt", "camping_alarm_set", "lamp_open", "lamp_close", "vehicle_discharge_time", "tv_long_press", "adjust_volume_media_title_id", "central_control_tv", "desktop_title", "edit_tv", "tv_content", "scene_introduce_tips", "tv_time_tips", "tv_alarm", "btn_quit", "btn_long_press", "message", "tv_des", "vehicle_edit_introductory_tv"});
        // The value -1 is 0xFFFFFFFF as an ARGB int, which is opaque white and equal to
        // Color.WHITE.
        COLOR_WHITE = -1;
        // A six-digit #RRGGBB string gets alpha 0xFF, so every colour below is opaque. A malformed
        // string would throw IllegalArgumentException and fail class initialization.
        COLOR_DARK_TEXT = Color.parseColor("#1C1B1F");
        COLOR_ACCENT = Color.parseColor("#2FA2F0");
        COLOR_ACCENT_ALT = Color.parseColor("#00A8E8");
        COLOR_LIGHT_BACKGROUND = Color.parseColor("#EAF2FE");
        COLOR_LIGHT_SURFACE = Color.parseColor("#F8FCFF");
        COLOR_DARK_BACKGROUND = Color.parseColor("#18222F");
        COLOR_DARK_SURFACE = Color.parseColor("#1F2D3F");
        COLOR_DARK_PANEL = Color.parseColor("#18273C");
        COLOR_LIGHT_PANEL = Color.parseColor("#EBF4FE");
    }
}
