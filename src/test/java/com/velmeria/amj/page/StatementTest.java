/*
 * Opens StatementAvtivity once for each web_statement_key from 1 to 5 and checks the title and the
 * start of the body, then opens it with an unknown key and expects the layout's default texts. The
 * expected titles are built from UserModel's app name, and each kind value picks its entry from
 * arrays indexed by kind - 1.
 */
package com.velmeria.amj.page;

import android.content.Intent;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.StatementAvtivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /**
     * The kind reaches the activity as the int extra web_statement_key on an explicit intent.
     */
    private StatementAvtivity open(int kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementAvtivity.class);
        intent.putExtra("web_statement_key", kind);
        return Robolectric.buildActivity(StatementAvtivity.class, intent).setup().get();
    }

    private static String text(StatementAvtivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindShowsItsTitleAndText() {
        String appName = UserModel.getInstance().getAppName();
        String[] titles = {"用户协议", appName + "用户隐私政策", "免责声明", "版权声明", "播放问题解决建议"};
        // Kinds 2 and 3 have an empty prefix, so startsWith always passes for them and only the
        // length check applies.
        String[] starts = {"一、概述", "", "", "我们在此郑重声明", "因" + appName};
        // The kind maps to index kind - 1, so kind 4 is checked against titles[3] and starts[3].
        for (int kind = 1; kind <= 5; kind++) {
            StatementAvtivity activity = open(kind);
            assertEquals(titles[kind - 1], text(activity, R.id.tvTitle));
            // More than 50 characters shows that a full text was loaded and not a placeholder.
            assertTrue(text(activity, R.id.tvStatement).length() > 50);
            assertTrue(text(activity, R.id.tvStatement).startsWith(starts[kind - 1]));
        }
    }

    @Test
    public void otherKindsKeepTheLayoutDefaults() {
        StatementAvtivity activity = open(9);
        // Key 9 matches no known kind, so the title stays at the app_name string and the body at
        // its default text.
        assertEquals(appNameDefault(), text(activity, R.id.tvTitle));
        assertEquals("暂无内容", text(activity, R.id.tvStatement));
    }

    private static String appNameDefault() {
        return RuntimeEnvironment.getApplication().getString(R.string.app_name);
    }
}
