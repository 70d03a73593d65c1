package com.velmeria.amj.others;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmeria.amj.R;
import com.velmeria.amj.framework.EAdapter;
import com.velmeria.amj.framework.EViewHolder;
import com.velmeria.amj.framework.RecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private EAdapter<String> names() {
        return new EAdapter<String>(new ArrayList<>(Arrays.asList("雾港谜案", "星际边境")), context, R.layout.item_iqy_video) {
            @Override
            public void setView(EViewHolder holder, String name, int position, View view, ViewGroup parent) {
                ((TextView) holder.getViewById(R.id.tv_iqy_name)).setText(name);
            }
        };
    }

    @Test
    public void getItemIsNullFromTheCountOn() {
        EAdapter<String> list = names();
        assertEquals("星际边境", list.getItem(1));
        assertNull(list.getItem(2));
        assertNull(list.getItem(3));

        RecyclerAdapter<String> rows = new RecyclerAdapter<String>(context, new ArrayList<>(Arrays.asList("雾港谜案"))) {
            @Override
            protected int onCreateViewLayoutID(int viewType) {
                return R.layout.item_iqy_video;
            }

            @Override
            public void onSetView(EViewHolder holder, String name, int position) {
            }
        };
        assertEquals("雾港谜案", rows.getItem(0));
        assertNull(rows.getItem(1));
        rows.clear();
        assertNull(rows.getItem(0));
    }

    @Test
    public void listRowsReuseTheirConvertViewUnlessToldNotTo() {
        EAdapter<String> list = names();
        FrameLayout parent = new FrameLayout(context);
        View row = list.getView(0, null, parent);
        assertSame(row, list.getView(1, row, parent));
        assertEquals("星际边境", ((TextView) row.findViewById(R.id.tv_iqy_name)).getText().toString());

        list.setHolderFuYong(true);
        View fresh = list.getView(0, row, parent);
        assertNotSame(row, fresh);
        assertEquals("雾港谜案", ((TextView) fresh.findViewById(R.id.tv_iqy_name)).getText().toString());
        assertEquals("星际边境", ((TextView) row.findViewById(R.id.tv_iqy_name)).getText().toString());
    }
}
