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

/**
 * Сервис оверлея перевода.
 */
public final class TranslationOverlayService extends Service {

    /**
     * Volatile, so a thread reading this reference sees the most recently published service
     * object. It is null until assigned, so every reader needs a null check. While set, the static
     * reference keeps that service object reachable, and a read can return an object whose
     * onDestroy has already run unless the field is cleared at that point.
     */
    public static volatile TranslationOverlayService instance;
    /**
     * Built from a fixed two-element array at class initialization. Set membership uses
     * String.equals, so a lookup must use the exact package name, including case.
     */
    public static final Set huaweiPackages = SetOperations.setOf(new String[]{"com.huawei.hibaic.adshmiic", "com.huawei.maps.car.app"});
    /**
     * Static final fixes only the reference; the set's contents stay mutable. Being static, the
     * contents belong to the class rather than to a service object, so they survive the service
     * being destroyed and recreated in the same process. LinkedHashSet iterates in first-insertion
     * order, and adding an element already present neither duplicates it nor moves it.
     */
    public static final LinkedHashSet registeredPackages;
    /**
     * Like registeredPackages, it is assigned once at class initialization and shared by every
     * service object. The raw Set type leaves element types unchecked by the compiler, so a
     * non-String entry fails only where it is cast.
     */
    public static final Set excludedPackages;
    /**
     * Nothing in these declarations keeps includedPackages and excludedPackages disjoint, so one
     * package may appear in both.
     */
    public static final Set includedPackages;
    /**
     * These colors are static final with no initializer, so each is assigned exactly once during
     * class initialization. They are not compile-time constants, so other classes read the value
     * at run time rather than inlining a copy. Recompiling this class alone therefore changes what
     * callers see.
     */
    public static final int overlayBackgroundColor;
    public static final int overlayTextColor;
    public static final int overlayBorderColor;
    public static final int highlightColor;
    public static final int dimColor;
    public static final int accentColor;
    public static final int shadowColor;
    public static final int hintColor;
    public static final int errorColor;
    public static final int debugColor;

    // UI элементы оверлея
    public WindowManager windowManager;
    /**
     * Android views may be created, changed or removed only on the main thread. Work running on
     * workerHandler has to go back through handler, whose looper is the main one, before it
     * touches this container.
     */
    public FrameLayout overlayContainer;

    // Управление сервисом
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a stop requested on one thread is seen by a loop or callback on another without
     * a lock. It only publishes the value: checking running and then doing the work can still race
     * with a concurrent change.
     */
    public volatile boolean running;
    /**
     * Plain boolean with no cross-thread guarantee. It stays accurate only if it is read and
     * written on the same thread that adds and removes the overlay.
     */
    public boolean isShowing;
    /**
     * A HandlerThread has a Looper only after start(). getLooper() blocks until that looper is
     * ready and returns null if the thread is not alive, so workerHandler can be built only after
     * this thread is started.
     */
    public HandlerThread workerThread;
    /**
     * Bound to the looper it was built with. Once that looper quits, post calls return false and
     * the runnable is dropped, so this handler has to be rebuilt together with any new
     * workerThread.
     */
    public Handler workerHandler;
    /**
     * With an AtomicBoolean, one thread can move the flag from false to true with compareAndSet
     * while every other thread sees that it lost the race. A check-then-set on a plain boolean
     * could let two threads both see false and both proceed. It starts false on every new service
     * object.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Volatile, so another thread always sees this value whole and up to date. The Java memory
     * model makes reads and writes of a volatile long atomic, while a plain long can be seen
     * half-written on some 32-bit platforms. Volatile does not make a read-modify-write such as +=
     * atomic.
     */
    public volatile long lastRequestTime;
    /**
     * Same rule as lastRequestTime: the write is atomic and visible at once. Comparing it and then
     * storing a new value is two steps that another thread can interleave.
     */
    public volatile long lastActionTime;
    /**
     * Volatile makes each write visible at once, and int writes are atomic anyway. An update that
     * reads the old value first, such as currentScreen++, is still two separate steps.
     */
    public volatile int currentScreen;
    /**
     * Starts true, so a freshly created service object counts as enabled until something writes
     * false. Volatile lets a toggle from any thread take effect on the next read.
     */
    public volatile boolean enabled = true;
    /**
     * Plain long, unlike lastRequestTime. A write from one thread is not guaranteed to be visible
     * to another and may tear on 32-bit platforms. It stays consistent only when every read and
     * write happens on one thread, such as the main looper behind handler.
     */
    public long lastChangeMs;
    /**
     * Starts as the empty string rather than null, so lastText.equals(...) can be called before
     * the first real value arrives.
     */
    public String lastText = "";
    /**
     * Null until assigned. Comparisons should be written as name.equals(currentPackage) or
     * Objects.equals so the null start does not throw.
     */
    public String currentPackage;
    /**
     * LinkedHashMap iterates in insertion order, and putting a key that is already present
     * replaces its value without moving the entry. It is not synchronized, so all access has to
     * stay on one thread. Structurally changing it while iterating throws
     * ConcurrentModificationException on a best-effort basis.
     */
    public final LinkedHashMap overlayViews = new LinkedHashMap<>();
    /**
     * HashMap gives no iteration order and no synchronization. It accepts a null key and null
     * values, so get returning null does not distinguish a missing key from a key mapped to null;
     * containsKey does.
     */
    public final HashMap cacheEntries = new HashMap<>();
    /**
     * Starts pointing at EmptyMaps.INSTANCE, one object that every other reader of that static
     * field also holds. New contents should be installed by assigning a fresh map to this field,
     * not by writing into the current one. The field is not volatile, so a map assigned on one
     * thread is reliably seen by another only after some other synchronization.
     */
    public Map screenTexts = EmptyMaps.INSTANCE;
    /**
     * Starts at 0 on each new service object. If it only ever grows by one, it wraps to a negative
     * value after 2,147,483,647 increments, and a plain greater-than comparison between two
     * versions breaks at that point.
     */
    public int layoutVersion;
    /**
     * Defaults to false. Being plain and non-volatile, a value written off the main thread is not
     * guaranteed to be seen there.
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

    /**
     * This field and the ones below start at their Java defaults (false, 0 or 0L) each time a
     * service object is created. None is volatile, so each must be read and written on a single
     * thread to stay consistent.
     */
    public boolean animating;
    public boolean suspended;
    /**
     * Starts at 0L. An elapsed time taken as now minus lastFadeMs before the first assignment is
     * therefore the full clock reading, e.g. 86,400,000 for a clock at 86,400,000, not a small
     * gap.
     */
    public long lastFadeMs;
    /**
     * An equal int hash does not prove equal content, because two different layouts can produce
     * the same hash. Only a differing hash proves a change.
     */
    public int layoutHash;
    /**
     * A deadline test written as now >= endTime is already true at the default 0L, so it passes
     * before any value has been set.
     */
    public long endTime;
    public boolean needsRelayout;
    public boolean touchActive;
    /**
     * An int counter wraps from 2,147,483,647 to -2,147,483,648. At one increment per frame and 60
     * frames per second that takes about 414 days. After the wrap, a % on the value can go
     * negative.
     */
    public int frameCount;
    public int commandType;
    /**
     * Same default-zero caveat as endTime: until assigned, it reads as a deadline that has already
     * passed.
     */
    public long deadline;
    /**
     * Also 0L by default, so any "past the deadline" check succeeds until a real value is stored.
     */
    public long hideDeadlineMs;
    public int screenReadCount;
    public long startedAtMs;
    public long lastDrawMs;
    /**
     * Volatile makes each single write atomic and visible at once. A compound step such as "set
     * only if still zero" can still interleave with a write from another thread between the check
     * and the store.
     */
    public volatile int pendingCommand;
    /**
     * Volatile does not make clickCount++ atomic. If two threads both read 5, both write 6 and one
     * click is lost.
     */
    public volatile int clickCount;
    /**
     * Same lost-update rule as clickCount. An increment racing a decrement can leave the count off
     * by one, and nothing in this declaration stops it from going below zero.
     */
    public volatile int pendingRequests;
    public int colorCount;
    /**
     * An average taken as screenReadTotalMs / screenReadCount is long integer division: it drops
     * the remainder (1000 / 3 = 333) and throws ArithmeticException when the count is 0.
     */
    public long screenReadTotalMs;
    /**
     * Same rules as screenReadTotalMs for an average taken over colorCount: the remainder is
     * truncated and a zero count throws.
     */
    public long colorTotalMs;
    /**
     * Starts at 0L and shows 0 until a larger value is stored. With non-negative durations, a
     * Math.max update needs no special case for the first sample.
     */
    public long colorMaxMs;
}
