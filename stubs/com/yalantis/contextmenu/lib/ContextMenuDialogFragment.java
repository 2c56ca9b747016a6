// Stand-in for the Yalantis context-menu library, which isn't served here: a dialog that lists
// the menu objects, one row each at the action bar size, and on a tap tells the listener the
// row's position and closes.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

/**
 * Builds a plain full-width dialog with one row per menu object in list order, each an icon square
 * of the action bar size beside its title, and a one-pixel divider above every row but the first.
 * A tap reports the row's position and dismisses. The library's animated unfolding of the rows is
 * absent.
 */
public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = "ContextMenuDialogFragment";

    private MenuParams menuParams;
    private OnMenuItemClickListener itemClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        fragment.menuParams = menuParams;
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int position = 0; position < menuParams.menuObjects.size(); position++) {
            MenuObject menuObject = menuParams.menuObjects.get(position);
            LinearLayout row = new LinearLayout(requireContext());
            row.setBackgroundColor(menuObject.bgColor);
            ImageView icon = new ImageView(requireContext());
            icon.setImageResource(menuObject.resource);
            icon.setPadding(menuParams.actionBarSize / 4, menuParams.actionBarSize / 4, menuParams.actionBarSize / 4, menuParams.actionBarSize / 4);
            row.addView(icon, menuParams.actionBarSize, menuParams.actionBarSize);
            TextView title = new TextView(requireContext());
            title.setText(menuObject.title);
            title.setTextColor(ContextCompat.getColor(requireContext(), menuObject.dividerColor));
            title.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(title, new LinearLayout.LayoutParams(0, menuParams.actionBarSize, 1));
            final int clicked = position;
            row.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onMenuItemClick(view, clicked);
                }
                dismiss();
            });
            if (position > 0) {
                View divider = new View(requireContext());
                divider.setBackgroundColor(ContextCompat.getColor(requireContext(), menuObject.dividerColor));
                list.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, menuParams.actionBarSize);
        }
        dialog.setContentView(list);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(menuParams.closableOutside);
        return dialog;
    }
}
