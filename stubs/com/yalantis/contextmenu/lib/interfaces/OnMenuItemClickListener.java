// Stand-in for the context-menu library (see ContextMenuDialogFragment): told which row was tapped.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
