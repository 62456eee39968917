package com.by.yuquan.app.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.by.yuquan.app.R;

import java.util.LinkedList;

/**
 * A single-choice list of sort options dropped below a sort bar over a shade down to the screen's bottom. Choosing
 * an option checks it alone and reports its index; a tap on the shade (or outside) closes the popup.
 */
public class AutoPopupCheckboxView extends PopupWindow {
    public interface OnpopupWindowClick {
        void click(int i);
    }

    private final int height;
    private final LinkedList<SortModel> list;
    private final LinearLayout options;
    private OnpopupWindowClick clickListener;

    public AutoPopupCheckboxView(Context context, int width, int height, LinkedList<SortModel> list) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_auto_checkbox, null), width, height, true);
        this.height = height;
        this.list = list;
        options = getContentView().findViewById(R.id.popup_options);
        getContentView().setOnClickListener(v -> dismiss());
    }

    public void setClickListener(OnpopupWindowClick clickListener) {
        this.clickListener = clickListener;
    }

    /** Whether there is anything to choose. */
    public boolean isSwitch() {
        return !list.isEmpty();
    }

    public void show(View anchor) {
        options.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CheckedTextView row = (CheckedTextView) LayoutInflater.from(anchor.getContext())
                    .inflate(R.layout.item_popup_checkbox, options, false);
            row.setText(list.get(i).getName());
            row.setChecked(list.get(i).isChecked());
            final int index = i;
            row.setOnClickListener(v -> choose(index));
            options.addView(row);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        setHeight(height - location[1] - anchor.getHeight());
        showAsDropDown(anchor);
    }

    private void choose(int index) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == index);
            ((CheckedTextView) options.getChildAt(i)).setChecked(i == index);
        }
        if (clickListener != null) {
            clickListener.click(index);
        }
    }
}
