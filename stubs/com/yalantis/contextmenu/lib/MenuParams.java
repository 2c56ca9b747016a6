// Stand-in for the context-menu library (see ContextMenuDialogFragment): how the menu looks.
package com.yalantis.contextmenu.lib;

import java.util.List;

public class MenuParams {
    int actionBarSize;
    List<MenuObject> menuObjects;
    boolean closableOutside;

    /** The height of each row, in pixels. */
    public void setActionBarSize(int actionBarSize) {
        this.actionBarSize = actionBarSize;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = menuObjects;
    }

    public void setClosableOutside(boolean closableOutside) {
        this.closableOutside = closableOutside;
    }
}
