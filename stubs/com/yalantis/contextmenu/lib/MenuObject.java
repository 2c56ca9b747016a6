// Stand-in for the context-menu library (see ContextMenuDialogFragment): one menu row.
package com.yalantis.contextmenu.lib;

public class MenuObject {
    final String title;
    int resource;
    int bgColor;
    int dividerColor;

    public MenuObject(String title) {
        this.title = title;
    }

    /** The row's icon, a drawable resource. */
    public void setResource(int resource) {
        this.resource = resource;
    }

    /** The row's background, a colour. */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /** The colour resource of the divider above the row and of the row's title. */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }
}
