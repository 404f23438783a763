/*
 * Draws translated labels as an Android service over the screens of other apps, in a full-screen
 * window that never takes touches. Screen text hits reach updateOverlays, which resolves each text
 * through the built-in table, the TextLocalizer tables, per-package translators and regex rules.
 * It then builds one placement per item, fits plain texts with StaticLayout and reuses TextViews
 * per source text inside one FrameLayout added through the WindowManager. updateBlocks compares
 * block positions with the previous pass to hide the layer while content scrolls and show it once
 * positions settle, while scheduleRefresh and scheduleUpdate post delayed tasks to the main and
 * worker handlers. onCreate must pass the license checks, create and attach the container and
 * start the worker thread before updates can be posted; onDestroy stops handlers, executor and
 * window.
 */
package com.fennerex.offline.service;

import android.app.Service;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.EmptyMaps;
import unnamed.MapUtils;
import unnamed.SetOperations;
import unnamed.Tuples;
import android.graphics.Color;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import unnamed.OverlayMapSupplier;
import unnamed.CollectionKt;
import unnamed.CollectionUtils;
import unnamed.WordTableLoader;
import unnamed.PatternHolder;
import unnamed.SafeLazy;
import unnamed.TranslationScanTask;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import unnamed.AppEntry;
import unnamed.CompatUtils;
import unnamed.TranslationHit;
import unnamed.Checks;
import unnamed.SortComparator;
import unnamed.GradientBarDrawable;
import unnamed.TextLocalizer;
import unnamed.StringUtils;
import unnamed.NavStyle;
import unnamed.ItemLayoutInfo;
import unnamed.EmptyLists;
import unnamed.StringUtil;
import unnamed.EmptySets;
import unnamed.LifecycleLog;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewManager;
import unnamed.CollectionsKt;
import unnamed.IntProgression;
import unnamed.IntProgressionIterator;
import unnamed.IntRange;
import unnamed.LicenseManager;
import unnamed.NavEngine;
import unnamed.OverlayTask;
import unnamed.Strings;
import unnamed.TextFit;
import unnamed.UserConfig;
import unnamed.ViewUtil;
import java.util.NoSuchElementException;
import unnamed.BgSample;
import unnamed.CharSequenceUtils;
import unnamed.ComparatorUtils;
import unnamed.EmptySets;
import unnamed.SwitchedIterable;
import unnamed.ItemInfo;
import unnamed.ItemThemeFactory;
import unnamed.IterableUtils;
import unnamed.KeySelector;
import unnamed.LayoutCacheEntry;
import unnamed.LayoutStyle;
import kotlin.Lazy;
import unnamed.OverlayWindowManager;
import unnamed.Placement;
import unnamed.Sequence;
import unnamed.SequenceUtils;
import unnamed.SetUtils;
import unnamed.StringMatcher;
import unnamed.StringTranslator;
import unnamed.SwitchedIterable;
import unnamed.ViewChecks;
import unnamed.WordTableLoader;

/**
 * Сервис оверлея перевода.
 *
 * Android Service whose static package sets, view id names and colour palette are shared by every
 * instance, while the label maps, caches and scan tasks belong to each instance.
 *
 * Service that shows translated text in an overlay window on top of other apps.
 *
 * Service that draws translated text over other apps' visible text items, reusing TextViews across
 * passes.
 */
public final class TranslationOverlayService extends Service {

    /**
     * Set at the end of a successful onCreate, after the container, window and worker thread
     * exist, and cleared by onDestroy only while it still refers to this object, so an older
     * instance's teardown cannot wipe a newer one. Volatile, so a write made on one thread is seen
     * at once by code reading it on another.
     */
    public static volatile TranslationOverlayService instance;
    /**
     * Holds the same two package names as HUAWEI_PACKAGES and RESTRICTED_PACKAGES, built as its
     * own set.
     */
    public static final Set huaweiPackages = SetOperations.setOf(new String[]{"com.huawei.hibaic.adshmiic", "com.huawei.maps.car.app"});
    public static LinkedHashSet registeredPackages;
    public static Set excludedPackages;
    public static Set includedPackages;
    public static int overlayBackgroundColor;
    public static int overlayTextColor;
    public static int overlayBorderColor;
    public static int highlightColor;
    public static int dimColor;
    public static int accentColor;
    public static int shadowColor;
    public static int hintColor;
    public static int errorColor;
    public static int debugColor;

    // UI элементы оверлея
    public WindowManager windowManager;
    /**
     * Root of every overlay TextView. onCreate creates it before the first attachOverlay, and
     * attachOverlay replaces it with a fresh FrameLayout when it re-attaches. Each access below
     * checks for null and throws through Checks.throwUninitialized, so code that reaches it before
     * onCreate has run fails instead of drawing nothing.
     */
    public FrameLayout overlayContainer;

    // Управление сервисом
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true in onCreate once workerHandler exists and set false as the first teardown step in
     * onDestroy; scheduleUpdate posts nothing while it is false.
     */
    public volatile boolean running;
    /**
     * True while setOverlayHidden has faded the container out. updateBlocks reads it to decide
     * when to show the layer again and whether a pass with unchanged positions may skip posting a
     * redraw.
     */
    public boolean overlayHidden;
    /**
     * Background looper started in onCreate under the name translation-scan and ended with
     * quitSafely in onDestroy; workerHandler wraps it, and scheduleUpdate posts its update task
     * there rather than on the main thread.
     */
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * Read by updateOverlays at the end of each pass: background sampling is requested only while
     * this is false, unless rescanPending allows it anyway.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public volatile long lastRequestTime;
    /**
     * Uptime in ms at which setOverlayHidden last hid the layer, or 0 while the layer is shown.
     * updateBlocks shows a hidden layer again once 2500 ms have passed since this time without a
     * scroll in the current pass.
     */
    public volatile long lastActionTime;
    public volatile int currentScreen;
    public volatile boolean enabled = true;
    /**
     * Uptime of the last screen change as used by scheduleRefresh, which waits until 340 ms have
     * passed since it and also compares it with lastFadeMs.
     */
    public long lastChangeMs;
    public String lastText = "";
    /**
     * Used by onDestroy as the stop reason in its log line; when it is null the log names a
     * generic reason instead.
     */
    public String currentPackage;
    /**
     * Cleared by attachOverlay whenever the container is rebuilt.
     */
    public final LinkedHashMap overlayViews = new LinkedHashMap<>();
    public final HashMap cacheEntries = new HashMap<>();
    public Map screenTexts = EmptyMaps.INSTANCE;
    /**
     * Incremented by updateOverlays on wide screens whenever the hash of visible item texts
     * changes. A background sample whose gen differs from it is treated as stale and resampled.
     */
    public int layoutVersion;
    /**
     * True while the container is added to a window. attachOverlay first removes and rebuilds the
     * container when it finds this set, and sets it again after a successful addView.
     */
    public boolean active;

    // Таблица переводов (English/Chinese -> Russian)
    public final Map translations = MapUtils.mapOf(Tuples.to("Active Safety", "Активная безопасность"),
            Tuples.to("Parking Assist", "Помощь при парковке"),
            Tuples.to("Electronic Stability Control OFF", "Отключить ESC (антипробуксовку)"),
            Tuples.to("Reversing radar", "Задние парктроники"),
            Tuples.to("NewEnergy", "Батарея"),
            Tuples.to("VehicleSettings", "Настройки авто"),
            Tuples.to("VehicleHealth", "Сервис авто"),
            Tuples.to("Energy", "Энергия"),
            Tuples.to("ChargeSettings", "Зарядка"),
            Tuples.to("EnergyList", "Статистика"),
            Tuples.to("EnergyLine", "График"),
            Tuples.to("Energy Recycle Mode", "Режим рекуперации"),
            Tuples.to("Standard", "Стандарт"),
            Tuples.to("Larger", "Усиленный"),
            Tuples.to("SOC Settings", "Цель SOC"),
            Tuples.to("Target SOC Setting Function Description", "Описание функции целевого SOC"),
            Tuples.to(
                    "When setting a target SOC,the vehicle would try to keep the real SOC to the target the default target Value is 25%\n" + 
                            "When the destination is convenient for vehicle charging, to make the best use of the electric driving power and reduce the fuel consumption, a LOWER target SOC is suggested;\n" + 
                            "When the destination is NOT convenient for vehicle charging, and there might be unavoidable traffic jam in the half way, a HIGHER target SOC is suggested.\n" + 
                            "\n" + 
                            "AUTO/SAVE mode is related to the vehicle energy management priority\n" + 
                            "SAVE: Prefer to keep vehicle battery power, and try to get close to the target SOC;\n" + 
                            "AUTO: Prefer to the fuel economy, also take the battery power keeping into consideration.",
                    "При установке целевого SOC автомобиль старается поддерживать реальный SOC на этом уровне; значение по умолчанию - 25%.\n" + 
                            "Если до пункта назначения удобно зарядить автомобиль, для наилучшего использования электротяги и снижения расхода топлива рекомендуется НИЗКИЙ целевой SOC;\n" + 
                            "Если до пункта назначения зарядить автомобиль неудобно и возможны непредвиденные пробки в пути, рекомендуется ВЫСОКИЙ целевой SOC.\n" + 
                            "\n" + 
                            "Режимы AUTO/SAVE связаны с приоритетом управления энергией автомобиля.\n" + 
                            "SAVE: приоритет сохранению заряда батареи, стремится приблизиться к целевому SOC;\n" + 
                            "AUTO: приоритет экономии топлива, но также учитывает сохранение заряда батареи."),
            Tuples.to("AUTO", "Авто"),
            Tuples.to("SAVE", "Защита"),
            Tuples.to("Energy Display", "Индикация заряда"),
            Tuples.to("Distance", "Дистанция"),
            Tuples.to("EV rang display mode", "Запас хода (EV)"),
            Tuples.to("Dynamic", "Динамический"),
            Tuples.to("Smart Charging", "Умная зарядка"),
            Tuples.to("Charger Locker mode", "Блокировка зарядного разъёма"),
            Tuples.to("Three anti-theft modes:\n" + 
                            "a.Enable security:You need to unlock vehicle and then press the lock button to pull out the gun;\n" + 
                            "b.Disable security:You only need to press the lock button and then pull out the gun;\n" + 
                            "c.Intelligent anti-theft:When the vehicle is fully charged, you only need topress the lock button and then pull out the gun;\n" + 
                            "When the vehicle isn’t fully charged, you still need to unlock vehicle and then press the lock button to pull out the gun.",
                    "Три режима защиты от угона:\n" + 
                            "a. Защита включена: нужно разблокировать автомобиль, а затем нажать кнопку блокировки, чтобы вынуть пистолет;\n" + 
                            "b. Защита отключена: достаточно нажать кнопку блокировки и вынуть пистолет;\n" + 
                            "c. Умная защита: когда автомобиль полностью заряжен, достаточно нажать кнопку блокировки и вынуть пистолет;\n" + 
                            "если автомобиль заряжен не полностью, всё равно нужно сначала разблокировать автомобиль, а затем нажать кнопку блокировки, чтобы вынуть пистолет."),
            Tuples.to("ON", "ВКЛ"), Tuples.to("OFF", "ВЫКЛ"), Tuples.to("Smart", "Авто"),
            Tuples.to("Total Energy consumption", "Общий расход энергии"),
            Tuples.to("kW·h/100km", "кВт·ч/100км"), Tuples.to("L/100km", "л/100км"),
            Tuples.to("Endurance mileage", "Запас хода"),
            Tuples.to("Fuel Consumption", "Расход топлива"), Tuples.to("L", "л"),
            Tuples.to("Plug-in Charge", "Заряд от сети"), Tuples.to("kW·h", "кВт·ч"),
            Tuples.to("Drive Time", "Время в пути"), Tuples.to("h", "ч"),
            Tuples.to("km/h", "км/ч"), Tuples.to("Average Speed", "Средняя скорость"),
            Tuples.to("AVG", "Ср."), Tuples.to("Fuel Cns", "Топливо"),
            Tuples.to("Elec Cns", "Электро"), Tuples.to("All", "Все"),
            Tuples.to("Clear Data", "Сбросить"),
            Tuples.to("Connection", "Связь"), Tuples.to("Sound", "Звук"),
            Tuples.to("Cloud Control", "Облако"), Tuples.to("Display", "Экран"),
            Tuples.to("Version management", "Версия"),
            Tuples.to("Application management", "Приложения"), Tuples.to("More", "Ещё"),
            Tuples.to("Cellular Data", "Мобильные данные"),
            Tuples.to("Hotspot", "Точка доступа"),
            Tuples.to("Closed", "Выключено"), Tuples.to("Loudness", "Лауднес"),
            Tuples.to("Equalizer", "Эквалайзер"),
            Tuples.to("Sound field balance", "Баланс звукового поля"),
            Tuples.to("Reset", "Сброс"), Tuples.to("Default", "По умолчанию"),
            Tuples.to("Jazz", "Джаз"), Tuples.to("Classic", "Классика"),
            Tuples.to("Country", "Кантри"), Tuples.to("Elec", "Электро"),
            Tuples.to("Retro", "Ретро"), Tuples.to("POP", "Поп"),
            Tuples.to("Rock", "Рок"), Tuples.to("Dance", "Данс"),
            Tuples.to("Opera", "Опера"), Tuples.to("Remote Monitor", "Удалённый мониторинг"),
            Tuples.to("Remote Location", "Удалённая геолокация"),
            Tuples.to("Distance/Fuel Consumption", "Расстояние / расход"),
            Tuples.to("Power", "Мощность"), Tuples.to("Temperature", "Температура"),
            Tuples.to("Air pressure", "Давление"), Tuples.to("km,L", "км, л"),
            Tuples.to("mi,Gal(GB)", "миль, гал(GB)"),
            Tuples.to("mi,Gal(US)", "миль, гал(US)"), Tuples.to("HP", "л.с."),
            Tuples.to("kW", "кВт"), Tuples.to("kPa", "кПа"), Tuples.to("bar", "бар"),
            Tuples.to("When the location service is turned on, enable the remote location to view the vehicle location info on the mobile App.", "Если включена служба геолокации, включите удалённую геолокацию, чтобы видеть местоположение автомобиля в мобильном приложении."),
            Tuples.to("下拉可以刷新", "Потяните вниз для обновления"),
            Tuples.to("刷新完成", "Обновление завершено"),
            Tuples.to("松开刷新", "Отпустите для обновления"),
            Tuples.to("正在刷新", "Обновление…"), Tuples.to("刷新失败", "Не удалось обновить"),
            Tuples.to("登录账号", "Войти в аккаунт"), Tuples.to("享受智能服务", "Умные сервисы"),
            Tuples.to("本次里程(km)", "Поездка (км)"), Tuples.to("时长(min)", "Время (мин)"),
            Tuples.to("时长(h)", "Время (ч)"), Tuples.to("耗电(kW·h)+油(L)", "Расход (кВт·ч+л)"),
            Tuples.to("费用(￥)", "Цена (¥)"), Tuples.to("本次行程得分", "Оценка поездки"),
            Tuples.to("登录后可查看您的行程和驾驶行为评分", "Войдите, чтобы увидеть оценку поездок"),
            Tuples.to("立即登录", "Войти"), Tuples.to("驾驶行为", "Стиль вождения"),
            Tuples.to("健康服务", "Сервис авто"), Tuples.to("车辆状况良好", "Авто в порядке"),
            Tuples.to("登录后可预约\n车辆维修/保养", "Войдите, чтобы записаться на ТО и ремонт"),
            Tuples.to("智能管家", "Умный помощник"), Tuples.to("流量剩余", "Остаток трафика"),
            Tuples.to("意见反馈", "Обратная связь"), Tuples.to("登录后可提交您的宝贵\n意见与建议", "Войдите, чтобы отправить отзыв"),
            Tuples.to("情景智能", "Умные сценарии"), Tuples.to("下次保养", "Следующее ТО"),
            Tuples.to("登录后可编辑和查看车辆保养信息", "Войдите, чтобы видеть данные о ТО"),
            Tuples.to("下次年检", "Следующий техосмотр"), Tuples.to("登录后可编辑与查看年检信息", "Войдите, чтобы видеть данные о техосмотре"),
            Tuples.to("下次购买车险", "Следующая страховка"), Tuples.to("登录后可编辑与查看车险信息", "Войдите, чтобы видеть данные о страховке"),
            Tuples.to("我是有底线的", "Это конец страницы"), Tuples.to("Multimedia brightness", "Яркость мультимедиа"),
            Tuples.to("Multimedia Screensaver", "Заставка мультимедиа"),
            Tuples.to("Screen Off", "Экран выкл"), Tuples.to("Theme mode", "Тема оформления"),
            Tuples.to("Dark", "Тёмная"), Tuples.to("Auto", "Авто"),
            Tuples.to("Meter Brightness Adjustment", "Яркость приборной панели"),
            Tuples.to("Vehicle version", "Версия автомобиля"),
            Tuples.to("Update", "Апдейт"),
            Tuples.to("Multimedia details", "Информация о мультимедиа"),
            Tuples.to("Check", "Инфо"),
            Tuples.to("Reset to factory default", "Сброс до заводских настроек"),
            Tuples.to("Reset all settings to factory default", "Сбросить все настройки до заводских"),
            Tuples.to("App", "Приложение"), Tuples.to("Storage", "Хранилище"),
            Tuples.to("Security", "Безопасность"),
            Tuples.to("Permission", "Разрешения"),
            Tuples.to("Privacy management", "Управление конфиденциальностью"),
            Tuples.to("Assist functions", "Вспомогательные функции"),
            Tuples.to("Automatically start disabled", "Отключение автозапуска"),
            Tuples.to("Notifications", "Уведомления"),
            Tuples.to("Time zone", "Часовой пояс"),
            Tuples.to("Time-system", "Формат времени"), Tuples.to("Language", "Язык"),
            Tuples.to("Default input method", "Метод ввода по умолчанию"),
            Tuples.to("Unit", "Единицы измерения"),
            Tuples.to("User agreement", "Пользовательское соглашение"),
            Tuples.to("Privacy policy", "Политика конфиденциальности"),
            Tuples.to("Light Ambient", "Освещение"),
            Tuples.to("Ex-Mirror", "Зеркала"),
            Tuples.to("Driving Adjustment", "Вождение"),
            Tuples.to("Intelligent Memory", "Память настроек"),
            Tuples.to("Windows and Locks", "Окна и замки"),
            Tuples.to("Intelligent Reminder", "Напоминания"),
            Tuples.to("Daytime Running Light", "Дневные ходовые огни"),
            Tuples.to("Adjust Lamp Height", "Высота фар"), Tuples.to("Level", "Ур."),
            Tuples.to("Back Home Delay Time", "Задержка выключения при выходе"),
            Tuples.to("Leave Home Delay Time", "Задержка включения при входе"),
            Tuples.to("Under factory mode, at gear 0 the lamp places at the highest position with the largest lighiting distance, lighting distance can be shortened by left sliding the gear.",
                    "В заводском режиме на позиции 0 фара находится в самом высоком положении с максимальной дальностью света; дальность можно уменьшить, сдвигая регулятор влево."),
            Tuples.to("Rear mirror fold", "Складывание зеркал"),
            Tuples.to("Brake Mode", "Режим торможения"), Tuples.to("Sport", "Спорт"),
            Tuples.to("Comfort", "Комфорт"),
            Tuples.to("Comfortable Parking", "Комфортная парковка"),
            Tuples.to("Steering Mode", "Режим руля"),
            Tuples.to("SPORT memory", "Память режима Спорт"),
            Tuples.to("After turning on this function, if the vehicle is currently in SPORT mode, the vehicle will continue to drive in SPORT mode next time it is started.", "После включения этой функции, если автомобиль сейчас находится в режиме SPORT, при следующем запуске он продолжит движение в режиме SPORT."),
            Tuples.to("After turning on this function, if the current forced power protection is turned on, the next time you start the vehicle, it will continue to keep the forced power protection on.", "После включения этой функции, если сейчас включено принудительное сохранение заряда, при следующем запуске автомобиля оно останется включённым."),
            Tuples.to("Open", "Включить"), Tuples.to("SAVE memory", "Память экономрежима"),
            Tuples.to("Automatic wind reduction while calling", "Автоснижение обдува во время звонка"),
            Tuples.to("AUTO Recirculate Mode when Parking", "Авторециркуляция при парковке"),
            Tuples.to("Remote A/C schedule mode (min)", "Время удалённого запуска климата (мин)"),
            Tuples.to("A/C AUTO Mode", "Авторежим климата"),
            Tuples.to("Economic", "Экономичный"),
            Tuples.to("Comfortable", "Комфортный"),
            Tuples.to("AUTO Recirculated Mode in Tunnel", "Авторециркуляция в тоннеле"),
            Tuples.to("Economic mode: In economic mode, air-condition mainly work for energy-saving. When heating in winter, do not start the engine for auxiliary heating as much as possible,and when cooling in summer, the system will reduce the supply of cool air appropriately.\n" + 
                            "Comfort mode: In comfort mode, air-condition gives priority to user comfort. When heating in winter, the engine will be started according to the cabin temperature target, and when cooling in summer, the system will provide enough cool air to keep temperature feel good.\n" + 
                            "Comment: when the user turning on front defrost function or setting temperature to Hi, the system will request to start engine when need heating, even in economic mode.",
                    "Экономичный режим: в этом режиме климат-система в основном работает на энергосбережение. При обогреве зимой двигатель для дополнительного отопления запускается как можно реже, а при охлаждении летом система немного снижает подачу холодного воздуха.\n" + 
                            "Комфортный режим: в этом режиме климат-система в приоритете ставит комфорт пользователя. При обогреве зимой двигатель запускается в зависимости от целевой температуры салона, а при охлаждении летом система обеспечивает достаточно холодного воздуха для комфортной температуры.\n" + 
                            "Примечание: если включён обдув лобового стекла или задана максимальная температура, система запросит запуск двигателя при необходимости обогрева даже в экономичном режиме."),
            Tuples.to("Long press of smart key to up window", "Долгое нажатие смарт-ключа - поднять окно"),
            Tuples.to("Long press of smart key to down window", "Долгое нажатие смарт-ключа - опустить окно"),
            Tuples.to("Auto window after lock", "Автозакрытие окон при блокировке"),
            Tuples.to("Long press of switch to up window", "Долгое нажатие выключателя - поднять окно"),
            Tuples.to("Long press of switch to down window", "Долгое нажатие выключателя - опустить окно"),
            Tuples.to("Auto Lock during driving", "Автоблокировка во время движения"),
            Tuples.to("Intelligent broadcasting", "Умное оповещение"),
            Tuples.to("Edit", "Изм."), Tuples.to("Voice volume", "Громкость голоса"),
            Tuples.to("Velocity remind", "Напоминание о скорости"),
            Tuples.to("Navigation tone lowers media tone", "Звук навигации приглушает медиа"),
            Tuples.to("Intelligent voice", "Голосовой ассистент"),
            Tuples.to("Intelligent Broadcast Setting", "Настройка умных оповещений"),
            Tuples.to("Fail Prompt For Vehicle Start Or Withdrawal", "Сбой запуска или выключения авто"),
            Tuples.to("Parking Brake Warning", "Не отпущен стояночный тормоз"),
            Tuples.to("Locking Door Warning", "Предупреждение о незакрытой двери"),
            Tuples.to("Seat Belt Warning", "Ремень безопасности не пристёгнут"),
            Tuples.to("Left With P Warning", "Выход из авто не в режиме P"),
            Tuples.to("Low Key Power Warning", "Низкий заряд батареи ключа"),
            Tuples.to("Night Light Warning", "Включите фары ночью"),
            Tuples.to("Low Fuel Warning", "Низкий уровень топлива"),
            Tuples.to("No Key Warning", "Ключ не обнаружен"),
            Tuples.to("Caution: don't forget your phone", "Не забудьте телефон"),
            Tuples.to("CONFIRM", "ПОДТВЕРДИТЬ"),
            Tuples.to("CANCEL", "ОТМЕНА"),
            Tuples.to("Volume mixing function switch for navigation and media.\n" + 
                            "【ON】: The media volume is automatically adjusted while the Navi talking.\n" + 
                            "【OFF】: The media volume will not be influenced while the Navi talking.",
                    "Переключатель микширования громкости навигации и медиа.\n" + 
                            "【ВКЛ】: громкость медиа автоматически снижается во время речи навигации.\n" + 
                            "【ВЫКЛ】: громкость медиа не изменяется во время речи навигации."),
            Tuples.to("Maintain", "ТО"), Tuples.to("Repair", "Ремонт"),
            Tuples.to("Vehicle Information", "Информация об авто"),
            Tuples.to("Service Time", "Интервал ТО"),
            Tuples.to("days", "дней"),
            Tuples.to("Setting", "Задать"),
            Tuples.to("Service Mileage", "Пробег ТО"),
            Tuples.to("HEV mileage", "Пробег HEV"),
            Tuples.to("Total mileage", "Общий пробег"),
            Tuples.to("Close", "Выключено"), Tuples.to("km", "км"),
            Tuples.to("Front wiper check", "Обслуживание дворников"),
            Tuples.to("User Manual", "Руководство пользователя"),
            Tuples.to("CarStatus", "Статус автомобиля"),
            Tuples.to("Measurement", "Измерения"),
            Tuples.to("Set as Service Time", "Установить интервал ТО"),
            Tuples.to("Set as Service Mileage", "Установить пробег ТО"),
            Tuples.to("Confirm", "Подтвердить"),
            Tuples.to("Cancel", "Отмена"),
            Tuples.to("Common", "Общие"),
            Tuples.to("Light", "Освещение"),
            Tuples.to("Doors", "Двери"),
            Tuples.to("Sound&Display", "Звук и экран"),
            Tuples.to("Driving", "Вождение"),
            Tuples.to("Search", "Поиск"),
            Tuples.to("General", "Основное"),
            Tuples.to("Link", "Связь"),
            Tuples.to("Version", "Версия"),
            Tuples.to("Inside", "Внутри"),
            Tuples.to("Outside", "Снаружи"),
            Tuples.to("Courtesy", "Приветствие"),
            Tuples.to("Ambient light", "Атмосферная подсветка"),
            Tuples.to("Ambient Light Settings", "Настройки подсветки"),
            Tuples.to("Ambient light dimming at night", "Приглушение подсветки ночью"),
            Tuples.to("Headlight Control", "Управление фарами"),
            Tuples.to("Daytime Driving Lights", "Дневные ходовые огни"),
            Tuples.to("Headlights height", "Высота фар"), Tuples.to("Level 1", "Уровень 1"),
            Tuples.to("Adaptive Front Light", "Адаптивный свет фар"),
            Tuples.to("Intelligent LOGO", "Проекция логотипа"),
            Tuples.to("Unlocking Lamp Language", "Анимация разблокировки"),
            Tuples.to("Lockout Lamp Language", "Анимация блокировки"),
            Tuples.to("Preview", "Просмотр"),
            Tuples.to("Gaze", "Взгляд"),
            Tuples.to("Chase", "Погоня"),
            Tuples.to("Carnival", "Карнавал"),
            Tuples.to("Headlights after exit", "Фары после выхода"),
            Tuples.to("Headlights before enter", "Фары перед посадкой"),
            Tuples.to("Window", "Окна"),
            Tuples.to("Lock", "Замки"),
            Tuples.to("Auto close windows\u00a0after locking", "Автозакрытие окон при блокировке"),
            Tuples.to("Auto close windows in rain", "Автозакрытие окон в дождь"),
            Tuples.to("Press and hold key fob to lock and close windows", "Удержание кнопки брелока — заблокировать и закрыть окна"),
            Tuples.to("Press and hold key fob to unlock and open windows", "Удержание кнопки брелока — разблокировать и открыть окна"),
            Tuples.to("Press and hold handle switch to lock and close windows", "Удержание ручки двери — заблокировать и закрыть окна"),
            Tuples.to("Press and hold handle switch to unlock and open windows", "Удержание ручки двери — разблокировать и открыть окна"),
            Tuples.to("Audio", "Аудио"),
            Tuples.to("Intelligent Reminders", "Умные напоминания"),
            Tuples.to("Screen", "Экран"),
            Tuples.to("Instrument", "Приборная панель"),
            Tuples.to("Digital Mirror", "Цифровое зеркало"),
            Tuples.to("Devialet Sound Staging", "Звуковая сцена Devialet"),
            Tuples.to("Devialet Sound Features", "Звуковые эффекты Devialet"),
            Tuples.to("Devialet Headrest Sound", "Звук в подголовнике Devialet"),
            Tuples.to("Whole Car", "Весь салон"),
            Tuples.to("Heavy", "Насыщенный"),
            Tuples.to("Driver mode", "Режим водителя"),
            Tuples.to("Adjust The Volume With Speed", "Громкость по скорости"),
            Tuples.to("Alert content", "Содержание оповещений"),
            Tuples.to("Rear seat belt alert sound", "Звук напоминания о ремне (задние места)"),
            Tuples.to("Safety alert broadcast", "Голосовые предупреждения безопасности"),
            Tuples.to("System key tone", "Звук нажатия клавиш"),
            Tuples.to("Notification Tones", "Тоны уведомлений"),
            Tuples.to("Voice Broadcast", "Голосовые объявления"),
            Tuples.to("Center Screen Brightness", "Яркость центрального экрана"),
            Tuples.to("Automatic Brightness", "Автояркость"),
            Tuples.to("Auto split-screen", "Автоматический разделённый экран"),
            Tuples.to("Desktop selection", "Выбор рабочего стола"),
            Tuples.to("Screensaver", "Заставка"),
            Tuples.to("Wallpaper", "Обои"),
            Tuples.to("Tap the time at the top of the screen to turn off the display", "Нажмите на время вверху экрана, чтобы выключить дисплей"),
            Tuples.to("Always displayed mileage", "Всегда отображать пробег"),
            Tuples.to("EV mileage", "Пробег на электричестве"),
            Tuples.to("Total distance", "Общий пробег"),
            Tuples.to("TRIP A", "Поездка A"),
            Tuples.to("TRIP B", "Поездка Б"),
            Tuples.to("Angle", "Угол"),
            Tuples.to("Digital interior rear-view mirror", "Цифровое зеркало заднего вида"),
            Tuples.to("Restore to default view and brightness", "Восстановить вид и яркость по умолчанию"),
            Tuples.to("Screen adjustment", "Настройка экрана"),
            Tuples.to("Charging and Discharging", "Зарядка и разрядка"),
            Tuples.to("Energy Consumption", "Расход энергии"),
            Tuples.to("Historical Energy Consumption", "История расхода энергии"),
            Tuples.to("In-situ Recharge", "Подзарядка на месте"),
            Tuples.to("Mobile Power Station", "Мобильная электростанция"),
            Tuples.to("Vehicle To Load (VTOL)", "Электропитание от авто (VTOL)"),
            Tuples.to("Electric Pedal", "Электропедаль"),
            Tuples.to("Energy manager", "Менеджер энергии"),
            Tuples.to("Quick Settings", "Быстрые настройки"),
            Tuples.to("SOC Target", "Целевой SOC"),
            Tuples.to("SAVE Mode Memory", "Запоминать режим SAVE"),
            Tuples.to("Energy Recycle Intensity", "Интенсивность рекуперации"),
            Tuples.to("High", "Высокая"),
            Tuples.to("Stand Still Charging", "Зарядка на стоянке"),
            Tuples.to("Charging Port Immobilizer System", "Блокировка зарядного порта"),
            Tuples.to("Enable", "Включить"),
            Tuples.to("Disable", "Выключить"),
            Tuples.to("Energy Consumption Curve", "График расхода энергии"),
            Tuples.to("Energy Consumption Distribution", "Распределение расхода энергии"),
            Tuples.to("Companion Statistics", "Статистика сопровождения"),
            Tuples.to("Time Statistics", "Статистика по времени"),
            Tuples.to("Oil", "Бензин"),
            Tuples.to("Driver Assist", "Помощь водителю"),
            Tuples.to("Driving Control", "Управление движением"),
            Tuples.to("Comfortable Use", "Комфорт"),
            Tuples.to("Cabin Perception", "Контроль салона"),
            Tuples.to("Hill Descent Control", "Контроль спуска с горы"),
            Tuples.to("Electrical Park Brake", "Электростояночный тормоз"),
            Tuples.to("Electronic Parking Brake", "Электростояночный тормоз"),
            Tuples.to("Steering And Pedals", "Руль и педали"),
            Tuples.to("Steering assist", "Помощь рулю"),
            Tuples.to("Brake Assist Mode", "Режим помощи торможению"),
            Tuples.to("When it is turned on, close by shifting gears or stepping on the accelerator", "При включении закрывается при переключении передачи или нажатии газа"),
            Tuples.to("Auto Adjust", "Автонастройка"),
            Tuples.to("Auto Power Off", "Автовыключение"),
            Tuples.to("Auto Power On", "Автовключение"),
            Tuples.to("Automatic Front Seats", "Автоматические передние сиденья"),
            Tuples.to("Power Supply", "Питание"),
            Tuples.to("Rear View Mirror", "Зеркало заднего вида"),
            Tuples.to("Side mirror auto flip while reversing", "Складывание зеркал при заднем ходе (авто)"),
            Tuples.to("Side mirror auto fold", "Автоскладывание зеркал"),
            Tuples.to("Distraction Driving Warning", "Предупреждение об отвлечении"),
            Tuples.to("Fatigue Driving Warning", "Предупреждение об усталости"),
            Tuples.to("Handheld Phone Warning", "Предупреждение о телефоне в руке"),
            Tuples.to("Driver Monitoring System", "Система контроля водителя"),
            Tuples.to("High Sensitivity", "Высокая чувствительность"),
            Tuples.to("Low Sensitivity", "Низкая чувствительность"),
            Tuples.to("Medium", "Средняя"),
            Tuples.to("The system will monitor in real-time whether the driver is distracted and issue a warning when the monitoring conditions are met", "Система в реальном времени отслеживает, не отвлёкся ли водитель, и предупреждает при срабатывании условий контроля"),
            Tuples.to("The system will monitor in real-time whether the driver is fatigued and issue a warning when the monitoring conditions are met", "Система в реальном времени отслеживает признаки усталости водителя и предупреждает при срабатывании условий контроля"),
            Tuples.to("The system will monitor in real-time whether the driver is answering or making a phone call and issue a warning when the monitoring conditions are met", "Система в реальном времени отслеживает, разговаривает ли водитель по телефону, и предупреждает при срабатывании условий контроля"),
            Tuples.to("Driving Assist", "Помощь в движении"),
            Tuples.to("Safety Assist", "Помощь безопасности"),
            Tuples.to("ADAS Mode", "Режим ADAS"),
            Tuples.to("Drive at a set speed and following distance", "Движение с заданной скоростью и дистанцией"),
            Tuples.to("Speed Limit Assist", "Контроль скоростного режима"),
            Tuples.to("Intelligent Speed Limit Control", "Умный контроль скорости"),
            Tuples.to("Manual", "Вручную"),
            Tuples.to("When turned on, ADAS will adjust the cruise speed according to the road speed limit", "При включении ADAS подстраивает скорость круиз-контроля под ограничение на дороге"),
            Tuples.to("Offset", "Смещение"),
            Tuples.to("Front Assist", "Передний ассистент"),
            Tuples.to("Front Cross Traffic", "Поперечное движение спереди"),
            Tuples.to("Monitor the front cross traffic, and give an alert when necessary", "Отслеживает поперечное движение спереди и предупреждает при необходимости"),
            Tuples.to("Alert", "Оповещение"),
            Tuples.to("Alert + Braking", "Оповещение + торможение"),
            Tuples.to("Forward Collision Warning", "Предупреждение о столкновении спереди"),
            Tuples.to("Monitor the collision risk of front traffic, and give an alert at a moderate time", "Отслеживает риск столкновения спереди и предупреждает заблаговременно"),
            Tuples.to("Later", "Позже"),
            Tuples.to("Earlier", "Раньше"),
            Tuples.to("Automatic Emergency Braking (AEB)", "Автоматическое экстренное торможение (AEB)"),
            Tuples.to("Monitors the risk of a collision ahead and assists with braking", "Отслеживает риск столкновения спереди и помогает тормозить"),
            Tuples.to("Side Distance Warning", "Предупреждение о боковой дистанции"),
            Tuples.to("Parking Distance Control", "Контроль дистанции при парковке"),
            Tuples.to("No Connection", "Нет подключения"),
            Tuples.to("Remote Settings", "Удалённые настройки"),
            Tuples.to("Smartphone and \nVehicle Connectivity", "Смартфон и \nсвязь с автомобилем"),
            Tuples.to("Time format", "Формат времени"),
            Tuples.to("Units", "Единицы измерения"),
            Tuples.to("Factory reset", "Сброс до заводских настроек"),
            Tuples.to("Restore", "Восстановить"),
            Tuples.to("Restore settings", "Восстановить настройки"),
            Tuples.to("Version Details", "Подробности о версии"),
            Tuples.to("Latest version installed", "Установлена последняя версия"),
            Tuples.to("Maintenance Interval", "Интервал ТО"),
            Tuples.to("Maintenance Settings", "Настройки ТО"),
            Tuples.to("Service Mode", "Сервисный режим"),
            Tuples.to("EPB Trailer Mode", "Режим прицепа EPB"),
            Tuples.to("Front Wiper Check", "Проверка переднего дворника"),
            Tuples.to("Rear Wiper Check", "Проверка заднего дворника"),
            Tuples.to("Range Display Mode", "Отображение запаса хода"),
            Tuples.to("Electricity meter", "Счётчик электроэнергии"),
            Tuples.to("More Commonly Used Modules", "Часто используемые разделы"),
            Tuples.to("Windows", "Окна"),
            Tuples.to("Windows are regulated easily, insulating external noise.", "Удобное управление окнами и тишина в салоне."),
            Tuples.to("Locks", "Замки"),
            Tuples.to("Guard the safety of you and your car.", "Безопасность для вас и вашего автомобиля."),
            Tuples.to("The Audio field in the car gives you and your family different hearing experience.", "Звук в салоне — особые впечатления для вас и вашей семьи."),
            Tuples.to("Apps", "Приложения"),
            Tuples.to("Novice guide", "Руководство для новичка"),
            Tuples.to("User manual", "Руководство пользователя"),
            Tuples.to("Open Source Software Declaration", "Лицензии открытого ПО"),
            Tuples.to("Error report", "Отчёт об ошибке"),
            Tuples.to("TRIP HEV", "Поездка HEV"),
            Tuples.to("Fixed", "Фиксированное"), Tuples.to("Percentage", "Процент"),
            Tuples.to("Target Speed for Speed Limit Alert and Control = Road Speed Limit + Road Speed Limit × Offset Percentage",
                    "Целевая скорость = ограничение на дороге + ограничение × процент смещения"),
            Tuples.to("ADAS Alert Mode", "Режим оповещений ADAS"),
            Tuples.to("Brief", "Кратко"), Tuples.to("Detailed", "Подробно"),
            Tuples.to("Provide sound-effect or voice prompts for changes in intelligent driving function status, risk scenarios, operational guidance or feedback",
                    "Звуковые и голосовые подсказки при изменении состояния функций помощи водителю, в опасных ситуациях и для обратной связи"),
            Tuples.to("Rear Assist", "Помощь сзади"),
            Tuples.to("Rear Cross Traffic", "Поперечное движение сзади"),
            Tuples.to("Monitor the rear cross traffic, and give an alert when necessary", "Отслеживает поперечное движение сзади и предупреждает при необходимости"),
            Tuples.to("Rear Collision Warning", "Предупреждение о столкновении сзади"),
            Tuples.to("Monitor the rear approaching traffic, and give an alert in case of a collision risk", "Отслеживает транспорт, приближающийся сзади, и предупреждает о риске столкновения"),
            Tuples.to("Blind Spot Assist", "Контроль слепых зон"),
            Tuples.to("Blind Spot Detection", "Мониторинг слепых зон"),
            Tuples.to("Visual", "Визуально"),
            Tuples.to("Visual + Audible", "Визуально + звук"),
            Tuples.to("Monitor the rear side blind spot, and give a visual alert when necessary", "Отслеживает слепые зоны сзади сбоку и при необходимости предупреждает визуально"),
            Tuples.to("Door Open Warning", "Предупреждение при открытии двери"),
            Tuples.to("Monitor the rear side blind spot when parking, and give an alert in case of a collision risk during door opening", "На стоянке отслеживает слепые зоны сзади сбоку и предупреждает о риске столкновения при открытии двери"),
            Tuples.to("Lane Assist", "Помощь в полосе"),
            Tuples.to("Emergency Lane Keeping Assist", "Экстренное удержание в полосе"),
            Tuples.to("When the speed >60km/h, it will assist with avoidance in case of a side collision risk", "На скорости выше 60 км/ч помогает уйти от бокового столкновения"),
            Tuples.to("Lane Departure Assist", "Контроль выхода из полосы"),
            Tuples.to("Vibration", "Вибрация"), Tuples.to("Correction", "Коррекция"),
            Tuples.to("When turned on, it can prevent lane departure", "Если включено, предотвращает выезд из полосы"),
            Tuples.to("Remote unlock", "Удалённое отпирание"),
            Tuples.to("Driver side", "Сторона водителя"),
            Tuples.to("All doors", "Все двери"),
            Tuples.to("Auto lock while driving", "Автоблокировка при движении"),
            Tuples.to("Auto wiper", "Автодворники"),
            Tuples.to("Electric side step", "Электроподножка"),
            Tuples.to("Electric pedal mode", "Режим электроподножки"),
            Tuples.to("Extend", "Выдвинута"),
            Tuples.to("Retract", "Убрана"),
            Tuples.to("Special driving modes remain retracted", "Убирать в спецрежимах"),
            Tuples.to("Trailer", "Прицеп"),
            Tuples.to("Automatic Indicator Detection", "Автопроверка огней прицепа"),
            Tuples.to("Trailer Driving Mode", "Режим с прицепом"),
            Tuples.to("Drive", "Движение"),
            Tuples.to("Electric Appliance", "Электроприборы"),
            Tuples.to("Driving Mode Memory", "Запоминать режим вождения"),
            Tuples.to("Front Mid Position Lamp", "Центральный габаритный огонь"),
            Tuples.to("Height", "Высота"),
            Tuples.to("Brightness", "Яркость"),
            Tuples.to("Themes", "Темы"),
            Tuples.to("Snow", "Снежная"),
            Tuples.to("Modes", "Режимы"),
            Tuples.to("Simple", "Простой"),
            Tuples.to("Safe driving assistance fusion", "AR-подсказки безопасности"),
            Tuples.to("Navigation fusion", "AR-навигация"),
            Tuples.to("Instrument electronic eye redness warning", "Красная индикация камер скорости"),
            Tuples.to("Vehicle prompt sound", "Звук подсказок автомобиля"),
            Tuples.to("Brand", "Фирменный"),
            Tuples.to("Vehicle alert volume", "Громкость предупреждений"),
            Tuples.to("Low", "Низкая"),
            Tuples.to("My Car Desktop", "Рабочий стол «Мой автомобиль»"),
            Tuples.to("Notes for SAVE mode", "О режиме SAVE"),
            Tuples.to("Function Introduction:\n" + 
                            "1. When SAVE Mode is turned on and battery drops below the target by a certain amount in driving, the system will actively reserve the power based on the target energy you set to make the actual power close to the target. Fuel consumption and noise may increase in this process \n" + 
                            "\n" + 
                            "2. When SAVE Mode is turned off, the vehicle will intelligently manage the power of the whole vehicle in driving according to the driving mode, environment, driver's behavior on the basis of economical mode \n" + 
                            "\n" + 
                            "Tips: \n" + 
                            "1. It is recommended to turn off SAVE Mode in short trip to improve the energy economy \n" + 
                            "\n" + 
                            "2. For a long trip or high demand on power after reaching the destination, such as camping, rescue operation, and so on, it is recommended to turn on SAVE Mode and set a higher target to improve the user's experience",
                    "Описание функции:\n" + 
                            "1. Когда режим SAVE включён и заряд в движении опускается ниже целевого на определённую величину, система активно восполняет заряд до заданного уровня. При этом могут возрастать расход топлива и шум.\n" + 
                            "\n" + 
                            "2. Когда режим SAVE выключен, автомобиль сам распределяет энергию в движении с учётом режима вождения, условий и стиля водителя, по экономичной схеме.\n" + 
                            "\n" + 
                            "Советы:\n" + 
                            "1. В коротких поездках режим SAVE лучше выключать — так экономичнее.\n" + 
                            "\n" + 
                            "2. Для дальней поездки или если после неё понадобится много энергии (кемпинг, работа с потребителями и т. п.) режим SAVE лучше включить и задать более высокий целевой уровень."),
            Tuples.to("Standard mileage: Mileage display based on comprehensive condition test results.\nDynamic mileage: The display of estimated mileage based on the battery's available power and the current average energy consumption.",
                    "Стандартный запас хода: по результатам испытаний в смешанном цикле.\n" + 
                            "Динамический запас хода: оценка по доступному заряду батареи и текущему среднему расходу."),
            Tuples.to("Once the function is enabled, when the position lamps are ON and the vehicle is not in gear P, the Ambient lights get dim, and Rhythm Ambient effect will be automatically turned off to reduce glare inside the vehicle for driving safety",
                    "Если функция включена, при горящих габаритах и передаче не P атмосферная подсветка приглушается, а светомузыка отключается — меньше бликов в салоне для безопасности движения"),
            Tuples.to("The factory default maximum lighting height is level 0, with the farthest lighting distance. Left sliding will reduce the lighting height, which shortens lighting distance",
                    "Заводская настройка — уровень 0: максимальная высота и дальность света. Сдвиг влево опускает фары и уменьшает дальность освещения"),
            Tuples.to("Adaptive Front Light (AFL) is an ADAS function. By using vehicle-mounted camera, this function monitors the road conditions ahead in real time and automatically switches between high and low beams to provide better visibility for the driver while minimizing glare for other vehicles and pedestrians",
                    "Адаптивный свет фар (AFL) — функция помощи водителю. Камера автомобиля в реальном времени следит за дорогой впереди и сама переключает дальний и ближний свет: водителю лучше видно, а других участников движения не слепит"),
            Tuples.to("Note:\nThe accuracy of AFL is affected by multiple factors such as weather, light, and road conditions, and there may be cases of misjudgment. The driver should remain alert at all times, and should not solely rely on AFL to avoid accidents",
                    "Примечание:\n" + 
                            "На точность AFL влияют погода, освещение, состояние дороги и другие факторы, возможны ошибки. Водитель должен постоянно следить за обстановкой и не полагаться только на AFL"),
            Tuples.to("The volume is adjusted with the speed, and the masking effect is combined with Devialet's unique advanced algorithm to effectively mask out road noise, tire noise, wind noise, engine and other environmental noises. It can bring you a quiet environment at any time and enjoy the ultimate music.",
                    "Громкость подстраивается под скорость, а фирменный алгоритм Devialet маскирует шум дороги, шин, ветра, двигателя и другие внешние звуки — тишина в салоне и чистый звук музыки в любой момент."),
            Tuples.to("Mixed switch for navigation sound and media sound.\n" + 
                            "\n" + 
                            "• On: media volume is adjusted automatically when navigation sound is activated.\n" + 
                            "• Off: media volume remains the same when navigation sound is activated.",
                    "Совмещение звука навигации и медиа.\n" + 
                            "\n" + 
                            "• Вкл: при подсказке навигации громкость медиа уменьшается автоматически.\n" + 
                            "• Выкл: громкость медиа во время подсказок навигации не меняется."),
            Tuples.to("Vehicle Prompt Volume involves volume adjustment of steering, hazard warning, seat belt fastening, driving assistance, and active safety \n" + 
                            "\n" + 
                            "• Standard tone: traditional and simple tone \n" + 
                            "• Brand tone: tone designed by focusing on the brand image and combining the characteristics of the model products to achieve the visible and audible harmony",
                    "Громкость подсказок автомобиля — это звуки поворотников, аварийной сигнализации, напоминания о ремне, помощи водителю и активной безопасности.\n" + 
                            "\n" + 
                            "• Стандартный: классический простой звук\n" + 
                            "• Фирменный: звук в стиле бренда и модели — гармония того, что видно и слышно"),
            Tuples.to("The vehicle alert volume includes the volume of alertness for steering, emergency flashers, seatbelt reminder, advanced driver-assistance systems, active safety, etc.\n" + 
                            "\n" + 
                            "• Low: Soft and mild volume\n" + 
                            "• Medium: Moderate and comfortable volume\n" + 
                            "• High: Clear and loud volume",
                    "Громкость предупреждений — это звуки поворотников, аварийной сигнализации, напоминания о ремне, систем помощи водителю, активной безопасности и т. д.\n" + 
                            "\n" + 
                            "• Низкая: мягкая и негромкая\n" + 
                            "• Средняя: умеренная и комфортная\n" + 
                            "• Высокая: чёткая и громкая"),
            Tuples.to("After the function is turned on, auto split screen (subject to the actual configuration) is enabled once another App is accessed when the Map Navi is used",
                    "Если функция включена, при открытии другого приложения во время навигации экран автоматически делится на две части (зависит от комплектации)"),
            Tuples.to("The instrument electronic eye redness warning is based on the overspeed electronic eye design of the overspeed warning function; Within the speed limit electronic eye monitoring range, if your vehicle has exceeded the speed limit, a red display of vehicle speed will be displayed in the meter; if your vehicle has seriously exceeded the speed limit, a full-screen red warning will appear in the meter.",
                    "Красная индикация камер скорости работает вместе с предупреждением о превышении скорости. В зоне контроля камеры при превышении скорость на приборной панели подсвечивается красным, а при сильном превышении панель показывает полноэкранное красное предупреждение."),
            Tuples.to("Overlay virtual elements such as forward collision warning on the real - world road surface to provide augmented reality reminders",
                    "Накладывает виртуальные элементы, например предупреждение о столкновении, на реальную дорогу — подсказки в дополненной реальности"),
            Tuples.to("Overlay virtual elements such as dynamic navigation arrows onto the real-world road surface to enable augmented reality guidance",
                    "Накладывает на реальную дорогу виртуальные элементы, например стрелки навигации, — навигация в дополненной реальности"),
            Tuples.to("Three immobilizer modes:\n" + 
                            "\n" + 
                            "• Enable immobilizer: Unlock the vehicle before manually pressing the charger lock button to remove the charger;\n" + 
                            "• Disable immobilizer: Directly press the charger lock button to pull out the charger;\n" + 
                            "• Intelligent immobilizer: In case of full charge, directly press the charger lock button to pull out the charger; otherwise, unlock the vehicle before manually pressing the charger lock button to pull out the charger",
                    "Три режима блокировки зарядного разъёма:\n" + 
                            "\n" + 
                            "• Блокировка включена: перед тем как нажать кнопку на разъёме и вынуть его, нужно разблокировать автомобиль;\n" + 
                            "• Блокировка выключена: достаточно нажать кнопку на разъёме и вынуть его;\n" + 
                            "• Умная блокировка: при полном заряде достаточно нажать кнопку и вынуть разъём, иначе сначала разблокируйте автомобиль"),
            Tuples.to("Energy consumption distribution refers to the proportions of energy consumed by the drive, A/C, electrical appliances, and others in the last 50 km\n" + 
                            "1. Drive: energy consumed by the engine and the motor to drive\n" + 
                            "2. A/C: energy consumed by the A/C and its accessories\n" + 
                            "3. Electrical appliances: energy consumed by the instrument, the Center Screen, the lighting system, and other on-board electrical appliances, and for Vehicle To Load purpose\n" + 
                            "4. Others: energy consumed to optimize thermal management and other performance\n",
                    "Распределение расхода — доли энергии, потраченной за последние 50 км на движение, климат, электроприборы и прочее.\n" + 
                            "1. Движение: энергия двигателя и электромотора на движение\n" + 
                            "2. Климат: кондиционер и его оборудование\n" + 
                            "3. Электроприборы: приборная панель, центральный экран, освещение, другие бортовые приборы и питание внешних потребителей\n" + 
                            "4. Прочее: энергия на терморегуляцию и другие системы"),
            Tuples.to("The electronic stability control system effectively prevents the vehicle from losing control when it reaches the dynamic limit, improving vehicle safety and handling",
                    "Система курсовой устойчивости не даёт автомобилю потерять управление на пределе сцепления, повышая безопасность и управляемость"),
            Tuples.to("It refers to the function of enabling/releasing park break by automatically identifying parking and driving. It can avoid frequent switching between gear-shifting and handbrake operation and simplify driving operations in case of following in traffic jams and holding at traffic lights.",
                    "Стояночный тормоз включается и отпускается автоматически при остановке и начале движения. Не нужно постоянно переключать передачи и ручник в пробках и на светофорах."),
            Tuples.to("Automatic indicator detection is about to turn on",
                    "Автопроверка огней прицепа включится"),
            Tuples.to("Automatic Indicator Detection will assist the driver in confirming light status when the towed device is used. In gear P, this function will be turned on automatically when the towing plug is connected, or be triggered manually\n" + 
                            "Note: The lights of the towed device will be lit up successively with three turns in 15 s after the function is enabled",
                    "Автопроверка огней прицепа помогает водителю убедиться, что огни прицепа исправны. На передаче P функция включается автоматически при подключении разъёма прицепа или вручную.\n" + 
                            "Примечание: после включения огни прицепа загорятся по очереди три раза в течение 15 с"),
            Tuples.to("Users can enter the trailer towing mode by connecting to the trailer power interface or clicking the soft switch.\n" + 
                            "To ensure your driving safety, please note the following:\n" + 
                            "1. Due to differences in trailer (hitch) equipment on the current market, it is not possible to automatically detect and connect to all trailer (hitch) equipment. In such cases, the trailer towing mode needs to be manually activated.\n" + 
                            "2. Please enter or exit the trailer towing mode when the vehicle is in P gear.\n" + 
                            "3. Do not turn on the soft switch when the vehicle is not connected to the trailer (hitch) equipment.\n" + 
                            "4. Do not actively turn off the soft switch while the vehicle is driving with the trailer (hitch) equipment connected.\n" + 
                            "Users shall bear corresponding responsibilities for vehicle damage caused by failure to comply with laws and regulations or failure to follow the guidance in the User Manual.",
                    "Режим с прицепом включается при подключении к разъёму питания прицепа или программной кнопкой.\n" + 
                            "Для безопасности учтите:\n" + 
                            "1. Из-за разнообразия прицепов и фаркопов на рынке автоматически распознать любое оборудование невозможно — тогда режим нужно включить вручную.\n" + 
                            "2. Включайте и выключайте режим только на передаче P.\n" + 
                            "3. Не включайте кнопку, если прицеп (фаркоп) не подключён.\n" + 
                            "4. Не выключайте кнопку во время движения с подключённым прицепом.\n" + 
                            "Ответственность за повреждения автомобиля из-за нарушения правил или рекомендаций руководства несёт пользователь."),
            Tuples.to("When the vehicle is unlocked externally using the remote key, NFC key, or UWB key, opening the driver's side door will automatically power on the entire vehicle",
                    "Если автомобиль открыт снаружи брелоком, NFC- или UWB-ключом, при открытии двери водителя автоматически включается питание всего автомобиля"),
            Tuples.to("Note: \n" + 
                            "The available key types may vary depending on the vehicle's configuration",
                    "Примечание:\n" + 
                            "Доступные типы ключей зависят от комплектации"),
            Tuples.to("When you are away from the vehicle and use the remote key, NFC key, or UWB key to lock the vehicle externally, the entire vehicle will automatically power off in a linked operation",
                    "Если вы снаружи закрываете автомобиль брелоком, NFC- или UWB-ключом, питание всего автомобиля автоматически отключается"),
            Tuples.to("Note: \n" + 
                            "1.The available key types may vary depending on the vehicle's different configurations \n" + 
                            "2.Scenarios of using only the Bluetooth key or clicking the lock button alone in the mobile app are not included",
                    "Примечание:\n" + 
                            "1. Доступные типы ключей зависят от комплектации\n" + 
                            "2. Не срабатывает при использовании только Bluetooth-ключа или кнопки блокировки в мобильном приложении"),
            Tuples.to("Auto: the pedal is extended or retracted electrically according to the door status.\n" + 
                            "\n" + 
                            "Extend: the pedal stays extended, when vehicle speed is greater than 5km/h, pedal is forced to retract, and mode turns to Auto.\n" + 
                            "\n" + 
                            "Retract: the pedal stays retracted.",
                    "Авто: подножка выдвигается и убирается сама в зависимости от дверей.\n" + 
                            "\n" + 
                            "Выдвинута: подножка остаётся выдвинутой; на скорости выше 5 км/ч убирается принудительно и включается режим «Авто».\n" + 
                            "\n" + 
                            "Убрана: подножка остаётся убранной."),
            Tuples.to("When special driving modes remain retracted is on, the pedals are forced to retract when entering the Sand/Mud/Mountain/Rock driving mode.\n" + 
                            "\n" + 
                            "When special driving modes remain retracted is off, the pedals are not forced to retract when entering the Sand/Mud/Mountain/Rock driving mode.",
                    "Если функция включена, в режимах «Песок», «Грязь», «Горы» и «Камни» подножки принудительно убираются.\n" + 
                            "\n" + 
                            "Если выключена — в этих режимах подножки не убираются."),
            Tuples.to("Driver Monitor Assist is mainly used to monitor whether the driver is fatigued or distracted while driving, and alert the driver\n" + 
                            "\n" + 
                            "Low sensitivity: low sensitivity frequency for fatigue and distraction alerts\n" + 
                            "Medium: higher sensitivity frequency for fatigue and distraction alerts\n" + 
                            "High sensitivity: highest sensitivity frequency for fatigue and distraction alerts\n" + 
                            "\n" + 
                            "Driver Monitor Assist is an ADAS function. Whether it is used or not, the driver should keep concentrated, and pay close attention to road conditions. Please refer to the Manual for details",
                    "Контроль водителя следит, не устал ли и не отвлёкся ли водитель за рулём, и предупреждает его.\n" + 
                            "\n" + 
                            "Низкая чувствительность: редкие предупреждения об усталости и отвлечении\n" + 
                            "Средняя: более частые предупреждения\n" + 
                            "Высокая чувствительность: самые частые предупреждения\n" + 
                            "\n" + 
                            "Это функция помощи водителю: в любом случае водитель должен быть сосредоточен и следить за дорогой. Подробнее — в руководстве"),
            Tuples.to("• Adaptive Cruise Control (ACC): The vehicle can be controlled to travel at a set speed and following distance. If the ahead vehicle accelerates or decelerates, your vehicle can also follow the acceleration or deceleration. \n" + 
                            "• Intelligent Cruise Control (ICC): On the basis of Adaptive Cruise Control, the vehicle can be controlled to stay in the center of the lane.",
                    "• Адаптивный круиз-контроль (ACC): автомобиль держит заданную скорость и дистанцию, ускоряется и замедляется вслед за автомобилем впереди.\n" + 
                            "• Интеллектуальный круиз-контроль (ICC): то же, что ACC, плюс удержание автомобиля в центре полосы."),
            Tuples.to("Note:\n" + 
                            "When using ADAS, keep your hands on the steering wheel at all times, be mindful of road conditions and surrounding traffic, and always be prepared to take immediate action. It is your responsibility to familiarize yourself with the limitations of the ADAS system and the situations in which it may not work as expected. Please refer to the user's manual for details.",
                    "Примечание:\n" + 
                            "При использовании ADAS всегда держите руки на руле, следите за дорогой и обстановкой и будьте готовы сразу вмешаться. Вы обязаны знать ограничения ADAS и ситуации, в которых система может работать не так, как ожидается. Подробнее — в руководстве пользователя."),
            Tuples.to("Front Cross Traffic includes Front Cross Traffic Alert (FCTA) and Front Cross Traffic Braking (FCTB). When the vehicle is running forward at a low speed and there is a collision risk between the vehicle and the front cross traffic, it will give the alert to the driver to avoid (FCTA), and brake the vehicle (FCTB) to reduce the collision risk.",
                    "Контроль поперечного движения спереди включает предупреждение (FCTA) и торможение (FCTB). Если при движении вперёд на малой скорости есть риск столкновения с транспортом, движущимся поперёк, система предупредит водителя (FCTA) и притормозит автомобиль (FCTB), чтобы снизить риск."),
            Tuples.to("Note:\n" + 
                            "The driver shall concentrate and shall not rely too much on this function, so as to avoid accidents. Please refer to the user's manual for details.",
                    "Примечание:\n" + 
                            "Водитель должен быть сосредоточен и не полагаться полностью на эту функцию. Подробнее — в руководстве пользователя."),
            Tuples.to("Forward Collision Warning (FCW) is a safety assist reminder function. If it's detected that the vehicle follows another vehicle at close range or approaches to the front vehicle or pedestrian fast, and there is a collision risk, the system will remind the driver to slow down.",
                    "Предупреждение о столкновении спереди (FCW) — функция-напоминание. Если автомобиль слишком близко идёт за другим или быстро приближается к автомобилю или пешеходу впереди и есть риск столкновения, система предложит водителю снизить скорость."),
            Tuples.to("Automatic Emergency Braking (AEB) is a safety assist intervention function. When it is detected that there is a collision risk between the vehicle and the front vehicle or pedestrian, and the driver brakes too late, the braking force is too low or there are no braking measures at all, this function will apply brake to assist the driver to avoid or reduce the collision.",
                    "Автоматическое экстренное торможение (AEB) — функция активного вмешательства. Если есть риск столкновения с автомобилем или пешеходом впереди, а водитель тормозит поздно, слишком слабо или не тормозит вовсе, система затормозит, чтобы избежать столкновения или смягчить его."),
            Tuples.to("Rear Cross Traffic includes Rear Cross Traffic (RCTA) and Rear Cross Traffic (RCTB). When the driver reverses and there is a collision risk between the vehicle and the rear cross traffic, it will give the alert to the driver to avoid (RCTA), and brake the vehicle (RCTB) to reduce the collision risk.",
                    "Контроль поперечного движения сзади включает предупреждение (RCTA) и торможение (RCTB). Если при движении задним ходом есть риск столкновения с транспортом, движущимся поперёк, система предупредит водителя (RCTA) и притормозит автомобиль (RCTB)."),
            Tuples.to("Rear Collision Warning (RCW) is a safety assist reminder function. When the vehicle is in non-R gear, once another vehicle approaches the vehicle quickly from the rear, and there is a collision risk, the system will give an alert.",
                    "Предупреждение о столкновении сзади (RCW) — функция-напоминание. Если передача не R и сзади быстро приближается другой автомобиль с риском столкновения, система подаст сигнал."),
            Tuples.to("Blind Spot Detection (BSD) is a safety assist reminder function. When other vehicles enter the left/right rear blind spots, or it's necessary for the vehicle to make a lane change or potential lane change, if a collision risk is detected, the system will remind the driver through visual and audible alerts to reduce the collision risk.",
                    "Мониторинг слепых зон (BSD) — функция-напоминание. Если в левую или правую слепую зону сзади въезжает другой автомобиль или вы собираетесь перестроиться и есть риск столкновения, система предупредит водителя визуально и звуком."),
            Tuples.to("Note:\n" + 
                            "The driver shall concentrate and shall not rely too much on this function, so as to avoid accidents. Please refer to the user's manual for details.\n" + 
                            "Tips: \n" + 
                            "It is suggested that the driver and passengers use the hand far away from the door to open the door when getting off, thereby reducing blind spots.",
                    "Примечание:\n" + 
                            "Водитель должен быть сосредоточен и не полагаться полностью на эту функцию. Подробнее — в руководстве пользователя.\n" + 
                            "Совет:\n" + 
                            "Открывайте дверь дальней от неё рукой — так проще увидеть, что происходит сзади."),
            Tuples.to("Emergency Lane Keeping Assist (ELKA) is a safety assist intervention function. If it is detected that there is a collision risk between the vehicle and the road edge, the opposite incoming vehicle and the vehicle in the side rear blind spot, the system will intervene the steering wheel to avoid or reduce the collision risk and remind the driver.",
                    "Экстренное удержание в полосе (ELKA) — функция активного вмешательства. При риске столкновения с краем дороги, встречным автомобилем или автомобилем в слепой зоне сзади сбоку система подруливает, чтобы избежать столкновения или снизить риск, и предупреждает водителя."),
            Tuples.to("Lane Departure Assist (LDA) includes Lane Departure Warning (LDW) and Lane Departure Prevention (LDP), suitable for the speed range of 60-150km/h (37-93mph). \n" + 
                            "LDW is a safety assist reminder function. When it is detected that the vehicle departs from the lane without giving a turn signal, the system will give an alert by steering wheel vibration. \n" + 
                            "LDP is a safety assist intervention function. When it is detected that the vehicle unconsciously departs from the lane\u00a0 without giving a turn signal, the system will reguide the vehicle back into the lane to avoid or reduce the collision risk.",
                    "Контроль выхода из полосы (LDA) включает предупреждение (LDW) и предотвращение (LDP), работает на скорости 60–150 км/ч.\n" + 
                            "LDW — напоминание: если автомобиль выезжает из полосы без включённого поворотника, руль вибрирует.\n" + 
                            "LDP — активное вмешательство: если автомобиль непреднамеренно уходит из полосы без поворотника, система возвращает его в полосу, чтобы избежать столкновения или снизить риск."),
            Tuples.to("Note: \n" + 
                            "It doesn't work in every case, and in some cases the steering wheel will produce a slight counter force. \n" + 
                            "The driver shall concentrate and shall not rely too much on this function, so as to avoid accidents. Please refer to the user's manual for details.",
                    "Примечание:\n" + 
                            "Функция срабатывает не во всех ситуациях; иногда на руле ощущается небольшое противодействие.\n" + 
                            "Водитель должен быть сосредоточен и не полагаться полностью на эту функцию. Подробнее — в руководстве пользователя."),
            Tuples.to("In Electronic Parking Brake (EPB) Trailer mode, EPB is released when the vehicle breaks down to tow or push the vehicle. In this case, EPB is not enabled in Gear P or when the vehicle stalls\n" + 
                            "\n" + 
                            "The following condition should be met to enable this mode:\n" + 
                            "1. In Gear P\n" + 
                            "2. Brake depressed\n" + 
                            "3. Vehicle not charged\n" + 
                            "After the above conditions are met, tap the icon for the Electronic Parking Brake (EPB) Trailer mode, and depress the brake pedal again within 5 s to trigger this mode",
                    "В режиме буксировки (EPB) электростояночный тормоз отпущен, чтобы неисправный автомобиль можно было буксировать или толкать. В этом режиме EPB не включается на передаче P и при остановке.\n" + 
                            "\n" + 
                            "Для включения режима нужно:\n" + 
                            "1. Передача P\n" + 
                            "2. Нажата педаль тормоза\n" + 
                            "3. Автомобиль не заряжается\n" + 
                            "Затем нажмите значок режима буксировки EPB и в течение 5 с снова нажмите педаль тормоза"),
            Tuples.to("When using a jack or car lift to support the suspension, please turn on the function to prevent the suspension from moving up and down. It will automatically exit when the vehicle speed reaches 8km/h.",
                    "Если автомобиль стоит на домкрате или подъёмнике, включите функцию — подвеска не будет подниматься и опускаться. Режим выключится сам при скорости 8 км/ч."));

    public boolean animating;
    public boolean suspended;
    /**
     * Uptime of the last fade. scheduleRefresh waits until 700 ms after it when the last screen
     * change came no earlier than the fade.
     */
    public long lastFadeMs;
    /**
     * Hash of the joined texts of the last wide-screen pass; a different hash in a later pass
     * bumps layoutVersion and layoutChangeCount.
     */
    public int layoutHash;
    /**
     * Holds the longest screen read time in ms seen since recordTiming last logged; reset to 0
     * with the other counters after each summary.
     */
    public long endTime;
    public boolean needsRelayout;
    public boolean touchActive;
    /**
     * frameCount, commandType, pendingCommand and clickCount are printed by recordTiming in its
     * summary (as failed snapshots, screen changes, snapshots and presses) and reset to 0 after
     * it; the code shown here only reads and clears them.
     */
    public int frameCount;
    public volatile int commandType;
    /**
     * Start uptime of recordTiming's current one-minute window; 0 until the first call sets it to
     * the call time.
     */
    public long deadline;
    /**
     * scheduleRefresh delays its task until at least this uptime, on top of its other waits.
     */
    public long hideDeadlineMs;
    /**
     * screenReadCount with screenReadTotalMs, and colorCount with colorTotalMs and colorMaxMs, are
     * summed by recordTiming under the service's monitor and cleared after each logged summary, so
     * averages and maxima cover one window only.
     */
    public int screenReadCount;
    /**
     * Uptime of the first scheduleRefresh call; set once and never changed afterwards.
     */
    public long startedAtMs;
    public volatile long lastDrawMs;
    public volatile int pendingCommand;
    public volatile int clickCount;
    public volatile int pendingRequests;
    public int colorCount;
    public long screenReadTotalMs;
    public long colorTotalMs;
    public long colorMaxMs;

    /**
     * The same two packages also end EXTENDED_PACKAGES. RESTRICTED_PACKAGES holds the same pair,
     * and updateOverlays drops items from them unless a per-package dictionary text exists.
     */
    public static final Set HUAWEI_PACKAGES = SetOperations.setOf(new String[]{"com.huawei.hibaic.adshmiic", "com.huawei.maps.car.app"});
    /**
     * Ordered set built in the first static block, two listed packages first and then
     * HUAWEI_PACKAGES. Re-exposed as DICTIONARY_PACKAGES, whose items get a per-package
     * StringTranslator lookup on wide screens.
     */
    public static final LinkedHashSet EXTENDED_PACKAGES;
    /**
     * Re-exposed as REFRESH_PACKAGES: on the wide styled-label path an item from one of these
     * packages that has no stored width override requests background sampling.
     */
    public static final Set BYD_SETTINGS_PACKAGES;
    /**
     * Re-exposed as SYSTEMUI_VIEW_IDS: view id names that send a systemui item down the wide
     * styled-label path.
     */
    public static final Set TEXT_VIEW_ID_NAMES;
    /**
     * COLOR_WHITE is -1, which is 0xFFFFFFFF, opaque white in ARGB. The other colours are parsed
     * from hex strings in the first static block and re-exposed under day, night, card and
     * selected names by the second static block.
     */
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

    /**
     * Table of short English labels whose values are written as Unicode escape sequences.
     * translate reads the translations table and the TextLocalizer tables, not this one.
     */
    public final Map labelTranslations = CollectionUtils.mapOf(WordTableLoader.pairOf("DiLink Shortcut",
            "\u0411\u044b\u0441\u0442\u0440\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f"),
            WordTableLoader.pairOf("Vehicle Control",
            "\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0430\u0432\u0442\u043e"),
            WordTableLoader.pairOf("List of alternatives",
            "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0435 \u043f\u043b\u0438\u0442\u043a\u0438"),
            WordTableLoader.pairOf("Cellular Data", "\u041c\u043e\u0431. \u0434\u0430\u043d\u043d\u044b\u0435"),
            WordTableLoader.pairOf("Light Mode", "\u0421\u0432\u0435\u0442\u043b\u0430\u044f \u0442\u0435\u043c\u0430"),
            WordTableLoader.pairOf("Dark Mode", "\u0422\u0451\u043c\u043d\u0430\u044f \u0442\u0435\u043c\u0430"),
            WordTableLoader.pairOf("Remote Location", "\u0413\u0435\u043e\u043b\u043e\u043a\u0430\u0446\u0438\u044f"),
            WordTableLoader.pairOf("Remote Monitor", "\u041c\u043e\u043d\u0438\u0442\u043e\u0440\u0438\u043d\u0433"),
            WordTableLoader.pairOf("Privacy Manage", "\u041f\u0440\u0438\u0432\u0430\u0442\u043d\u043e\u0441\u0442\u044c"),
            WordTableLoader.pairOf("Auto-rotate", "\u0410\u0432\u0442\u043e\u043f\u043e\u0432\u043e\u0440\u043e\u0442"),
            WordTableLoader.pairOf("Mute", "\u0411\u0435\u0437 \u0437\u0432\u0443\u043a\u0430"),
            WordTableLoader.pairOf("Hotspot", "\u0422\u043e\u0447\u043a\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0430"),
            WordTableLoader.pairOf("Screenshot", "\u0421\u043a\u0440\u0438\u043d\u0448\u043e\u0442"),
            WordTableLoader.pairOf("Reversing Radar", "\u0417\u0430\u0434\u043d\u0438\u0439 \u0440\u0430\u0434\u0430\u0440"),
            WordTableLoader.pairOf("Energy Recycle", "\u0420\u0435\u043a\u0443\u043f\u0435\u0440\u0430\u0446\u0438\u044f"),
            WordTableLoader.pairOf("Electric Defrosting",
            "\u041e\u0431\u043e\u0433\u0440\u0435\u0432 \u0441\u0442\u0435\u043a\u043b\u0430"),
            WordTableLoader.pairOf("ESC OFF", "ESC \u0432\u044b\u043a\u043b"),
            WordTableLoader.pairOf("Door-ctrl Light", "\u0421\u0432\u0435\u0442 \u0434\u0432\u0435\u0440\u0435\u0439"),
            WordTableLoader.pairOf("Wireless Charging", "\u0411\u0435\u0441\u043f\u0440\u043e\u0432. \u0437\u0430\u0440\u044f\u0434"),
            WordTableLoader.pairOf("New Energy", "\u0411\u0430\u0442\u0430\u0440\u0435\u044f"),
            WordTableLoader.pairOf("Karaoke", "\u041a\u0430\u0440\u0430\u043e\u043a\u0435"), WordTableLoader.pairOf("Sound", "\u0417\u0432\u0443\u043a"),
            WordTableLoader.pairOf("Media", "\u041c\u0435\u0434\u0438\u0430"),
            WordTableLoader.pairOf("Navi", "\u041d\u0430\u0432\u0438\u0433\u0430\u0446\u0438\u044f"),
            WordTableLoader.pairOf("Carpad", "\u042d\u043a\u0440\u0430\u043d"),
            WordTableLoader.pairOf("Instrument", "\u041f\u0440\u0438\u0431\u043e\u0440\u044b"));
    public Map shortLabels;
    public Map statusLabels;
    public Map customLabels;
    public PatternHolder patternHolder;
    public SafeLazy primaryState;
    public SafeLazy secondaryState;
    public Map panelLabels;
    public List panelOrder;
    public HashMap viewCache;
    public Set firstPanelGroup;
    public Set secondPanelGroup;
    public Set thirdPanelGroup;
    public Set fourthPanelGroup;
    public Map panelCategories;
    public Map panelScales;
    public TranslationScanTask primaryScanTask;
    public TranslationScanTask secondaryScanTask;
    public HashSet processedViews;
    public LinkedHashMap orderedCache;
    public volatile List currentResults;
    public List pendingResults;
    public HashMap lookupCache;
    public LinkedHashMap layoutCache;
    /**
     * Single-thread executor created in the instance initializer and shut down with shutdownNow in
     * onDestroy.
     */
    public final ExecutorService executor;

    static {
        // Two extra packages first, followed by the Huawei packages
        Set orderedSetOf = SetOperations.setOf(new String[]{"com.byd.auto_emanual", "com.byd.car.icebox"});
        // Sized for both sets together, so adding all entries keeps the set from growing part way.
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionUtils.mapCapacity(orderedSetOf.size() + HUAWEI_PACKAGES.size()));
        linkedHashSet.addAll(orderedSetOf);
        CollectionKt.addAll(HUAWEI_PACKAGES, linkedHashSet);
        EXTENDED_PACKAGES = linkedHashSet;
        BYD_SETTINGS_PACKAGES = SetOperations.setOf(new String[]{"com.byd.carsettings", "com.byd.mycar", "com.byd.yunnian", "com.byd.appserver", "com.byd.smarttravel"});
        TEXT_VIEW_ID_NAMES = SetOperations.setOf(new String[]{"top_center_tv", "top_right_tv", "tv_title", "dialog_title_tv", "dialog_recover_btn", "dialog_title1_tv", "dialog_title2_tv", "dialog_item_title", "dialog_item_checkbox", "button1", "button2", "button3", "alertTitle", "tv_time_unit", "nap_theme_select_item_tv", "tv_prompt", "camping_alarm_set", "lamp_open", "lamp_close", "vehicle_discharge_time", "tv_long_press", "adjust_volume_media_title_id", "central_control_tv", "desktop_title", "edit_tv", "tv_content", "scene_introduce_tips", "tv_time_tips", "tv_alarm", "btn_quit", "btn_long_press", "message", "tv_des", "vehicle_edit_introductory_tv"});
        // -1 is 0xFFFFFFFF, opaque white.
        COLOR_WHITE = -1;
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


    /**
     * Assigned COLOR_ACCENT by the second static block; styleTextView fills the pill background of
     * card-style texts with it and puts white text on top.
     */
    public static final int CARD_BACKGROUND_COLOR;
    /**
     * Also COLOR_ACCENT; styleTextView uses it as the bold text colour when hasStateBg is set.
     */
    public static final int SELECTED_TEXT_COLOR;
    public volatile boolean refreshPending;
    public volatile int screenGeneration;
    /**
     * Counts consecutive updateBlocks passes whose block positions equal those of the previous
     * pass. A detected scroll or any change resets it to 0, and a hidden layer is shown again once
     * it reaches 1.
     */
    public int brightness;
    /**
     * Main-thread handler for the refresh, redraw and fade tasks and for the two scan tasks posted
     * by onCreate; onDestroy removes scanRunnable and hideRunnable from it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Block positions of the previous pass, keyed by placement tag, each a list of (left, top)
     * pairs. updateBlocks compares the new grouping with it and then replaces it; attachOverlay
     * resets it to empty so the next pass finds nothing comparable and no scroll.
     */
    public Map extraParams = EmptyMaps.INSTANCE;
    /**
     * Lazily built map from OverlayMapSupplier with mode 0, keyed by normalizeText output;
     * lookupTranslation reads it before the whitespace-free map.
     */
    public final SafeLazy leftPanelState;

    // Returns the items of rows with two or more closely spaced entries of one app, at least one of them selected.
    public static Set selectOverlayItems(List items) {
        Map dictionary = TextLocalizer.dictionary;
        List highlightCandidates = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            TranslationHit item = (TranslationHit) iterator.next();

            // Only three packages qualify: one package's items without a view id, another's items
            // with a view id not starting with tv_disus_, and a third's items without a view id
            // that have a node box.
            if (item.pkg.equals("com.byd.carsettings") && item.viewId.length() == 0 || item.pkg.equals("com.byd.yunnian") && item.viewId.length() > 0 && !StringUtil.startsWith(item.viewId, "tv_disus_", false) || item.pkg.equals("com.byd.airconditioning") && item.viewId.length() == 0 && item.box != null) {
                highlightCandidates.add(item);
            }
        }
        // Fewer than two candidates cannot form a row of two, so the empty set is returned at
        // once.
        if (highlightCandidates.size() < 2) return EmptySets.INSTANCE;
        Set result = new HashSet();
        // Items already grouped into a row. Each candidate joins at most one row, so no item is
        // used twice as an anchor or as a member.
        Set claimed = new HashSet();
        Iterator anchorIterator = highlightCandidates.iterator();
        nextAnchor:
        while (anchorIterator.hasNext()) {
            TranslationHit anchor = (TranslationHit) anchorIterator.next();
            // An anchor already taken into an earlier row is skipped rather than starting a
            // second, overlapping row.
            if (claimed.contains(anchor)) continue;
            List sameRow = new ArrayList();
            Iterator candidateIterator = highlightCandidates.iterator();
            while (candidateIterator.hasNext()) {
                TranslationHit candidate = (TranslationHit) candidateIterator.next();
                if (claimed.contains(candidate)) continue;
                // Same package and vertical centres no more than 8 px apart count as one row; the
                // anchor always matches itself. Example: centres 120 and 127 join, 120 and 130 do
                // not.
                if (candidate.pkg.equals(anchor.pkg) && Math.abs(candidate.rect.centerY() - anchor.rect.centerY()) <= 8) {
                    sameRow.add(candidate);
                    continue;
                }
            }
            // Row members are put in the order of SortComparator(5); the pairs built below are
            // consecutive in this order.
            List row = CollectionUtils.sortedWith(sameRow, new SortComparator(5));
            // Every member is claimed before the checks, so a row rejected below cannot start or
            // join another row either.
            CollectionKt.copyInto(row, claimed);
            // A single item is not a row.
            if (row.size() < 2) continue;
            List list = row;
            if (list.isEmpty()) continue;
            // Looks for any selected entry; a row with none continues with the next anchor without
            // adding anything.
            Iterator selectionIterator = list.iterator();
            while (true) {
                if (selectionIterator.hasNext()) {
                    TranslationHit entry = (TranslationHit) selectionIterator.next();
                    if (entry.selected) break;
                    continue;
                }
                continue nextAnchor;
            }
            // Largest allowed horizontal gap between neighbours: 340 px for one package, 240 px
            // for the others.
            int maxGap = anchor.pkg.equals("com.byd.airconditioning") ? 340 : 240;
            // Builds pairs of neighbouring items, previous and current; a row of n items gives n -
            // 1 pairs.
            Iterator pairSource = row.iterator();
            Collection pairs;
            if (!pairSource.hasNext()) {
                pairs = EmptyLists.INSTANCE;
            } else {
                ArrayList neighbours = new ArrayList();
                Object previous = pairSource.next();
                while (pairSource.hasNext()) {
                    Object current = pairSource.next();
                    neighbours.add(new AppEntry(previous, current));
                    previous = current;
                }
                pairs = neighbours;
            }

            if (!pairs.isEmpty()) {
                Iterator pairIterator = pairs.iterator();
                while (pairIterator.hasNext()) {
                    AppEntry pair = (AppEntry) pairIterator.next();
                    // Gap from one item's right edge to the next item's left edge must lie in
                    // -4..maxGap, so a 4 px overlap is tolerated. Example with 240: right 300 and
                    // left 520 gives 220 and passes; left 560 gives 260 and rejects the whole row.
                    int gap = ((TranslationHit) pair.second).rect.left - ((TranslationHit) pair.first).rect.right;
                    if (-4 <= gap && gap <= maxGap) continue;
                    continue nextAnchor;
                }
            }
            // Only rows that passed the size, selection and gap checks reach the result.
            CollectionKt.copyInto(row, result);
        }
        return result;
    }

    
    /**
     * Applies one ItemLayoutInfo to a reusable TextView: text, pixel size, typeface, colour, line
     * mode, a background picked by priority, padding and FrameLayout params that place the view at
     * the layout's bounds. updateOverlays calls it for every placement that carries a layout;
     * plain placements clear the tag instead, so their views never match a stale key here.
     */
    public static void applyOverlayStyle(TextView view, ItemLayoutInfo info) {
        Rect rect = info.bounds;
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        String text = info.text;
        float textSizePx = info.textSize;
        int maxLines = info.maxLines;
        int gravity = info.gravity;
        boolean bold = info.bold;
        int fgColor = info.textColor;
        int bgColor = info.backgroundStart;
        int accentColor = info.backgroundEnd;
        int strokeColor = info.strokeColor;
        NavStyle navStyle = info.type;
        int gradientFlag = info.textStyle;
        boolean optionSelected = info.outlined;
        int extraPaddingPx = info.shadowColor;
        float cornerRadiusPx = info.cornerRadius;
        boolean hasCustomColors = info.clipped;
        // The tag caches the last applied style so an unchanged view is not restyled.
        String styleKey = left + "," + top + "," + right + "," + bottom + "|" + text + "|" + textSizePx + "|" + maxLines + "|" + gravity + "|" + bold + "|" + fgColor + "|" + bgColor + "|" + accentColor + "|" + strokeColor + "|" + navStyle + "|" + gradientFlag + "|" + optionSelected + "|" + extraPaddingPx + "|" + cornerRadiusPx + "|" + hasCustomColors;
        // An equal tag means every input is unchanged since the last call on this view, so the
        // method returns without touching it and avoids a relayout.
        if (Checks.areEqual(view.getTag(), styleKey)) return;
        view.setTag(styleKey);
        view.setText(text);
        float textSize = info.textSize;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is used as raw pixels and not scaled
        // as sp.
        view.setTextSize(0, textSize);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setTextColor(fgColor);
        // Font padding and view padding are cleared so the glyphs fit the bounds the size was
        // chosen for; padding is set again below once the background type is known.
        view.setIncludeFontPadding(false);
        view.setPadding(0, 0, 0, 0);
        view.setGravity(gravity);
        // A maxLines of 0 or 1 means single-line; larger values allow wrapping up to that count.
        if (maxLines <= 1) {
            view.setSingleLine(true);
        } else {
            view.setSingleLine(false);
            view.setMaxLines(maxLines);
        }
        Drawable finalBgDrawable;
        GradientDrawable gradientDrawable6;
        GradientDrawable gradientDrawable5;
        GradientDrawable gradientDrawable4;
        // Background priority: a stroke colour wins (pill with a 2 px border, radius half the
        // height), then a non-negative cornerRadiusPx (rounded fill, 0 giving square corners),
        // then the outlined flag (flat fill), then NavStyle.SEGMENT (left-to-right gradient pill),
        // then a non-zero textStyle (GradientBarDrawable), then equal start and end colours
        // (flat), else a plain horizontal gradient.
        if (strokeColor != 0) {
            gradientDrawable4 = new GradientDrawable();
            finalBgDrawable = gradientDrawable4;
            gradientDrawable4.setColor(bgColor);
            gradientDrawable4.setStroke(2, strokeColor);
            // Half the height makes both ends fully round; a 40 px tall rect gets radius 20.
            gradientDrawable4.setCornerRadius((float) rect.height() / 2.0f);
        } else if (cornerRadiusPx >= 0.0f) {
            gradientDrawable5 = new GradientDrawable();
            finalBgDrawable = gradientDrawable5;
            gradientDrawable5.setColor(bgColor);
            gradientDrawable5.setCornerRadius(cornerRadiusPx);
        } else if (optionSelected) {
            finalBgDrawable = new ColorDrawable(bgColor);
        } else if (navStyle == NavStyle.SEGMENT) {
            gradientDrawable6 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColor, accentColor});
            finalBgDrawable = gradientDrawable6;
            gradientDrawable6.setCornerRadius((float) rect.height() / 2.0f);
        } else if (gradientFlag != 0) {
            finalBgDrawable = new GradientBarDrawable(bgColor, accentColor, hasCustomColors);
        } else if (bgColor == accentColor) {
            finalBgDrawable = new ColorDrawable(bgColor);
        } else {
            finalBgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColor, accentColor});
        }
        view.setBackground(finalBgDrawable);
        // Only a GradientBarDrawable gets a 6 px margin on every side; the view grows by 12 px
        // each way and moves 6 px up and left so the text stays inside the bounds. Example: bounds
        // (100,50)-(300,90) become 212 x 52 at left 94, top 44.
        int drawablePadding = view.getBackground() instanceof GradientBarDrawable ? 6 : 0;
        // extraPaddingPx is added to the left padding only.
        view.setPadding(drawablePadding + extraPaddingPx, drawablePadding, drawablePadding, drawablePadding);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Existing FrameLayout params are reused; a view without them, or with another kind, gets
        // new ones.
        FrameLayout.LayoutParams flp = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (flp == null) flp = new FrameLayout.LayoutParams(rect.width(), rect.height());
        flp.width = (rect.width() + drawablePadding * 2);
        flp.height = (rect.height() + drawablePadding * 2);
        flp.leftMargin = rect.left - drawablePadding;
        flp.topMargin = rect.top - drawablePadding;
        // 8388659 is Gravity.TOP | Gravity.START, so the margins count from the container's
        // top-left corner.
        flp.gravity = 8388659;
        view.setLayoutParams(flp);
    }

    /**
     * Key for backgroundSamples: package, translated text, bounds and whether the item is selected
     * or checked, so a colour sampled for one state or position is not reused for another.
     */
    public static String buildOverlayKey(ItemLayoutInfo layout, TranslationHit item) {
        Rect rect = layout.bounds;
        return item.pkg + "|" + layout.text + "|" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + "|" + (item.selected || item.checked ? 1 : 0);
    }

    // Timeout in milliseconds for the given package, after resolving its alias.
    public static long getTimeoutForPackage(String pkg) {
        Map dictionary = TextLocalizer.dictionary;
        String alias = (String) TextLocalizer.colorMap.get(pkg);
        if (alias != null) {
            pkg = alias;
        }
        // updateOverlays uses the result as the longest age a background sample may reach: 6000 ms
        // for two packages, 4000 ms for one, and 20000 ms for every other package.
        switch (pkg) {
            case "com.byd.yunnian":
                return 6000;
            case "com.byd.mycar":
                return 6000;
            case "com.byd.drivemode":
                return 4000;
        }
        return 20000;
    }

    // Top of the nearest item of the same app below a long or multi-line item that overlaps it horizontally.
    public static int findBlockingTop(TranslationHit hit, List list) {
        // Integer.MAX_VALUE stands for no limit and is returned unchanged when no item blocks.
        int top = Integer.MAX_VALUE;
        // Only multi-line items, texts over 60 chars or texts with a newline can grow downwards,
        // so short one-line items skip the search.
        if (!hit.isMultiLine() && hit.text.length() <= 60 && !StringUtils.contains(hit.text, '\n')) return Integer.MAX_VALUE;
        for (TranslationHit other : (List<TranslationHit>) list) {
            if (other != hit && other.pkg.equals(hit.pkg)) {
                Rect otherBounds = other.rect;
                int otherTop = otherBounds.top;
                Rect hitBounds = hit.rect;
                // Skips items whose top lies more than 4 px above the hit's bottom and items that
                // do not overlap it horizontally, touching edges counting as no overlap. Example:
                // hit (100,200)-(500,260); an item at (120,258)-(400,290) counts since 258 is at
                // least 256, so 258 is returned.
                if (otherTop < hitBounds.bottom - 4 || otherBounds.right <= hitBounds.left || otherBounds.left >= hitBounds.right) {
                    continue;
                }
                top = Math.min(top, otherTop);
            }
        }
        return top;
    }

    
    /**
     * Styles and places a TextView for a plain-text placement. Colours: hasCustomColors gives a
     * flat bgColor fill (accent bold text when hasStateBg), hasCardBg a pill of
     * CARD_BACKGROUND_COLOR with white text, otherwise flat bgColor with fgColor. Lines:
     * compactMode one line at the rect's height, measureHeight unlimited lines, top-aligned and at
     * least minHeight tall, otherwise up to two centred lines measured with a StaticLayout.
     * updateOverlays passes the fit's oneLine and paragraph flags as the two mode flags.
     */
    public static void styleTextView(TextView view, Rect rect, String text, boolean compactMode, boolean measureHeight, float textSizePx, float textPaddingPx, TextPaint paint, int bgColor, int fgColor, boolean hasCardBg, int minHeight, boolean hasCustomColors, boolean hasStateBg, boolean isEllipsized) {
        view.setText(text);
        view.setTypeface(Typeface.DEFAULT);
        // Font padding stays on here, unlike applyOverlayStyle, which turns it off.
        view.setIncludeFontPadding(true);
        int measuredHeight;
        if (hasCustomColors) {
            view.setBackgroundColor(bgColor);
            view.setTextColor(hasStateBg ? SELECTED_TEXT_COLOR : fgColor);
            // The typeface was reset to DEFAULT above, so a reused view is bold only when this
            // branch sets it again.
            if (hasStateBg) view.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (hasCardBg) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(CARD_BACKGROUND_COLOR);
            gradientDrawable.setCornerRadius(rect.height() / 2.0f);
            view.setBackground(gradientDrawable);
            // -1 is opaque white text on the accent pill.
            view.setTextColor(-1);
        } else {
            view.setBackgroundColor(bgColor);
            view.setTextColor(fgColor);
        }
        if (compactMode) {
            view.setSingleLine(true);
            // 17 is Gravity.CENTER, used for pills, custom-colour and centred texts; 8388627 is
            // START | CENTER_VERTICAL, used for plain left-aligned single lines.
            view.setGravity(hasCardBg || hasCustomColors || isEllipsized ? 17 : 8388627);
            view.setTextSize(0, textSizePx);
            measuredHeight = rect.height();
        } else if (measureHeight) {
            view.setSingleLine(false);
            view.setMaxLines(Integer.MAX_VALUE);
            // 8388659 is TOP | START, so a paragraph starts at the top-left of its view.
            view.setGravity(8388659);
            view.setTextSize(0, textSizePx);
            measuredHeight = Math.max(minHeight, rect.height());
        } else {
            view.setSingleLine(false);
            view.setMaxLines(2);
            view.setGravity(17);
            view.setTextSize(0, textSizePx);
            // Measures at 96% of the rect width, at least 1 px, so the layout never gets a zero
            // width from a tiny rect.
            int textWidth = (int) (rect.width() * 0.96f);
            if (textWidth < 1) textWidth = 1;
            StaticLayout layout = buildStaticLayout(text, paint, textSizePx, textWidth, Layout.Alignment.ALIGN_CENTER);
            // Height is the laid-out text plus 30% of the text size, never less than the rect.
            // Example: a 50 px layout at size 20 gives 56; with a 40 px rect the view is 56 px
            // tall and its top is centerY - 28, so it grows equally up and down.
            measuredHeight = Math.max(layout.getHeight() + (int) (textSizePx * 0.3f), rect.height());
        }
        // textPaddingPx is the only padding and indents the text from the left.
        view.setPadding((int) textPaddingPx, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams flp = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (flp == null) flp = new FrameLayout.LayoutParams(rect.width(), measuredHeight);
        flp.width = rect.width();
        flp.height = measuredHeight;
        flp.leftMargin = rect.left;
        // Paragraph views keep the rect's top and grow downwards; the other modes centre the view
        // on the rect's vertical centre.
        flp.topMargin = measureHeight ? rect.top : rect.centerY() - (measuredHeight / 2);
        flp.gravity = 8388659;
        view.setLayoutParams(flp);
    }

    /**
     * Builds a StaticLayout for measuring at the given width and alignment. It sets the size on
     * the paint passed in, so the caller's paint keeps that size afterwards; the shrink loops in
     * layoutBlock change the size only through this call. StaticLayout.Builder needs API level 23
     * or later.
     */
    public static StaticLayout buildStaticLayout(String text, TextPaint paint, float textSizePx, int layoutWidth, Layout.Alignment styleState) {
        paint.setTextSize(textSizePx);
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth);
        StaticLayout staticLayout = obtain.setAlignment(styleState).build();
        return staticLayout;
    }

    /**
     * Drops every whitespace character and the no-break space (char 160), giving the key form of
     * the whitespace-free table that lookupTranslation uses for long texts. Example: "Auto lock"
     * with a line break before "on" becomes "Autolockon".
     */
    public static String removeWhitespace(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (!kotlin.text.CharsKt.isWhitespace(c) && c != 160) sb.append(c);
            }
            return sb.toString();
        } catch (Throwable thrown) {
            // Any throwable leaves unchanged through rethrow$, not wrapped.
            throw rethrow$(thrown);
        }
    }

    // Throws t unchanged, checked or not; the return type lets a caller write "throw rethrow$(t)".
    public static RuntimeException rethrow$(Throwable t) {
        // Because the cast inside throwUnchecked is erased, the call throws t itself, and the null
        // return is never reached.
        TranslationOverlayService.<RuntimeException>throwUnchecked(t);
        return null;
    }

    /**
     * The generic parameter lets a checked throwable pass through without a throws clause on the
     * callers; the cast to T is not checked at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Filter of the accessibility scan: only texts with a Latin letter or a CJK character can need
     * a translation; blank, numeric and already Russian texts are skipped.
     */
    public final boolean isTranslatableForScan(String text) {
        // Blank text has nothing to translate.
        if (StringUtils.isBlank(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII letters or Han characters qualify; other non-ASCII letters, such as Cyrillic,
            // do not. Examples: "25%" gives false, "ESC OFF" gives true, and any Han text gives
            // true.
            if (c < 128 ? Character.isLetter(c) : Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when red, green and blue each lie in 70..85; coordinates outside the bitmap return
     * false instead of reaching getPixel, which throws for them.
     */
    public static final boolean isGreyPixel(Bitmap bitmap, int x, int y) {
        if (x < 0 || x >= bitmap.getWidth() || y < 0 || y >= bitmap.getHeight()) {
            return false;
        }
        int pixel = bitmap.getPixel(x, y);
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);

        return 70 <= r && r < 86 && 70 <= g && g < 86 && 70 <= b && b < 86;
    }

    /**
     * Key for widthOverrides in updateOverlays: original text plus raw bounds, without package or
     * selection state.
     */
    public static String buildItemKey(TranslationHit hit) {
        return hit.text + "|" + hit.rect.left + "," + hit.rect.top + "," + hit.rect.right + "," + hit.rect.bottom;
    }

    /**
     * Saturated means the strongest channel is at least 80 and the channel spread is at least 40%
     * of it, in integer maths. Example: (200,100,100) gives 100*100 = 10000, at least 8000, true;
     * (120,100,100) gives 2000, below 4800, false.
     */
    public static boolean isSaturatedColor(int packedColor) {
        int r = Color.red(packedColor), g = Color.green(packedColor), b = Color.blue(packedColor);
        int mx = Math.max(r, Math.max(g, b)), mn = Math.min(r, Math.min(g, b));
        return mx >= 80 && (mx - mn) * 100 >= mx * 40;
    }

    /**
     * Each of red, green and blue may differ by at most 6 of 255; alpha is ignored.
     */
    public static boolean isSimilarColor(int c1, int c2) {
        return Math.abs(Color.red(c1) - Color.red(c2)) <= 6 && Math.abs(Color.green(c1) - Color.green(c2)) <= 6 && Math.abs(Color.blue(c1) - Color.blue(c2)) <= 6;
    }

    /**
     * Weighted sum 0.299 R + 0.587 G + 0.114 B in integer per-mille maths, range 0..255. Example:
     * white gives 255, pure red 76, pure green 149.
     */
    public static int getLuminance(int packedColor) {
        return ((299 * Color.red(packedColor)) + (587 * Color.green(packedColor)) + (114 * Color.blue(packedColor))) / 1000;
    }

    // Accumulates screen read and background color timings and logs a summary at most once a minute.
    public static void recordTiming(TranslationOverlayService service, long readMs, long colorMs, int nodeCount) {
        // Bit 1 of nodeCount drops this read time and bit 2 this colour time, as if -1 had been
        // passed for them.
        if ((nodeCount & 1) != 0) readMs = -1;
        if ((nodeCount & 2) != 0) colorMs = -1;
        // Synchronizes on the service object, so calls from several threads add to the same
        // counters without losing updates.
        synchronized (service) {
            if (readMs >= 0) {
                service.screenReadCount++;
                service.screenReadTotalMs += readMs;
                // endTime keeps the largest single read time of the window.
                service.endTime = Math.max(service.endTime, readMs);
            }
            if (colorMs >= 0) {
                service.colorCount++;
                service.colorTotalMs += colorMs;
                service.colorMaxMs = Math.max(service.colorMaxMs, colorMs);
            }
            long now = SystemClock.uptimeMillis();
            // The first call only starts the window.
            if (service.deadline == 0) service.deadline = now;
            // Returns until 60000 ms have passed since the window began; counters keep adding in
            // the meantime.
            if (now - service.deadline < 60000) return;
            int n = service.screenReadCount;
            // With no screen reads the window is not reset, so colour figures carry over into the
            // next window.
            if (n == 0) return;
            VoiceAccessibilityService svc = VoiceAccessibilityService.instance;
            Object log = LifecycleLog.LOCK;
            // Averages use integer division. Example: 3 reads totalling 100 ms log 33 ms. The
            // node, label and scan figures come from VoiceAccessibilityService.instance and show 0
            // when it is null.
            String msg = "Перевод: чтений экрана " + n + ", в среднем " + (service.screenReadTotalMs / n) + " мс, макс " + service.endTime + " мс (последнее: узлов " + (svc != null ? svc.lastNodeCount : 0) + ", подписей " + (svc != null ? svc.lastResultCount : 0) + ", уточнение подписей " + (svc != null ? svc.lastScanMillis : 0L) + " мс); цвет фона: " + service.colorCount + " раз, от появления подписи до цвета в среднем " + (service.colorCount > 0 ? (service.colorTotalMs / service.colorCount) : 0L) + " мс, макс " + service.colorMaxMs + " мс; снимков экрана " + service.pendingCommand + " (не удалось " + service.frameCount + "), смен экрана " + service.commandType + ", нажатий " + service.clickCount;
            LifecycleLog.appendLog(service, msg);
            // All counters reset and the next window starts at now.
            service.screenReadCount = 0;
            service.screenReadTotalMs = 0;
            service.endTime = 0;
            service.colorCount = 0;
            service.colorTotalMs = 0;
            service.colorMaxMs = 0;
            service.deadline = now;
            service.pendingCommand = 0;
            service.commandType = 0;
            service.clickCount = 0;
            service.frameCount = 0;
        }
    }
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Set when onCreate stops the service for a license failure; onDestroy then skips its own stop
     * log.
     */
    public boolean licenseDenied;
    /**
     * Guard of scheduleRefresh: while true, further calls return without posting.
     */
    public boolean pageLoaded;

    /**
     * Both tasks are posted on mainHandler by onCreate, scanRunnable at once and hideRunnable
     * after 30 s, and removed by onDestroy.
     */
    public final TranslationScanTask hideRunnable;
    public final TranslationScanTask scanRunnable;
    /**
     * Lookup tables taken from TextLocalizer in the instance initializer; translate tries them in
     * the order exact, fallback, prefix (iconsByKey), then rules (ruleList).
     */
    public final Map exactDictionary;
    /**
     * Regex for a newline with spaces or tabs around it; normalizeText turns each match into a
     * bare newline.
     */
    public final PatternHolder normalizer;
    public final Map fallbackDictionary;
    /**
     * Entries already logged by logTextEvent, keyed package|viewId|text; logging stops once it
     * holds 80.
     */
    public final HashSet activeTags;
    public final SafeLazy rightPanelState;
    public final List ruleList;
    public final Map iconsByKey;
    /**
     * Texts whose one-line fit in layoutBlock starts at 33% of the box height instead of 60%.
     */
    public final Set compactIds;
    public final Map cachedResults;
    /**
     * Makes updateBlocks post its redraw after 30 ms instead of 60 ms; cleared there whenever the
     * layer is shown again.
     */
    public boolean fastRefresh;

    /**
     * Same weighted formula as getLuminance; updateOverlays uses it to compare the two ends of a
     * background sample (a gap over 40) and to test a background above 140.
     */
    public static final int luminance(int rgba) {
        return (Color.red(rgba) * 299 + Color.green(rgba) * 587 + Color.blue(rgba) * 114) / 1000;
    }

    /**
     * Median by the order SortComparator(14) gives. With an even count it takes the upper middle
     * element at index size/2, and an empty list gives null. Example: 4 colours return the one at
     * index 2.
     */
    public static final Integer medianColor(ArrayList arrayList) {
        return arrayList.isEmpty() ? null : (Integer) CollectionsKt.sortedWith(arrayList, new SortComparator(14)).get(arrayList.size() / 2);
    }

    /**
     * Bounds come from the width and height arguments, not from the bitmap; out-of-range
     * coordinates give null instead of a pixel.
     */
    public static final Integer pixelAt(int width, int height, Bitmap bitmap, int x, int y) {
        return x < 0 || x >= width || y < 0 || y >= height ? null : Integer.valueOf(bitmap.getPixel(x, y));
    }

    /**
     * Posts one OverlayTask with mode 1 on the main thread, delayed until the screen has settled;
     * pageLoaded blocks further posts until something clears it.
     */
    public final void scheduleRefresh() {
        if (pageLoaded) {
            return;
        } else {
            pageLoaded = true;
            if (startedAtMs == 0) {
                // Set on the first call only.
                startedAtMs = SystemClock.uptimeMillis();
            }
            long now = SystemClock.uptimeMillis();
            long fadeUntil = lastFadeMs;
            // When the last fade was under 700 ms ago and the last change did not precede it,
            // waits until 700 ms after the fade.
            long waitFade = now - fadeUntil < 700 && lastChangeMs >= fadeUntil ? (fadeUntil + 700) - now : 0;
            // Remaining part of 340 ms since the last change; negative once that time has passed.
            long waitSettle = 340 - (now - lastChangeMs);
            long waitHide = hideDeadlineMs - now;
            // At least 60 ms. Example: now 10000, lastChangeMs 9900, lastFadeMs 9800,
            // hideDeadlineMs 0: waitSettle 240, waitFade 500, waitHide -10000, so the delay is 500
            // ms.
            long delay = Math.max(60, Math.max(waitSettle, Math.max(waitFade, waitHide)));
            OverlayTask showRef = new OverlayTask(this, 1);
            mainHandler.postDelayed(showRef, delay);
            return;
        }
    }

    /**
     * Fades the whole container instead of removing views, so the TextViews and their positions
     * are kept for the next show.
     */
    public final void setOverlayHidden(boolean hide) {
        // A repeated call with the same value does nothing, so the stored hide time is not moved
        // forward.
        if (overlayHidden == hide) {
            return;
        } else {
            overlayHidden = hide;
            // The hide time is what updateBlocks measures its 2500 ms limit from; showing resets
            // it to 0.
            lastActionTime = hide ? SystemClock.uptimeMillis() : 0L;
            View view = overlayContainer;
            if (view == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            // Cancels a running fade so a quick hide then show does not end at the wrong alpha.
            view.animate().cancel();
            view = overlayContainer;
            if (view == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            // Hiding takes 60 ms, showing 80 ms.
            view.animate().alpha(hide ? 0.0F : 1.0F).setDuration(hide ? 60L : 80L).start();
            return;
        }
    }

    /**
     * Detects scrolling by comparing block positions with the previous pass, hides or shows the
     * container as a result, and posts a redraw unless nothing changed and the layer is visible.
     * Each list entry pairs a tag with a Rect; updateOverlays passes each placement's tag and
     * bounds.
     */
    public final void updateBlocks(ArrayList arrayList) {
        // Groups the (left, top) of every block by its tag in insertion order, so several blocks
        // with one text are compared position by position.
        LinkedHashMap pairs = new LinkedHashMap<>();
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            AppEntry pair = (AppEntry) arrayList.get(index);
            index++;
            String key = (String) pair.first;
            Object positions = pairs.get(key);
            if (positions == null) {
                positions = new ArrayList<>();
                pairs.put(key, positions);
            }
            Rect box = (Rect) pair.second;
            ((List) positions).add(new AppEntry(Integer.valueOf(box.left), Integer.valueOf(box.top)));
        }
        // The previous grouping is kept for the comparison and replaced right away.
        Map previous = extraParams;
        extraParams = pairs;
        int comparable = 0;
        int moved = 0;
        for (Map.Entry entry : (Set<Map.Entry>) pairs.entrySet()) {
            String pkg = (String) entry.getKey();
            List now = (List) entry.getValue();
            List prior = (List) previous.get(pkg);
            // Tags new in this pass, or with a different count of blocks, are not comparable and
            // are skipped.
            if (prior == null || prior.size() != now.size()) continue;
            ++comparable;
            IntProgression intProgression = new IntRange(0, now.size() - 1, 1);
            if (intProgression instanceof Collection && ((Collection) intProgression).isEmpty()) continue;
            Iterator iterator = intProgression.iterator();
            while (true) {
                IntProgressionIterator progressionIterator = (IntProgressionIterator) iterator;
                if (!progressionIterator.hasNext) {
                    break;
                }
                int index2 = progressionIterator.nextInt();
                // One block moving more than 12 px in x or in y marks the whole tag as moved.
                if (Math.abs(((Number) ((AppEntry) now.get(index2)).first).intValue() - ((Number) ((AppEntry) prior.get(index2)).first).intValue()) > 12 || Math.abs(((Number) ((AppEntry) now.get(index2)).second).intValue() - ((Number) ((AppEntry) prior.get(index2)).second).intValue()) > 12) {
                    ++moved;
                    break;
                }
            }
        }
        // Scrolling needs at least two comparable tags with at least 60% of them moved. Example: 5
        // comparable and 3 moved gives 30 >= 30, scrolled; 2 moved gives 20 < 30, not scrolled.
        boolean scrolled = comparable >= 2 && moved * 10 >= comparable * 6;
        // Equality of the whole grouping, so any moved block, new tag or missing tag makes it
        // false.
        boolean contentSame = pairs.equals(previous);
        // A scroll hides the layer and restarts the count of unchanged passes.
        if (scrolled) {
            brightness = 0;
            setOverlayHidden(true);
        } else if (contentSame) {
            int v0 = brightness;
            brightness = v0 + 1;
        } else {
            brightness = 0;
        }
        // Hidden with one unchanged pass behind it means positions have settled, so the layer is
        // shown. Example: pass A scrolls (hidden, count 0); pass B equals A (count 1); the layer
        // shows.
        if (overlayHidden && brightness >= 1) {
            fastRefresh = false;
            setOverlayHidden(false);
        } else {
            long hiddenAt = lastActionTime;
            long now2 = SystemClock.uptimeMillis();
            // Fallback: a layer hidden for at least 2.5 s without a scroll in this pass is shown
            // even if positions still differ, and the hidden time is logged in whole seconds.
            if (overlayHidden && !scrolled && hiddenAt > 0 && now2 - hiddenAt >= 2500) {
                Object lock = LifecycleLog.LOCK;
                LifecycleLog.appendLog(this, "Перевод: слой был спрятан " + (SystemClock.uptimeMillis() - lastActionTime) / 1000L + " с без движения на экране - показан");
                fastRefresh = false;
                setOverlayHidden(false);
            }
        }
        // Unchanged and visible: the views already match, so no redraw is posted.
        if (contentSame && !overlayHidden) {
            return;
        }
        OverlayTask showRef2 = new OverlayTask(this, 0);
        mainHandler.postDelayed(showRef2, fastRefresh ? 30L : 60L);
    }

    /**
     * Returns the first hit among the built-in table, exactDictionary, fallbackDictionary, the
     * first iconsByKey key that StringUtil.matches (its value combined with the input after
     * removePrefix drops that key) and the first ruleList regex that matches (replaced with its
     * template). With no hit the input comes back unchanged, which is how updateOverlays
     * recognises an untranslated text.
     */
    public final String translate(String string) {
        String str = (String) translations.get(string);
        if (str != null) {
            return str;
        }
        String str2 = (String) this.exactDictionary.get(string);
        if (str2 != null) {
            return str2;
        }
        String str3 = (String) this.fallbackDictionary.get(string);
        if (str3 != null) {
            return str3;
        }
        // Map iteration order decides which prefix wins when several match.
        for (Map.Entry row : (Set<Map.Entry>) this.iconsByKey.entrySet()) {
            String key = (String) row.getKey();
            String value = (String) row.getValue();
            if (StringUtil.matches(string, key, false)) {
                return Strings.combine(value, StringUtils.removePrefix(string, key));
            }
        }
        // Rules are tried in list order; only the first matching rule is applied.
        for (AppEntry rule : (List<AppEntry>) this.ruleList) {
            PatternHolder regex = (PatternHolder) rule.first;
            String replacement = (String) rule.second;
            if (regex.matches(string)) {
                return regex.replace(string, replacement);
            }
        }
        return string;
    }

    /**
     * Adds the container as a full-screen window. When a window is already active it first removes
     * it, ignoring failures, and starts over with a fresh container, cleared overlayViews, empty
     * extraParams and a shown state.
     */
    public final void attachOverlay() {
        if (this.active) {
            try {
                WindowManager windowManager = this.windowManager;
                if (windowManager == null) {
                    Checks.throwUninitialized("windowManager");
                    throw null;
                }
                FrameLayout frameLayout = this.overlayContainer;
                if (frameLayout == null) {
                    Checks.throwUninitialized("container");
                    throw null;
                }
                // Failures while removing are swallowed so re-attaching still goes ahead.
                windowManager.removeViewImmediate(frameLayout);
            } catch (Throwable throwable) {
            }
            this.active = false;
            // A new FrameLayout replaces the removed one.
            this.overlayContainer = new FrameLayout(this);
            this.overlayViews.clear();
            // Empty previous positions make the next updateBlocks pass compare nothing and see no
            // scroll.
            this.extraParams = EmptyMaps.INSTANCE;
            this.overlayHidden = false;
        }
        // Prefer the accessibility service's window; otherwise use an application overlay.
        Context source = VoiceAccessibilityService.instance;
        attach: {
            if (source != null) {
                try {
                    WindowManager wm = this.windowManager = (WindowManager) source.getSystemService("window");
                    FrameLayout container = this.overlayContainer;
                    if (container == null) {
                        Checks.throwUninitialized("container");
                        throw null;
                    }
                    // Type 2032 is TYPE_ACCESSIBILITY_OVERLAY, which needs an accessibility
                    // service's context. Flags 792 combine NOT_FOCUSABLE, NOT_TOUCHABLE,
                    // LAYOUT_IN_SCREEN and LAYOUT_NO_LIMITS, so the layer never takes input. -3 is
                    // PixelFormat.TRANSLUCENT, and -1 by -1 is MATCH_PARENT both ways.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1, 2032, 792, -3);
                    // TOP | START, so child margins count from the window's top-left corner.
                    lp.gravity = 8388659;
                    wm.addView(container, lp);
                    // Success skips the fallback below; a failure falls through to it.
                    break attach;
                } catch (Throwable t) {
                }
            }
            WindowManager wm = this.windowManager = (WindowManager) this.getSystemService("window");
            FrameLayout container = this.overlayContainer;
            if (container == null) {
                Checks.throwUninitialized("container");
                throw null;
            }
            // 2038 is TYPE_APPLICATION_OVERLAY, which needs the permission to draw over other
            // apps. If this addView throws, the exception leaves the method and active stays
            // false.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1, 2038, 792, -3);
            lp.gravity = 8388659;
            wm.addView(container, lp);
        }
        // Reached only after one addView succeeded.
        this.active = true;
    }

    /**
     * Picks a text size that fits footnote2 (the translated text) into box2 and returns it as a
     * TextFit. footnote is the widest plain box of the same height, from updateOverlays. Short
     * single-line texts try one line, then shrink a lone word, then allow two centred lines; long
     * or multi-line texts shrink as a left-aligned paragraph. Shrinking stops at 10 px, and the
     * paint's size changes as a side effect.
     */
    public final TextFit layoutBlock(String key, Rect box2, int footnote, String footnote2, TextPaint paint) {
        boolean multiline = StringUtils.contains(footnote2, '\n');
        if (!multiline && footnote2.length() <= 60) {
            // Width budget is 80% of the widest box in the height group, so labels of one height
            // wrap at the same width.
            float widthLimit = footnote * 0.8F;
            int availW = (int) widthLimit;
            if (availW < 1) {
                availW = 1;
            }
            boolean denseRow = this.compactIds.contains(key);
            // Starting size is 60% of the box height, or 33% for texts in compactIds, at least 1
            // px. Example: a 40 px box starts at 24 px, or 13.2 px.
            float lineTextPx = box2.height() * (denseRow ? 0.33f : 0.6f);
            if (lineTextPx < 1.0f) {
                lineTextPx = 1.0f;
            }
            paint.setTextSize(lineTextPx);
            // A box narrower than the budget must also hold the text within 98% of its own width.
            boolean narrowBox = box2.width() < widthLimit;
            // Example: box 300 x 40 in a group whose widest box is 300: budget 240, size 24; a
            // text measuring 200 px fits on one line at 24 px.
            if (paint.measureText(footnote2) <= availW && (!narrowBox || paint.measureText(footnote2) <= box2.width() * 0.98f)) {
                return new TextFit(key, box2, footnote2, true, lineTextPx, 0, 480);
            }
            // A single word cannot wrap, so shrink it until it fits the box.
            if (!StringUtils.contains(footnote2, ' ')) {
                // Shrinks 1 px at a time until the word fits 90% of the box width or the size
                // reaches 10 px.
                int availW2 = (int) (box2.width() * 0.9f);
                if (availW2 < 1) {
                    availW2 = 1;
                }
                while (paint.measureText(footnote2) > availW2 && lineTextPx > 10.0f) {
                    lineTextPx -= 1.0f;
                    paint.setTextSize(lineTextPx);
                }
                return new TextFit(key, box2, footnote2, true, lineTextPx, 0, 480);
            }
            // Two-line case: shrinks until the centred layout at the budget width has at most two
            // lines, stopping at 10 px.
            while (TranslationOverlayService.buildStaticLayout(footnote2, paint, lineTextPx, availW, Layout.Alignment.ALIGN_CENTER).getLineCount() > 2 && lineTextPx > 10.0f) {
                lineTextPx -= 1.0f;
            }
            return new TextFit(key, box2, footnote2, false, lineTextPx, 0, 480);
        }
        // Long or multi-line text uses 96% of the box width, at least 1 px.
        int availW = (int) (box2.width() * 0.96f);
        if (availW < 1) {
            availW = 1;
        }
        // The paragraph may overflow the box by half its height, at most 24 px. Example: a 40 px
        // box allows 20 more, so availH = 60 x 0.98 = 58.
        int overflowPx = Math.min(box2.height() / 2, 24);
        int availH = (int) ((box2.height() + overflowPx) * 0.98f);
        if (availH < 1) {
            availH = 1;
        }
        // Starts at 60% of the height, clamped to 1..21 px; a 40 px box therefore starts at 21
        // rather than 24.
        float readableTextPx = Checks.coerceIn(box2.height() * 0.6f, 1.0f, 21.0f);
        while (TranslationOverlayService.buildStaticLayout(footnote2, paint, readableTextPx, availW, Layout.Alignment.ALIGN_NORMAL).getHeight() > availH && readableTextPx > 10.0f) {
            readableTextPx -= 1.0f;
        }
        int layoutHeight = TranslationOverlayService.buildStaticLayout(footnote2, paint, readableTextPx, availW, Layout.Alignment.ALIGN_NORMAL).getHeight();
        // Paragraph height is the taller of box and final layout, so the view may extend below the
        // box.
        return new TextFit(key, box2, footnote2, false, readableTextPx, Math.max(box2.height(), layoutHeight), 384);
    }

    /**
     * Ellipsize is off, so text longer than the view is cut at the edge rather than ending in an
     * ellipsis.
     */
    public final TextView createTextView() {
        TextView view = new TextView(this);
        view.setEllipsize(null);
        return view;
    }

    /**
     * Key form for leftPanelState lookups: no-break spaces become spaces, CRLF becomes LF, spaces
     * and tabs around each newline are dropped, and the ends are trimmed. Example: " Fuel "
     * followed by CRLF and "  Cns " becomes Fuel, a newline, then Cns.
     */
    public final String normalizeText(String text) {
        String unified = StringUtil.replaceString(StringUtil.replaceChar(text, '\u00a0', ' '), "\r\n", "\n");
        return StringUtils.trim(normalizer.replace(unified, "\n")).toString();
    }

    public final String lookupTranslation(String text) {
        // The normalized text is looked up first.
        String found = (String) ((Map) leftPanelState.getValue()).get(normalizeText(text));
        if (found == null) {
            // Texts over 60 chars get a second lookup with all whitespace removed, so the same
            // text with line breaks in other places still matches; shorter texts without a hit
            // give null.
            if (text.length() > 60) {
                return (String) ((Map) rightPanelState.getValue()).get(removeWhitespace(text));
            }
            return null;
        }
        return found;
    }

    /**
     * Not bindable: onBind returns null, so the service runs only when started.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts the service only when the license checks pass: then it builds and attaches the
     * overlay, starts the worker thread, publishes instance and posts the first update and the two
     * scan tasks. Otherwise it logs, sets licenseDenied and stops itself.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        denied: {
            try {
                // A reported license problem, a missing license, a checkLicenseState result other
                // than 1, or any exception during the checks sends control to the denied path.
                if (NavEngine.INSTANCE.licenseProblem(this) != null) {
                    break denied;
                }
                UserConfig config = LicenseManager.getLicense(this);
                if (config == null) {
                    break denied;
                }
                if (LicenseManager.checkLicenseState(this, config) != 1) {
                    break denied;
                }
            } catch (Exception e) {
                break denied;
            }
            // The container must exist before attachOverlay, which reads it.
            this.overlayContainer = new FrameLayout(this);
            this.attachOverlay();
            // Worker thread for the update task posted by scheduleUpdate.
            HandlerThread thread = new HandlerThread("translation-scan");
            thread.start();
            this.workerThread = thread;
            Looper looper = this.workerThread.getLooper();
            this.workerHandler = new Handler(looper);
            // running and workerHandler must both be set before scheduleUpdate, which posts
            // nothing otherwise.
            this.running = true;
            instance = this;
            // The first update goes to the worker thread; scanRunnable starts on the main thread
            // at once and hideRunnable 30 s later.
            this.scheduleUpdate();
            this.mainHandler.post(this.scanRunnable);
            this.mainHandler.postDelayed(this.hideRunnable, 30000L);
            return;
        }
        // Marks licenseDenied so onDestroy skips its own stop log, then stops the service.
        LifecycleLog.appendLog(this, "Перевод: не запущен - лицензия не действует");
        this.licenseDenied = true;
        this.stopSelf();
    }

    /**
     * Tears down in a fixed order: log, stop flag, instance, main-thread tasks, worker looper,
     * executor, window.
     */
    @Override
    public final void onDestroy() {
        // Logs the stop reason and whether the boolean "wanted" in the "translation" preferences
        // is true.
        if (!this.licenseDenied) {
            Object lock = LifecycleLog.LOCK;
            String reason = this.currentPackage;
            String message = ViewUtil.concatFive("Перевод: служба остановлена (",
                    reason == null ? "переключателем, голосом или системой" : reason,
                    "; включён владельцем: ",
                    getSharedPreferences("translation", 0).getBoolean("wanted", false) ? "да" : "нет", ")");
            LifecycleLog.appendLog(this, message);
        }
        // Cleared first, so a scheduleUpdate call made during teardown posts nothing.
        this.running = false;
        // Only this object is cleared from instance, so a newer service is kept.
        if (instance == this) {
            instance = null;
        }
        this.mainHandler.removeCallbacks(this.scanRunnable);
        this.mainHandler.removeCallbacks(this.hideRunnable);
        HandlerThread it = this.workerThread;
        if (it != null) {
            // quitSafely still delivers messages already due, then ends the looper; later delayed
            // ones are dropped.
            it.quitSafely();
        }
        // shutdownNow interrupts running work and drops queued tasks.
        this.executor.shutdownNow();
        FrameLayout container = this.overlayContainer;
        if (container != null) {
            ViewManager viewManager = this.windowManager;
            if (viewManager != null) {
                try {
                    // Failures, such as a container that was never added, are ignored so
                    // super.onDestroy still runs.
                    viewManager.removeView(container);
                } catch (Exception ex) {
                }
            }
        }
        super.onDestroy();
    }

    /**
     * True when a panel table has a translation or when a table, prefix or rule covers the text.
     */
    public final boolean hasTranslation(String string) {
        return this.lookupTranslation(string) != null || this.isTranslatable(string);
    }

    /**
     * Checks membership only and builds no translation: the built-in table,
     * TextLocalizer.featureTitles, exactDictionary, then any prefix key and any rule regex.
     */
    public final boolean isTranslatable(String string) {
        if (!this.translations.containsKey(string) && !TextLocalizer.featureTitles.containsKey(string) && !this.exactDictionary.containsKey(string)) {
            Set prefixes = this.iconsByKey.keySet();
            if (!prefixes.isEmpty()) {
                for (Object prefix : prefixes) {
                    if (StringUtil.matches(string, (String) prefix, false)) {
                        return true;
                    }
                }
            }
            List rules = this.ruleList;
            if (!rules.isEmpty()) {
                for (Object rule : rules) {
                    if (((PatternHolder) ((AppEntry) rule).first).matches(string)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Logs each distinct package, view id and text once, with a fixed package prefix removed, the
     * text cut to 40 chars, the node box, the letter box and line height when known, and selected
     * and dialog flags.
     */
    public final void logTextEvent(TranslationHit translationHit) {
        String pkg = translationHit.pkg;
        HashSet tags = this.activeTags;
        // After 80 distinct entries nothing more is logged for the life of the object.
        if (tags.size() < 80) {
            String text = translationHit.text;
            String viewId = translationHit.viewId;
            // add returns false for an entry seen before, which skips duplicates.
            if (tags.add(pkg + "|" + viewId + "|" + text)) {
                Rect candidates = translationHit.textBox;
                Object lock = LifecycleLog.LOCK;
                String shortPkg = StringUtils.removePrefix(pkg, "com.byd.");
                String shortText = StringUtils.truncate(40, text);
                String nodeBox = translationHit.box.toShortString();
                String bounds = candidates != null
                        ? "буквы=" + candidates.toShortString() + " строка=" + translationHit.lineHeight
                        : "рамок букв нет";
                String selected = !translationHit.checked && !translationHit.selected ? "" : " выбрана";
                String dialog = translationHit.inDialog ? " окно" : "";
                StringBuilder builder = Strings.builderOf("Перевод DiLink 3.0: ", shortPkg, " id=", viewId, " «");
                Strings.appendAll(builder, shortText, "» узел=", nodeBox, " ");
                LifecycleLog.appendLog(this, builder.append(bounds).append(selected).append(dialog).toString());
                return;
            }
        }
    }

    /**
     * Same pair as HUAWEI_PACKAGES; updateOverlays skips items from these packages unless a
     * per-package dictionary text exists.
     */
    public static final Set RESTRICTED_PACKAGES = SetUtils.setOf(new String[]{"com.huawei.hibaic.adshmiic", "com.huawei.maps.car.app"});
    public static final LinkedHashSet DICTIONARY_PACKAGES;
    public static final Set REFRESH_PACKAGES;
    public static final Set SYSTEMUI_VIEW_IDS;
    public static final int DAY_TEXT_COLOR;
    public static final int DAY_SECONDARY_COLOR;
    public static final int DAY_SELECTED_COLOR;
    public static final int DAY_ACCENT_COLOR;
    public static final int NIGHT_SELECTED_COLOR;
    public static final int NIGHT_HIGHLIGHT_COLOR;
    public static final int NIGHT_TEXT_COLOR;
    public static final int NIGHT_SECONDARY_COLOR;

    static {
        // The second set of package sets and colours takes the values of the first (above), so
        // both names give the same tables and palette.
        DICTIONARY_PACKAGES = EXTENDED_PACKAGES;
        REFRESH_PACKAGES = BYD_SETTINGS_PACKAGES;
        SYSTEMUI_VIEW_IDS = TEXT_VIEW_ID_NAMES;
        DAY_TEXT_COLOR = COLOR_DARK_TEXT;
        DAY_SECONDARY_COLOR = COLOR_LIGHT_BACKGROUND;
        DAY_SELECTED_COLOR = COLOR_ACCENT;
        DAY_ACCENT_COLOR = COLOR_ACCENT_ALT;
        NIGHT_SELECTED_COLOR = COLOR_ACCENT;
        NIGHT_HIGHLIGHT_COLOR = COLOR_ACCENT_ALT;
        NIGHT_TEXT_COLOR = COLOR_WHITE;
        NIGHT_SECONDARY_COLOR = COLOR_DARK_BACKGROUND;
        // Card backgrounds and selected text share the accent colour.
        CARD_BACKGROUND_COLOR = COLOR_ACCENT;
        SELECTED_TEXT_COLOR = COLOR_ACCENT;
    }
    public boolean started;
    public long lastLayoutChange;
    /**
     * Lets updateOverlays request sampling even while busy is set.
     */
    public boolean rescanPending;
    /**
     * Keeps updateOverlays from posting more than one fade task at a time; it is set when that
     * task is posted.
     */
    public boolean fadeScheduled;
    public boolean attached;
    public long lastScanTime;
    public volatile int scanCount;
    /**
     * scheduleUpdate keeps at least 40 ms between this time and the next posted update.
     */
    public volatile long lastUpdateTime;
    /**
     * Counts wide-screen passes whose text hash changed.
     */
    public volatile int layoutChangeCount;
    public volatile long lastEventTime;
    public volatile int eventCount;
    public long lastTextTime;
    public long lastSampleTime;
    public int retryCount;
    /**
     * At most one update task waits on the worker handler: scheduleUpdate posts only when it can
     * switch this from false to true.
     */
    public final AtomicBoolean updatePending = new AtomicBoolean(false);
    public String lastSignature = "";
    /**
     * TextViews kept per original text, in order. updateOverlays reuses them by index across
     * passes and removes extras and those of texts that vanished.
     */
    public final LinkedHashMap viewsByText = new LinkedHashMap<>();
    /**
     * Cached layoutBlock results keyed by tag, text, box size and width budget; dropped whole once
     * it holds more than 600 entries.
     */
    public final HashMap textFitCache = new HashMap<>();
    public Map dictionary = EmptyMaps.EMPTY;
    /**
     * For one package, a text listed here counts as translatable even if no other table knows it.
     */
    public final Map extraTranslations;
    public Lazy lazyResources;
    public PatternHolder textPattern;
    public Map aliasMap;
    public List rules;
    /**
     * Text sets from TextLocalizer that steer styleTextView: boldTexts selects the accent pill,
     * multiLineTexts the flat background with its own colours, accentTexts bold accent text, and
     * inlineTexts the inline label of selected items.
     */
    public final Set boldTexts;
    public final Set multiLineTexts;
    public final Set accentTexts;
    public final Set inlineTexts;
    /**
     * Per-text size change in px, added before Checks.normalizeSize.
     */
    public final Map textSizeOffsets;
    /**
     * Per-text factor; the left indent is 0.55 x text size x factor.
     */
    public final Map extraSpacing;
    /**
     * Background colour samples keyed by buildOverlayKey; each carries the layout version (gen)
     * and uptime (at) of its sampling.
     */
    public final LinkedHashMap backgroundSamples;
    /**
     * Items of the latest pass, volatile so other threads see the newest list.
     */
    public volatile List currentItems;
    /**
     * Blocks of the latest pass that need a background colour, with their sample timeouts;
     * replaced each pass.
     */
    public List layoutCacheEntries;
    /**
     * New views waiting up to 350 ms before fading in, with the uptime they were added.
     */
    public final HashMap pendingFades;
    /**
     * Stored right edges keyed by buildItemKey; when present one replaces the visible right edge +
     * 14 as the width limit.
     */
    public final LinkedHashMap widthOverrides;

    {
        // Tables from TextLocalizer; caches, samples and pending fades start empty.
        executor = Executors.newSingleThreadExecutor();
        // Task mode 0 is posted 30 s after start by onCreate, mode 1 at once.
        hideRunnable = new TranslationScanTask(this, 0);
        scanRunnable = new TranslationScanTask(this, 1);
        exactDictionary = TextLocalizer.exactTexts;
        fallbackDictionary = TextLocalizer.fallbackTexts;
        // Compiled once per service; normalizeText applies it to every lookup.
        normalizer = new PatternHolder("[ \\t]*\\n[ \\t]*");
        iconsByKey = TextLocalizer.prefixTexts;
        ruleList = TextLocalizer.textRules;
        compactIds = TextLocalizer.compactTexts;
        activeTags = new HashSet();
        cachedResults = TextLocalizer.labelsById;
        // Both panel maps are built on first use, not at construction.
        leftPanelState = new SafeLazy(new OverlayMapSupplier(this, 0));
        rightPanelState = new SafeLazy(new OverlayMapSupplier(this, 1));
        extraTranslations = TextLocalizer.extraTexts;
        boldTexts = TextLocalizer.boldTexts;
        multiLineTexts = TextLocalizer.multiLineTexts;
        accentTexts = TextLocalizer.accentTexts;
        inlineTexts = TextLocalizer.inlineTexts;
        textSizeOffsets = TextLocalizer.textSizeOffsets;
        extraSpacing = TextLocalizer.extraSpacing;
        backgroundSamples = new LinkedHashMap();
        pendingFades = new HashMap();
        widthOverrides = new LinkedHashMap();
    }

    /**
     * Runs one overlay pass. It filters the items, builds a placement per item, fits and sizes the
     * plain-text ones, reconciles the TextViews kept per text, and requests background sampling
     * when needed. Throws if overlayContainer was never set and a view must be added or removed.
     */
    public final void updateOverlays(List list) {
        // Packages listed in ViewChecks.colorMap are rewritten to their alias, so the package
        // checks below treat them as the target app.
        Map colorMap = ViewChecks.colorMap;
        List items = list;
        boolean hasAlias = false;
        for (TranslationHit item : (List<TranslationHit>) list) {
            if (colorMap.containsKey(item.pkg)) {
                hasAlias = true;
                break;
            }
        }
        // The list is copied only when some item needs an alias; otherwise the caller's list is
        // used as is.
        if (hasAlias) {
            ArrayList aliased = new ArrayList<>(CollectionUtils.sizeOrDefault(list));
            items = aliased;
            for (TranslationHit item : (List<TranslationHit>) list) {
                String alias = (String) colorMap.get(item.pkg);
                if (alias != null) {
                    item = TranslationHit.copy$default(item, null, null, alias, 131007);
                }
                aliased.add(item);
            }
        }
        // Screens at least 2000 px wide count as wide and get ViewChecks.adjustNodes; the same
        // threshold sets wide below.
        if (getResources().getDisplayMetrics().widthPixels >= 2000) {
            items = ViewChecks.adjustNodes(items);
        }
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // uiMode & 0x30 keeps the night-mode bits, and 32 is UI_MODE_NIGHT_YES.
        boolean nightMode = (getResources().getConfiguration().uiMode & 0x30) == 32;
        // Flag 1 is ANTI_ALIAS_FLAG. One paint serves all measuring in this pass, and each
        // measurement changes its size.
        TextPaint paint = new TextPaint(1);
        LayoutStyle style = nightMode ? ItemThemeFactory.nightPalette : ItemThemeFactory.dayPalette;
        boolean wide = widthPixels >= 2000;
        // Published before filtering, so it still holds off-screen and skipped items.
        currentItems = items;
        long uptimeMillis = SystemClock.uptimeMillis();
        Set selectedItems;
        if (wide) {
            // Row selection runs only on wide screens; elsewhere nothing counts as selected by
            // row.
            selectedItems = selectOverlayItems(items);
        } else {
            selectedItems = EmptySets.EMPTY;
        }
        if (wide) {
            // A changed hash of the visible layout starts a new layout version
            Sequence source = SequenceUtils.fromIterator(items.iterator());
            SwitchedIterable filtered = new SwitchedIterable(source, new KeySelector(11), 0);
            SwitchedIterable mapped = new SwitchedIterable(filtered, new KeySelector(12), 1);
            // Texts kept and mapped by KeySelector 11 and 12 are joined with newlines and hashed;
            // a new hash bumps layoutVersion, making every stored background sample stale, and
            // stamps lastLayoutChange.
            int hashCode = CollectionUtils.joinToString(SequenceUtils.toList(mapped), "\n", null, null, 62).hashCode();
            if (hashCode != layoutHash) {
                layoutHash = hashCode;
                layoutChangeCount++;
                layoutVersion++;
                lastLayoutChange = SystemClock.uptimeMillis();
            }
        }
        ArrayList sampleEntries = new ArrayList<>();
        boolean hasFolderName = false;
        // On narrow screens a launcher folder_name item sets the flag passed on to
        // createTextLayout.
        if (!wide) {
            for (TranslationHit item : (List<TranslationHit>) items) {
                if (item.pkg.equals("com.android.launcher3") && item.viewId.equals("folder_name")) {
                    hasFolderName = true;
                    break;
                }
            }
        }
        // Bounds of OverlayWindowManager's last window; items under it are dropped along with
        // items entirely off screen.
        Rect excluded = OverlayWindowManager.lastBounds;
        ArrayList visible = new ArrayList<>();
        for (Object element : items) {
            Rect bounds = ((TranslationHit) element).rect;
            // Keeps items that overlap the display at all; a rect ending exactly at 0 or starting
            // exactly at the width is out.
            if (bounds.right > 0 && bounds.left < widthPixels && bounds.bottom > 0 && bounds.top < heightPixels
                    && (excluded == null || !Rect.intersects(excluded, bounds))) {
                visible.add(element);
            }
        }
        ArrayList placements = new ArrayList<>();
        boolean needsSampling = false;
        for (Object element : visible) {
            TranslationHit item = (TranslationHit) element;
            // Wide-only skips: one package's tv_name items and, in the file manager, everything
            // except tab_item and an unnamed "All Files" item above y 340.
            if (wide) {
                String idName = item.viewId;
                String pkg = item.pkg;
                if (pkg.equals("com.byd.multipletheme") && idName.equals("tv_name")
                        || pkg.equals("com.byd.filemanager") && !idName.equals("tab_item")
                        && (idName.length() != 0 || !Checks.matches(item.text, "All Files") || item.rect.top >= 340)) {
                    continue;
                }
            }
            // Narrow-only skips: file-manager file names, breadcrumb names right of x 260, and
            // another package's items taller than 200 px.
            if (!wide) {
                Rect bounds = item.rect;
                String idName = item.viewId;
                String pkg = item.pkg;
                if (pkg.equals("com.byd.filemanager")
                        && (idName.equals("file_name") || idName.equals("breadcrumb_file_name") && bounds.left > 260)
                        || pkg.equals("com.byd.auto_emanual") && bounds.height() > 200) {
                    continue;
                }
            }
            boolean isLauncher = item.pkg.equals("com.android.launcher3");
            // On wide screens launcher items stay only when they are known launcher titles or the
            // launcher dictionary translates them.
            if (isLauncher && wide) {
                boolean launcherKnown = ViewChecks.isLauncherTitle(item)
                        || item.pkg.equals("com.android.launcher3")
                        && StringTranslator.translate(item.text, "leopard:com.android.launcher3") != null;
                if (!launcherKnown) {
                    continue;
                }
            }
            boolean isSelected = selectedItems.contains(item);
            String localized;
            // Permission-controller texts use only their package dictionary; an item without a hit
            // is skipped.
            if (item.pkg.equals("com.android.permissioncontroller")) {
                localized = StringTranslator.translate(item.text, item.pkg);
                if (localized == null) {
                    continue;
                }
            } else if (wide) {
                // Wide screens ask ViewChecks for a localized text, which also gets the
                // row-selection flag.
                localized = ViewChecks.getLocalizedText(item, isSelected);
            } else {
                localized = null;
            }
            boolean translatable;
            // translatable says a generic table knows the text. Launcher items never do; one
            // package also accepts panel lookups through hasTranslation, another also
            // extraTranslations and panel lookups.
            if (localized == null) {
                if (!isLauncher) {
                    String pkg = item.pkg;
                    if (!Checks.matches(pkg, "com.byd.mycar")) {
                        translatable = Checks.matches(pkg, "com.byd.drivemode")
                                ? hasTranslation(item.getText()) : isTranslatable(item.getText());
                    } else {
                        String text = item.text;
                        translatable = isTranslatable(text) || extraTranslations.containsKey(text)
                                || lookupTranslation(text) != null;
                    }
                } else {
                    translatable = false;
                }
            } else {
                translatable = true;
            }
            String dictionaryText;
            // Per-package dictionary text: on narrow screens for ItemThemeFactory.appPackages, on
            // wide screens for DICTIONARY_PACKAGES, never for the launcher.
            if (!isLauncher) {
                if (!wide && ItemThemeFactory.appPackages.contains(item.getPkg())) {
                    dictionaryText = StringTranslator.translate(item.getText(), item.getPkg());
                } else if (!wide || !DICTIONARY_PACKAGES.contains(item.getPkg())) {
                    dictionaryText = null;
                } else {
                    dictionaryText = StringTranslator.translate(item.getText(), item.getPkg());
                }
            } else {
                dictionaryText = null;
            }
            // Restricted packages are shown only through their package dictionary.
            if (RESTRICTED_PACKAGES.contains(item.getPkg()) && dictionaryText == null) {
                continue;
            }
            String translation;
            // A text no generic table knows gets one more try with its package dictionary.
            if (dictionaryText == null) {
                if (translatable) {
                    translation = null;
                } else {
                    translation = StringTranslator.translate(item.getText(), item.getPkg());
                }
            } else {
                translation = dictionaryText;
            }
            // Nothing can translate the text, so the item is skipped.
            if (!translatable && translation == null) {
                continue;
            }
            // Final text: dictionary text first, then the localized text, then the package
            // dictionary result from above, then the systemui table, a panel lookup or translate,
            // depending on the package.
            if (dictionaryText == null) {
                if (localized == null) {
                    if (translation == null) {
                        String pkg = item.getPkg();
                        if (Checks.matches(pkg, "com.android.systemui")) {
                            translation = (String) TextLocalizer.systemUiTexts.get(item.getText());
                            if (translation == null) {
                                translation = translate(item.getText());
                            }
                        } else if (Checks.matches(pkg, "com.byd.drivemode")) {
                            String text = item.getText();
                            translation = lookupTranslation(text);
                            if (translation == null) {
                                translation = translate(text);
                            }
                        } else {
                            translation = translate(item.getText());
                        }
                    }
                } else {
                    translation = localized;
                }
            } else {
                translation = dictionaryText;
            }
            // A result equal to the original (translate returns its input when it finds nothing),
            // or a bare "OK" on wide screens, needs no overlay.
            if (Checks.matches(translation, item.getText())
                    || wide && Checks.matches(CharSequenceUtils.trim(item.getText()).toString(), "OK")) {
                continue;
            }
            Placement placement;
            // Narrow-screen themed apps: unselected items, or any item of systemSettingsPackage,
            // get a themed layout and are logged; a null layout falls through to the paths below.
            if (!wide && ItemThemeFactory.appPackages.contains(item.getPkg())
                    && (!item.isSelected() || ItemThemeFactory.systemSettingsPackage.contains(item.getPkg()))) {
                logTextEvent(item);
                ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createTextLayout(item, translation, paint, nightMode,
                        hasFolderName);
                if (layoutItem != null) {
                    placements.add(new Placement(item.getText(), layoutItem.bounds, false, false, layoutItem, false,
                            null, 96));
                    continue;
                }
            }
            // Wide styled-label path: ignored packages, launcher titles, known texts, vendor nodes
            // and some systemui items get an ItemLayoutInfo tinted from sampled background
            // colours.
            if (wide && (ViewChecks.ignored().contains(item.getPkg()) || ViewChecks.isLauncherTitle(item)
                    || ViewChecks.isKnownText(item.getText()) || ViewChecks.isVendorNode(item)
                    || Checks.matches(item.getPkg(), "com.android.systemui")
                    && (SYSTEMUI_VIEW_IDS.contains(item.getViewId()) || item.getViewId().length() == 0 && localized != null))) {
                Integer widthOverride = (Integer) widthOverrides.get(buildItemKey(item));
                if (widthOverride == null && REFRESH_PACKAGES.contains(item.getPkg())) {
                    needsSampling = true;
                }
                // The width limit is the stored override, else 14 px past the visible right edge;
                // findBlockingTop caps how far a long label may grow downwards.
                ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.buildTextLayout(item, translation, paint,
                        widthOverride != null ? widthOverride.intValue() : item.visibleBounds().right + 14, isSelected,
                        findBlockingTop(item, items));
                if (layoutItem == null) {
                    continue;
                }
                // The sample key is built from the rect after expandRectForFocus, so samples
                // follow the final bounds.
                ItemLayoutInfo focused = ItemThemeFactory.expandRectForFocus(layoutItem, new ItemInfo(item.pkg, item.viewId, item.text, item.rect, item.box, item.selected));
                String key = buildOverlayKey(focused, item);
                BgSample sample = (BgSample) backgroundSamples.get(key);
                // Only layouts with a non-zero strokeWidth need a sampled background; they join
                // sampleEntries with their package's timeout.
                if (focused.strokeWidth != 0) {
                    long timeout = getTimeoutForPackage(item.getPkg());
                    sampleEntries.add(new LayoutCacheEntry(key, focused, timeout));
                    // Resample when the sample is missing, stale or taken while the layout was still fading
                    if (sample != null && sample.getGen() == layoutVersion
                            && uptimeMillis - sample.getAt() <= timeout) {
                        // Even a current sample is retaken when it was taken less than 700 ms
                        // after the last layout change.
                        if (sample.gen == layoutVersion && sample.at - lastLayoutChange < 700L) {
                            needsSampling = true;
                        }
                    } else {
                        needsSampling = true;
                    }
                }
                // A toggle state read from the node, or null when the node has none; it overrides
                // the item's checked flag.
                Boolean toggle = ViewChecks.resolveToggleState(item);
                // Rows that follow a toggle or a selection accept only a sample whose light flag
                // matches their on or off state.
                boolean followsToggle = isSelected || Checks.matches(item.getViewId(), "personal_multiple_lights_item")
                        || Checks.matches(item.getViewId(), "item_title_tv")
                        || StringMatcher.startsWith(item.getViewId(), "btnSound_") || toggle != null;
                boolean checked;
                if (toggle != null) {
                    checked = toggle;
                } else {
                    checked = item.isChecked();
                }
                BgSample usable;
                if (sample != null) {
                    if (followsToggle) {
                        // A sample taken in the other state is dropped.
                        if (sample.light != checked) {
                            usable = null;
                        } else if (Math.abs(luminance(sample.from) - luminance(sample.to)) > 40) {
                            // A two-tone sample, with ends over 40 apart in luminance, collapses
                            // to one colour: checked picks the brighter end, unchecked the darker.
                            // Example: from 200 and to 50 give from when checked and to when
                            // unchecked.
                            int color = checked == (luminance(sample.from) > luminance(sample.to))
                                    ? sample.from : sample.to;
                            usable = BgSample.copy(sample, color, color, 0L, 0, 60);
                        } else {
                            usable = sample;
                        }
                    } else {
                        usable = sample;
                    }
                } else {
                    usable = null;
                }
                ItemLayoutInfo styled;
                if (usable != null) {
                    int textColor;
                    // Text colour over a sample: strokeColor on a light sample, dashWidth
                    // (textColor when 0) on a coloured one, else textColor.
                    if (usable.light && focused.strokeColor != 0) {
                        textColor = focused.strokeColor;
                    } else if (usable.isColored()) {
                        textColor = focused.dashWidth;
                        if (textColor == 0) {
                            textColor = focused.textColor;
                        }
                    } else {
                        textColor = focused.textColor;
                    }
                    styled = focused.withColors(usable.from, usable.to, textColor);
                } else {
                    int background = focused.backgroundStart;
                    int stroke = focused.backgroundEnd;
                    int textColor;
                    // Without a sample, a start colour brighter than 140 uses strokeColor for the
                    // text when one is set.
                    if (luminance(background) > 140 && focused.strokeColor != 0) {
                        textColor = focused.strokeColor;
                    } else {
                        textColor = focused.textColor;
                    }
                    styled = focused.withColors(background, stroke, textColor);
                }
                placements.add(new Placement(item.getText(), styled.bounds, item.isSelected(), false, styled,
                        focused.strokeWidth != 0 && sample == null, null, 64));
                continue;
            }
            // A selected item spanning at least 95% of its window. Example: window 1000 px, item
            // 960 px: 960 >= 950, so it fills.
            boolean fillsParent = item.isSelected() && item.windowWidth > 0
                    && item.visibleBounds().width() >= item.windowWidth * 0.95F;
            if (!Checks.matches(item.getPkg(), "com.android.systemui")) {
                if (Checks.matches(item.getPkg(), "com.byd.negativescreen")) {
                    // Neighbours are same-package items starting more than 4 px right of this one
                    // and overlapping it vertically by more than half its height.
                    ArrayList neighbors = new ArrayList<>();
                    for (Object other : items) {
                        TranslationHit otherItem = (TranslationHit) other;
                        if (otherItem != item && Checks.matches(otherItem.getPkg(), item.getPkg())
                                && otherItem.visibleBounds().left > item.visibleBounds().left + 4
                                && Math.min(otherItem.visibleBounds().bottom, item.visibleBounds().bottom)
                                - Math.max(otherItem.visibleBounds().top, item.visibleBounds().top)
                                > item.visibleBounds().height() / 2) {
                            neighbors.add(other);
                        }
                    }
                    // Nearest left edge of a neighbour on the same row limits the overlay width
                    Iterator neighborIterator = neighbors.iterator();
                    Integer nearestLeft;
                    if (!neighborIterator.hasNext()) {
                        nearestLeft = null;
                    } else {
                        nearestLeft = ((TranslationHit) neighborIterator.next()).visibleBounds().left;
                        while (neighborIterator.hasNext()) {
                            Integer left = ((TranslationHit) neighborIterator.next()).visibleBounds().left;
                            if (nearestLeft.compareTo(left) > 0) {
                                nearestLeft = left;
                            }
                        }
                    }
                    // Without neighbours there is no width limit; otherwise the nearest
                    // neighbour's left edge is the limit.
                    int limit = nearestLeft != null ? nearestLeft.intValue() : Integer.MAX_VALUE;
                    ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createItem(item, translation, style, paint,
                            widthPixels, limit);
                    if (layoutItem == null) {
                        continue;
                    }
                    placement = new Placement(item.getText(), layoutItem.bounds, false, false, layoutItem, false,
                            null, 96);
                } else if (!Checks.matches(item.getPkg(), "com.byd.carsettings")
                        && !Checks.matches(item.getPkg(), "com.byd.mycar") || fillsParent
                        || CharSequenceUtils.contains(translation, '\n') || translation.length() > 60
                        || boldTexts.contains(item.getText()) || multiLineTexts.contains(item.getText())
                        || inlineTexts.contains(item.getText())) {
                    // Plain-text path: every package but two, and those two when the item fills
                    // its window, the text has a newline or over 60 chars, or it is in boldTexts,
                    // multiLineTexts or inlineTexts.
                    Rect rect = item.visibleBounds();
                    if (item.isSelected() && inlineTexts.contains(item.getText())) {
                        // The inline label starts 60 px left of the item, but no further left than
                        // 20 px inside the window's left edge (windowRight - windowWidth).
                        // Example: item left 100, window 0..1000: max(40, 20) gives 40.
                        int left = Math.max(rect.left - 60, item.windowRight - item.windowWidth + 20);
                        int color = nightMode ? NIGHT_SELECTED_COLOR : DAY_SELECTED_COLOR;
                        // 8388629 is END | CENTER_VERTICAL; the label is one line at 17 px in the
                        // selected colour.
                        ItemLayoutInfo label = new ItemLayoutInfo(NavStyle.LABEL,
                                new Rect(left, rect.top, rect.right, rect.bottom), translation,
                                17.0F, 1, 8388629, false, style.getPrimaryColor(), color, color, rect.height(),
                                false, 0, 0, 0, 0, false, 0, 0.0F, false, 1044480);
                        placement = new Placement(item.getText(), label.bounds, true, false, label, false, null, 96);
                    } else {
                        boolean fills = item.isSelected() && item.windowWidth > 0
                                && rect.width() >= item.windowWidth * 0.95F;
                        if (item.isSelected() && !fills && !multiLineTexts.contains(item.getText())) {
                            // Selected items grow right to min(2 x width, 420) but at least their
                            // width, never past rightLimit or 20 px inside the window (less 4),
                            // and never narrower than before. Example: left 100, width 150, limits
                            // 900: right is min(400, 896) = 400.
                            int maxRight = Math.min(item.getRightLimit(), item.windowRight - 20);
                            int left = rect.left;
                            int right = Math.max(rect.width(), Math.min(rect.width() * 2, 420)) + left;
                            rect = new Rect(rect.left, rect.top, Math.max(rect.right, Math.min(right, maxRight - 4)),
                                    rect.bottom);
                        }
                        placement = new Placement(item.getText(), rect, item.isSelected(), fills, null, false,
                                translation, 32);
                    }
                } else {
                    // Other items of those two packages get a themed layout; selected ones take
                    // the selected colour.
                    LayoutStyle itemStyle;
                    if (item.isSelected()) {
                        itemStyle = ItemThemeFactory.copyWithColor(style,
                                nightMode ? NIGHT_SELECTED_COLOR : DAY_SELECTED_COLOR);
                    } else {
                        itemStyle = style;
                    }
                    ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createItem(item, translation, itemStyle, paint,
                            widthPixels, Integer.MAX_VALUE);
                    if (layoutItem == null) {
                        continue;
                    }
                    placement = new Placement(item.getText(), layoutItem.bounds, false, false, layoutItem, false,
                            null, 96);
                }
            } else {
                // systemui items not caught above get a themed layout with no width limit.
                ItemLayoutInfo layoutItem = ItemThemeFactory.INSTANCE.createItem(item, translation, style, paint,
                        widthPixels, Integer.MAX_VALUE);
                if (layoutItem == null) {
                    continue;
                }
                placement = new Placement(item.getText(), layoutItem.bounds, false, false, layoutItem, false,
                        null, 96);
            }
            placements.add(placement);
        }
        // Plain placements, with no layout, go through layoutBlock below; the others only get
        // their label sizes clamped together.
        ArrayList textPlacements = new ArrayList<>();
        for (Object element : placements) {
            if (((Placement) element).layoutInfo == null) {
                textPlacements.add(element);
            }
        }
        ArrayList layoutItems = new ArrayList<>();
        for (Object element : placements) {
            ItemLayoutInfo layoutItem = ((Placement) element).layoutInfo;
            if (layoutItem != null) {
                layoutItems.add(layoutItem);
            }
        }
        ItemThemeFactory.clampLabelSizes(layoutItems);
        // The widest plain placement per height becomes the width budget of each placement of that
        // height in layoutBlock.
        LinkedHashMap placementsByHeight = new LinkedHashMap<>();
        for (Object element : textPlacements) {
            Integer height = ((Placement) element).bounds.height();
            Object group = placementsByHeight.get(height);
            if (group == null) {
                group = new ArrayList<>();
                placementsByHeight.put(height, group);
            }
            ((List) group).add(element);
        }
        Map maxWidthByHeight = new LinkedHashMap<>(MapUtils.mapCapacity(placementsByHeight.size()));
        for (Map.Entry entry : (Set<Map.Entry>) placementsByHeight.entrySet()) {
            Object key = entry.getKey();
            Iterable value = (List) entry.getValue();
            ArrayList widths = new ArrayList<>(CollectionUtils.sizeOrDefault(value));
            for (Placement placement : (Iterable<Placement>) value) {
                widths.add(Integer.valueOf(placement.bounds.width()));
            }
            maxWidthByHeight.put(key, (Integer) IterableUtils.max(widths));
        }
        // The whole cache is dropped once it holds more than 600 entries, not trimmed.
        if (this.textFitCache.size() > 600) {
            this.textFitCache.clear();
        }
        // Sorted by KeySelector 13, then 14; this order decides which TextView of a text each
        // placement gets.
        List sorted = IterableUtils.sortedWith(placements, ComparatorUtils.compareBy(new KeySelector(13), new KeySelector(14)));
        for (Placement placement : (List<Placement>) sorted) {
            if (placement.layoutInfo == null) {
                Rect bounds = placement.bounds;
                int maxWidth = ((Number) CollectionUtils.getValue(maxWidthByHeight, bounds.height())).intValue();
                String text = placement.getLabel();
                // Without a preset label, the original text is translated here.
                if (text == null) {
                    text = translate(placement.tag);
                }
                // The key includes the width budget, so the same text in a group of another width
                // is fitted again.
                String cacheKey = placement.tag + "|" + text + "|" + bounds.width() + "x" + bounds.height() + "|" + maxWidth;
                HashMap cache = this.textFitCache;
                Object fit = cache.get(cacheKey);
                if (fit == null) {
                    fit = layoutBlock(placement.tag, bounds, maxWidth, text, paint);
                    cache.put(cacheKey, fit);
                }
                // The cached fit is copied with this placement's bounds and flags, since one fit
                // can serve several placements.
                placement.setListener(TextFit.copyWith((TextFit) fit, bounds, placement.isEnabled(), placement.isVisible()));
            }
        }
        ArrayList blocks = new ArrayList<>(CollectionUtils.sizeOrDefault(sorted));
        for (Placement placement : (List<Placement>) sorted) {
            blocks.add(WordTableLoader.pairOf(placement.tag, placement.bounds));
        }
        // Positions of this pass drive scroll detection and may post a redraw.
        updateBlocks(blocks);
        ArrayList fits = new ArrayList<>();
        for (Object element : textPlacements) {
            TextFit fit = ((Placement) element).listener;
            if (fit != null) {
                fits.add(fit);
            }
        }
        ArrayList unselectedFits = new ArrayList<>();
        for (Object element : fits) {
            // Fits that are not one-line; they are grouped by height to share a size.
            if (!((TextFit) element).oneLine) {
                unselectedFits.add(element);
            }
        }
        LinkedHashMap fitsByHeight = new LinkedHashMap<>();
        for (Object element : unselectedFits) {
            Integer height = ((TextFit) element).rect.height();
            Object group = fitsByHeight.get(height);
            if (group == null) {
                group = new ArrayList<>();
                fitsByHeight.put(height, group);
            }
            ((List) group).add(element);
        }
        // Texts of the same height share the smallest fitted size
        Map minSizeByHeight = new LinkedHashMap<>(MapUtils.mapCapacity(fitsByHeight.size()));
        for (Map.Entry entry : (Set<Map.Entry>) fitsByHeight.entrySet()) {
            Object key = entry.getKey();
            Iterator fitIterator = ((List) entry.getValue()).iterator();
            if (!fitIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            float minSize = ((TextFit) fitIterator.next()).size;
            while (fitIterator.hasNext()) {
                minSize = Math.min(minSize, ((TextFit) fitIterator.next()).size);
            }
            minSizeByHeight.put(key, minSize);
        }
        int textColor;
        if (nightMode) {
            textColor = NIGHT_TEXT_COLOR;
        } else {
            textColor = DAY_TEXT_COLOR;
        }
        // Flat background colour of plain texts in the current theme.
        int secondaryColor = nightMode ? NIGHT_SECONDARY_COLOR : DAY_SECONDARY_COLOR;
        // Placements grouped by original text in sorted order; the nth placement of a text reuses
        // that text's nth stored view.
        LinkedHashMap placementsByText = new LinkedHashMap<>();
        for (Object element : sorted) {
            String text = ((Placement) element).tag;
            Object group = placementsByText.get(text);
            if (group == null) {
                group = new ArrayList<>();
                placementsByText.put(text, group);
            }
            ((List) group).add(element);
        }
        for (Map.Entry entry : (Set<Map.Entry>) placementsByText.entrySet()) {
            String key = (String) entry.getKey();
            List group = (List) entry.getValue();
            LinkedHashMap views = this.viewsByText;
            Object existing = views.get(key);
            if (existing == null) {
                existing = new ArrayList<>();
                views.put(key, existing);
            }
            List textViews = (List) existing;
            int index = 0;
            for (Object element : group) {
                Placement placement = (Placement) element;
                TextView view;
                // Views are reused by position and created only when this pass has more
                // occurrences of the text than before.
                if (index < textViews.size()) {
                    view = (TextView) textViews.get(index);
                } else {
                    view = createTextView();
                    textViews.add(view);
                }
                ItemLayoutInfo layoutItem = placement.layoutInfo;
                if (layoutItem != null) {
                    applyOverlayStyle(view, layoutItem);
                } else {
                    // Clears applyOverlayStyle's key, so a view that later returns to a styled
                    // placement is fully restyled.
                    view.setTag(null);
                    TextFit fit = placement.listener;
                    // Two-line fits that are not paragraphs take the group's smallest size so
                    // labels of one height match; one-line and paragraph fits keep their own.
                    // Example: sizes 22 and 19 at height 40 both show at 19.
                    float size = !fit.oneLine && !fit.paragraph
                            ? ((Number) CollectionUtils.getValue(minSizeByHeight, Integer.valueOf(fit.rect.height()))).floatValue()
                            : fit.size;
                    Float offset = (Float) textSizeOffsets.get(fit.getOriginal());
                    float textSize = Checks.normalizeSize(size + (offset != null ? offset.floatValue() : 0.0F));
                    Integer extra = (Integer) extraSpacing.get(fit.getOriginal());
                    // Left indent is 0.55 x text size x the per-text factor, 0 without one.
                    // Example: size 20 with factor 2 gives 22 px.
                    float spacing = 0.55F * textSize * (extra != null ? extra.intValue() : 0);
                    int color;
                    // Text colour: multiLineTexts take the highlight colour at night and the
                    // accent or default colour by day, dialog texts the selected colour, others
                    // the theme text colour.
                    if (multiLineTexts.contains(fit.getOriginal())) {
                        if (nightMode) {
                            color = NIGHT_HIGHLIGHT_COLOR;
                        } else if (accentTexts.contains(fit.getOriginal())) {
                            color = DAY_ACCENT_COLOR;
                        } else {
                            color = textColor;
                        }
                    } else if (fit.isInDialog()) {
                        color = nightMode ? NIGHT_SELECTED_COLOR : DAY_SELECTED_COLOR;
                    } else {
                        color = textColor;
                    }
                    styleTextView(view, fit.rect, fit.getText(), fit.oneLine, fit.paragraph, textSize, spacing, paint,
                            secondaryColor, color, boldTexts.contains(fit.getOriginal()), fit.getParagraphHeight(),
                            multiLineTexts.contains(fit.getOriginal()), accentTexts.contains(fit.getOriginal()), fit.isCenterText());
                }
                // New views are added invisible; unselected ones fade in over 80 ms, selected ones
                // wait in pendingFades.
                if (view.getParent() == null) {
                    view.setAlpha(0.0F);
                    ViewGroup root = this.overlayContainer;
                    if (root == null) {
                        Checks.throwUninitialized("container");
                        throw null;
                    }
                    root.addView(view);
                    if (placement.selected) {
                        pendingFades.put(view, uptimeMillis);
                    } else {
                        view.animate().alpha(1.0F).setDuration(80L).start();
                    }
                } else {
                    Number fadeStart = (Long) pendingFades.get(view);
                    if (fadeStart != null) {
                        long start = fadeStart.longValue();
                        // A waiting view fades in once it is no longer selected or has waited 350
                        // ms.
                        if (!placement.selected || uptimeMillis - start >= 350L) {
                            pendingFades.remove(view);
                            view.animate().alpha(1.0F).setDuration(80L).start();
                        }
                    }
                }
                index++;
            }
            // Views beyond this pass's count for the text are removed from the end.
            while (textViews.size() > group.size()) {
                View view = (TextView) textViews.remove(textViews.size() - 1);
                view.animate().cancel();
                pendingFades.remove(view);
                ViewGroup root = this.overlayContainer;
                if (root == null) {
                    Checks.throwUninitialized("container");
                    throw null;
                }
                root.removeView(view);
            }
        }
        // Texts missing from this pass lose all their views.
        for (String key : (Set<String>) SetUtils.minus(this.viewsByText.keySet(), placementsByText.keySet())) {
            Iterable staleViews = (List) this.viewsByText.remove(key);
            if (staleViews != null) {
                Iterator viewIterator = staleViews.iterator();
                while (viewIterator.hasNext()) {
                    View view = (TextView) viewIterator.next();
                    view.animate().cancel();
                    pendingFades.remove(view);
                    ViewGroup root = this.overlayContainer;
                    if (root == null) {
                        Checks.throwUninitialized("container");
                        throw null;
                    }
                    root.removeView(view);
                }
            }
        }
        // One delayed fade task at a time, 350 ms out, to release views still waiting in
        // pendingFades.
        if (!pendingFades.isEmpty() && !fadeScheduled) {
            fadeScheduled = true;
            this.mainHandler.postDelayed(new OverlayTask(this, 5), 350L);
        }
        // Replaced every pass, so only blocks of the latest pass await sampling.
        layoutCacheEntries = sampleEntries;
        // Sampling is requested when no sampling is busy, or anyway when rescanPending is set.
        if (needsSampling && (!busy.get() || rescanPending)) {
            scheduleRefresh();
        }
    }

    /**
     * Posts one OverlayTask with mode 2 on the worker thread, at least 40 ms after lastUpdateTime.
     * Does nothing before onCreate sets workerHandler, after onDestroy clears running, or while an
     * update is still pending.
     */
    public final void scheduleUpdate() {
        Handler handler = this.workerHandler;
        if (handler != null && running && updatePending.compareAndSet(false, true)) {
            // Keep at least 40 ms between updates
            long delay = 40L - (SystemClock.uptimeMillis() - lastUpdateTime);
            // A negative wait means the spacing has passed, so the task runs at once. Example:
            // last update 15 ms ago gives 25 ms; 50 ms ago gives 0.
            long clampedDelay = delay < 0L ? 0L : delay;
            handler.postDelayed(new OverlayTask(this, 2), clampedDelay);
        }
    }
}
