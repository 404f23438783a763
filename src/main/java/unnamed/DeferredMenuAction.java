package unnamed;

/**
 * Runnable that performs a menu item's action later, outside the caller's frame.
 */
public final class DeferredMenuAction implements Runnable {
    public final MessageTarget host;
    public final CurveBinding menuRef;
    public final CollapsibleItem item;
    public final ActionMode2 invoker;

    /**
     * @param host    Хост, target которого — MenuHost
     * @param menuRef Ссылка на меню, может быть null
     * @param item    Пункт меню
     * @param invoker Объект, вызываемый для пункта с подменю
     */
    public DeferredMenuAction(MessageTarget host, CurveBinding menuRef,
                              CollapsibleItem item, ActionMode2 invoker) {
        this.host = host;
        this.menuRef = menuRef;
        this.item = item;
        this.invoker = invoker;
    }

    @Override
    public final void run() {
        // 1. Получаем target (MenuHost) через MessageTarget
        MenuHost menuHost = (MenuHost) host.target;

        // 2. Вызываем действие в ActionHandler, если menuRef задан
        if (menuRef != null) {
            // inMenuCall is true only while apply(false) runs.
            menuHost.inMenuCall = true;
            ActionMode2 ah = menuRef.profile;
            ah.apply(false);
            menuHost.inMenuCall = false;
        }

        // 3. Проверяем свойства элемента
        if (item.isEnabled()) {
            if (item.hasSubMenu()) {
                // Элемент включён и имеет подменю — вызываем invoker с кодом 4
                invoker.invoke(item, null, 4);
            }
        }
    }
}
