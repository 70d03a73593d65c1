/*
 * Static helpers that read and set the checked RadioButton of a RadioGroup by position, tag or
 * text, plus one that checks CheckBoxes whose tags appear in a string. Positions count only
 * RadioButton children, so other views in the group, such as labels or dividers, are skipped both
 * when reading and when setting. Reads go through getCheckedRadioButtonId and findViewById, and
 * writes call setChecked on the buttons themselves.
 */
package com.velmeria.amj.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioGroupHelper {
    //获取对应RadioGroup选择的RadioButton的index
    public static int getRadioGroupCheck(RadioGroup rg) {
        // count holds how many non-RadioButton children came before, and subtracting it turns the
        // child index into a RadioButton-only position. Example: children [TextView, RadioA,
        // RadioB checked] give i=2 and count=1, so the result is 1.
        int count = 0;
        for (int i = 0; i < rg.getChildCount(); i++) {
            View view = rg.getChildAt(i);
            if (view instanceof RadioButton) {
                if (view.getId() == rg.getCheckedRadioButtonId()) {
                    return i - count;
                }
            } else {
                count++;
            }
        }
        // Reached when no RadioButton child has the checked id, which includes the case where
        // nothing is checked.
        return -1;
    }

    //获取对应RadioGroup选择的RadioButton的Tag
    public static Object getRadioGroupCheckByTag(RadioGroup rg) {
        View check = rg.findViewById(rg.getCheckedRadioButtonId());
        // Null both when nothing is checked and when the checked button carries no tag.
        return check != null ? check.getTag() : null;
    }

    //获取对应RadioGroup选择的RadioButton的Text
    public static String getRadioGroupCheckByText(RadioGroup rg) {
        View check = rg.findViewById(rg.getCheckedRadioButtonId());
        // A checked button that is disabled yields null, the same as having no selection.
        if (check != null && check instanceof CompoundButton && check.isEnabled()) {
            return (String) ((CompoundButton) check).getText();
        }
        return null;
    }

    //设置指定RadioGroup选择的RadioButton
    public static void setRadioGroupCheck(RadioGroup rg, String text) {
        // A null text clears the current selection instead of searching.
        if (text == null) {
            RadioButton c = rg.findViewById(rg.getCheckedRadioButtonId());
            if (c != null) {
                c.setChecked(false);
            }
        } else {
            for (int i = 0; i < rg.getChildCount(); i++) {
                View view = rg.getChildAt(i);
                if (view instanceof RadioButton) {
                    RadioButton c = (RadioButton) view;
                    // String.equals is compared against the button's CharSequence text, so only
                    // text held as an equal String matches. Each matching button is checked in
                    // turn, and with no match the selection is left unchanged.
                    if (text.equals(c.getText())) {
                        c.setChecked(true);
                    }
                }
            }
        }
    }

    //按RadioButton的位置设置选中项，-1表示取消当前选中
    public static RadioButton setRadioGroupCheck(RadioGroup rg, int checkPos) {
        // -1 clears the current selection and returns null.
        if (checkPos == -1) {
            RadioButton c = rg.findViewById(rg.getCheckedRadioButtonId());
            if (c != null) {
                c.setChecked(false);
            }
            return null;
        }
        // Starting at -1 makes the first RadioButton position 0. Example: checkPos 1 with
        // [TextView, A, B] gives A=0 and B=1, so B is checked and returned.
        int count = -1;
        for (int i = 0; i < rg.getChildCount(); i++) {
            View view = rg.getChildAt(i);
            if (view instanceof RadioButton) {
                count++;
                if (count == checkPos) {
                    RadioButton c = (RadioButton) view;
                    c.setChecked(true);
                   return c;
                }
            }
        }
        // Null when checkPos is past the last RadioButton, or is negative and not -1.
        return null;
    }

    //根据Tag选中RadioGroup中对应的RadioButton
    public static void initRadioGroupByTag(RadioGroup radioGroup, String tag) {
        // A null or empty tag leaves the group unchanged.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (view != null && view instanceof RadioButton) {
                // Each RadioButton met before a match must have a tag, because getTag().toString()
                // is called on it.
                String checkStr = view.getTag().toString();
                if (tag.equals(checkStr)) {
                    ((RadioButton) view).setChecked(true);
                    // Only the first RadioButton with a matching tag is checked.
                    break;
                }
            }
        }
    }

    //选中Tag包含在types中的CheckBox
    public static void initCheckBoxByTag(String types, CheckBox... checkBoxArr) {
        if (TextUtils.isEmpty(types)) {
            return;
        }
        for (int i = 0; i < checkBoxArr.length; i++) {
            // The match is by substring, so a tag "1" matches types "12". Boxes whose tags do not
            // match are left as they are, not unchecked.
            if (types.contains(checkBoxArr[i].getTag().toString())) {
                checkBoxArr[i].setChecked(true);
            }
        }
    }
}
