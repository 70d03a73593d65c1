/*
 * Small helpers for EditText and the soft keyboard.
 */
package com.velmeria.amj.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditUtils {

    /**
     * 设置文字，光标移到末尾
     */
    public static void cursorFollow(EditText editText, String text) {
        editText.setText(text);
        // The caret goes after the last character; for "abc" the selection index is 3.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard against, so
        // nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
