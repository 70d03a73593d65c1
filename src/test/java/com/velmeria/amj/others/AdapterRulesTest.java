/*
 * Covers the app's list adapters: EAdapter's getView with convert views, RecyclerAdapter's item
 * edits and its fixed holder, and AmjEpisodeAdapter's label styling. The adapters are built inline
 * over item_iqy_video rows. The RecyclerViews are measured and laid out by hand, so the rows read
 * back are the ones actually bound.
 */
package com.velmeria.amj.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.adapter.AmjEpisodeAdapter;
import com.velmeria.amj.framework.EAdapter;
import com.velmeria.amj.framework.EViewHolder;
import com.velmeria.amj.framework.RecyclerAdapter;
import com.velmeria.amj.framework.RecyclerViewHolder;
import com.velmeria.amj.page.activity.bean.MjEpisodeDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The names are bound into tv_iqy_name and held in a mutable copy of the list.
     */
    private EAdapter<String> names() {
        return new EAdapter<String>(new ArrayList<>(Arrays.asList("雾港谜案", "星际边境")), context, R.layout.item_iqy_video) {
            @Override
            public void setView(EViewHolder holder, String name, int position, View view, ViewGroup parent) {
                ((TextView) holder.getViewById(R.id.tv_iqy_name)).setText(name);
            }
        };
    }

    /**
     * Wrapped in an ArrayList because Arrays.asList alone is fixed-size, and clear, remove and
     * insert must work.
     */
    private RecyclerAdapter<String> rows(String... names) {
        return new RecyclerAdapter<String>(context, new ArrayList<>(Arrays.asList(names))) {
            @Override
            protected int onCreateViewLayoutID(int viewType) {
                return R.layout.item_iqy_video;
            }

            @Override
            public void onSetView(EViewHolder holder, String name, int position) {
                ((TextView) holder.getViewById(R.id.tv_iqy_name)).setText(name);
            }
        };
    }

    private RecyclerView list(RecyclerAdapter<String> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // No item animator, so rows that were removed or inserted are in their final places after
        // one layout.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        return list;
    }

    /** Lays the list out and gives the names of its rows, top to bottom. */
    private List<String> shown(RecyclerView list) {
        // Measured exactly at 480×1600 so the rows within that height are bound. The children are
        // then read in top-to-bottom order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_iqy_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void getItemIsNullFromTheCountOn() {
        EAdapter<String> list = names();
        assertEquals("星际边境", list.getItem(1));
        // getItem past the end gives null instead of throwing. Index 2 equals the count of two.
        assertNull(list.getItem(2));
        assertNull(list.getItem(3));

        RecyclerAdapter<String> rows = rows("雾港谜案");
        assertEquals("雾港谜案", rows.getItem(0));
        assertNull(rows.getItem(1));
        // After clear, index 0 is already past the count.
        rows.clear();
        assertNull(rows.getItem(0));
    }

    @Test
    public void listRowsReuseTheirConvertViewUnlessToldNotTo() {
        EAdapter<String> list = names();
        FrameLayout parent = new FrameLayout(context);
        // A null convertView inflates a new row. Passing that row back for position 1 reuses the
        // same view and rebinds its text.
        View row = list.getView(0, null, parent);
        assertSame(row, list.getView(1, row, parent));
        assertEquals("星际边境", ((TextView) row.findViewById(R.id.tv_iqy_name)).getText().toString());

        // setHolderFuYong(true) makes getView inflate a new row even when given a convert view.
        // The old row keeps its own text.
        list.setHolderFuYong(true);
        View fresh = list.getView(0, row, parent);
        assertNotSame(row, fresh);
        assertEquals("雾港谜案", ((TextView) fresh.findViewById(R.id.tv_iqy_name)).getText().toString());
        assertEquals("星际边境", ((TextView) row.findViewById(R.id.tv_iqy_name)).getText().toString());
    }

    @Test
    public void aGivenViewHolderServesOneRowOnly() {
        RecyclerAdapter<String> adapter = rows("雾港谜案", "星际边境");
        // One holder is supplied for two rows, yet both names appear in order. So the given holder
        // serves one row and the other row gets its own.
        adapter.setViewHolder(new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_iqy_video, null)));
        assertEquals(Arrays.asList("雾港谜案", "星际边境"), shown(list(adapter)));
    }

    @Test
    public void removeTakesItsRowAway() {
        RecyclerAdapter<String> adapter = rows("雾港谜案", "星际边境", "深海回声");
        RecyclerView list = list(adapter);
        shown(list);
        // remove must notify the list; otherwise the second layout would still show three rows.
        adapter.remove(0);
        assertEquals(Arrays.asList("星际边境", "深海回声"), shown(list));
    }

    @Test
    public void insertAddsARow() {
        RecyclerAdapter<String> adapter = rows("雾港谜案", "星际边境");
        RecyclerView list = list(adapter);
        shown(list);
        // Inserting at 0 moves the existing rows down by one.
        adapter.insert("深海回声", 0);
        assertEquals(Arrays.asList("深海回声", "雾港谜案", "星际边境"), shown(list));
    }

    @Test
    public void aShortEpisodeLabelDropsTheStrokeOfALongOne() {
        MjEpisodeDataBean longLabel = new MjEpisodeDataBean();
        longLabel.episode = "第1000集";
        MjEpisodeDataBean shortLabel = new MjEpisodeDataBean();
        shortLabel.episode = "12";
        // The long label is bound and then the short one on the same holder. The short label must
        // clear the background the long one set, or a reused view would keep the stroke.
        AmjEpisodeAdapter adapter = new AmjEpisodeAdapter(context, Arrays.asList(longLabel, shortLabel));
        RecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertNull(holder.itemView.findViewById(R.id.tv_play_number).getBackground());
    }
}
