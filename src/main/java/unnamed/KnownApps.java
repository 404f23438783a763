/*
 * Holds fixed catalogs of recommended apps, each with a package name, display label, short
 * description and, for some, a download page and an ApkFile describing the installer. It also
 * reports how many entries of the first catalog are installed. Static fields initialize in text
 * order, so SHIZUKU has to stay above NAVIGATION_APPS: that list's Shizuku entry reads the field,
 * and it would see null if the order were swapped. Both lists are built once, when the class
 * loads.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Полезные приложения и откуда их ставить.
 */
public abstract class KnownApps {

    /** Установочный файл Shizuku с GitHub. */
    public static final ApkFile SHIZUKU = new ApkFile(
            "https://github.com/RikkaApps/Shizuku/releases/download/v13.6.0/shizuku-v13.6.0.r1086.2650830c-release.apk",
            "GitHub (RikkaApps)", 3,
            "6e273ab0e991c4e79bc8b1bbb9b9dd739ccac1a8712a541a214078886b7b790f",
            10_485_760L, 16);

    /**
     * Entries appear in two constructor shapes here: null in the fourth position with a trailing
     * number, or a source kind, download page and ApkFile. The first shape supplies no installer.
     */
    public static final List<AppInfo> NAVIGATION_APPS = ArrayUtils.asList(new AppInfo[]{
            new AppInfo(
                    "ru.yandex.yandexnavi",
                    "Яндекс Навигатор",
                    "Маршруты и пробки; нужен для карты на приборке и подсказок на стекле",
                    null, 56),
            new AppInfo(
                    "ru.yandex.yandexmaps",
                    "Яндекс Карты",
                    "Карты, поиск мест, общественный транспорт",
                    null, 56),
            new AppInfo(
                    "ru.yandex.music",
                    "Яндекс Музыка",
                    "Музыка и подкасты; голосом «включи музыку»",
                    null, 56),
            new AppInfo(
                    "com.yandex.huawei.alice",
                    "Алиса",
                    "Голосовой помощник Яндекса (нужен интернет)",
                    null, 56),
            new AppInfo(
                    "com.yandex.browser",
                    "Яндекс Браузер",
                    "Открывает ссылки, например на магазин запчастей",
                    null, 56),
            new AppInfo(
                    "ru.yandex.androidkeyboard",
                    "Яндекс Клавиатура",
                    "Русская раскладка и голосовой ввод",
                    null, 56),
            new AppInfo(
                    "ru.kinopoisk",
                    "Кинопоиск",
                    "Фильмы и сериалы на стоянке и во время зарядки",
                    null, 56),
            new AppInfo(
                    "ru.rutube.app",
                    "RUTUBE",
                    "Видео",
                    null, 56),
            new AppInfo(
                    "com.vk.vkvideo",
                    "VK Видео",
                    "Видео ВКонтакте",
                    null, 56),
            new AppInfo(
                    "air.StrelkaHUDFREE",
                    "Стрелка",
                    "Антирадар: камеры и ограничения скорости",
                    null, 56),
            new AppInfo(
                    "moe.shizuku.privileged.api",
                    "Shizuku",
                    "Нужен для связи с машиной; входит в приложение, ставится при «Настроить автоматически»",
                    SourceKind.GITHUB,
                    "https://github.com/RikkaApps/Shizuku/releases",
                    SHIZUKU),
            new AppInfo(
                    "io.github.muntashirakon.AppManager",
                    "App Manager",
                    "Управление приложениями (для продавца и опытных)",
                    SourceKind.GITHUB,
                    "https://github.com/MuntashirAkon/AppManager/releases",
                    new ApkFile(
                            "https://github.com/MuntashirAkon/AppManager/releases/download/v4.1.1/AppManager_v4.1.1.apk",
                            "GitHub (MuntashirAkon)", 27,
                            "2540d6d9352acd8b04d6210140630a380abb1bc46ad4745c89ad97603dee3c40",
                            62_914_560L, 16))
    });

    /**
     * Строка о том, сколько из полезных приложений стоит у пользователя.
     */
    public static String countInstalled(Set<String> installedPackages) {
        // An empty set gives a count of 0, and a null set throws NullPointerException at the
        // contains call.
        int count = 0;
        // Only list entries are checked against the set, so each app counts at most once, and
        // extra packages in the set never raise the count.
        for (AppInfo app : NAVIGATION_APPS) {
            if (installedPackages.contains(app.packageName)) {
                count++;
            }
        }
        // The total comes from the list size, not a constant, so it follows edits to the list.
        // With 12 entries, a set holding the Shizuku package and one unrelated package gives
        // "установлено 1 из 12".
        return "установлено " + count + " из " + NAVIGATION_APPS.size();
    }

    /** Магазин Huawei и его службы. */
    public static final List<AppInfo> PREINSTALLED_APPS = ArrayUtils.asList(new AppInfo[]{
            new AppInfo(
                    "com.huawei.appmarket",
                    "Huawei AppGallery",
                    "Магазин приложений: отсюда ставятся и обновляются приложения ниже",
                    new ApkFile(
                            "https://appgallery.cloud.huawei.com/appdl/C27162",
                            "сайт Huawei", 60,
                            null,
                            0L, 40),
                    24),
            new AppInfo(
                    "com.huawei.hwid",
                    "Службы Huawei (HMS Core)",
                    "AppGallery ставит их сам при первом запуске",
                    null, 56)
    });
}
