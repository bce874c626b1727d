package com.welravel.main.util;

import com.welravel.component.model.bean.MenuBean;
import com.welravel.component.util.GreenDaoManager;

/**
 * The red dot of the bottom bar's mine tab: shown while an item of mine's menu has its own.
 */
public class RedotUtils {

    private static final RedotUtils INSTANCE = new RedotUtils();

    public static RedotUtils getInstance() {
        return INSTANCE;
    }

    /** Whether the mine tab shows the dot, by the menu last stored. */
    public boolean updateBottomRedot() {
        for (MenuBean menu : GreenDaoManager.getInstance().getDaoSession().getMenuBeanDao().loadAll()) {
            if (menu.getRedDotStatus()) {
                return true;
            }
        }
        return false;
    }
}
