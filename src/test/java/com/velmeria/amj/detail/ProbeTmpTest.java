package com.velmeria.amj.detail;

import android.app.Activity;
import android.view.LayoutInflater;

import com.velmeria.amj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTmpTest {
    @Test
    public void probe() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        int[] layouts = {R.layout.activity_amj_detail, R.layout.item_movie_episodes_list, R.layout.item_movie_episode, R.layout.layout_playback_speed_control, R.layout.dialog_hint, R.layout.item_amj_show_recycle_line_130};
        for (int l : layouts) {
            System.out.println("PROBE before " + a.getResources().getResourceEntryName(l));
            LayoutInflater.from(a).inflate(l, new android.widget.FrameLayout(a), false);
        }
        System.out.println("PROBE vv");
        new com.dueeeke.videocontroller.component.PrepareView(a);
        System.out.println("PROBE end");
    }
}
