/*
 * Walks a view tree depth-first and stops at any view whose visibility is not VISIBLE, skipping
 * that view's whole subtree. texts collects the text of every visible TextView in pre-order,
 * leaving out EditText. find returns the first visible TextView whose text matches exactly, or
 * fails the test with the missing text in the message.
 */
package com.velmeria.amj.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * What the tests read from a screen: the texts shown, a view by its text.
 */
class Screens {

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Both INVISIBLE and GONE stop the walk here, so children of a hidden parent are never
        // read, whatever their own visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a subclass of TextView; it is excluded so that what the user typed is not
        // counted as shown text.
        if (view instanceof TextView && !(view instanceof EditText)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static TextView find(View view, String text) {
        TextView found = findIn(view, text);
        // The message names the text that was looked for, so a failure says what was missing.
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView findIn(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike collect, this check does not exclude EditText, so an input field holding exactly
        // that text can match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findIn(((ViewGroup) view).getChildAt(i), text);
                // The first match in pre-order wins, so the view nearer the top of the tree is
                // returned when two views show the same text.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
