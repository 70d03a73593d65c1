/*
 * Drives the casting screens under Robolectric. These are the hub that picks one of six cast
 * modes, the cast page that sends a typed address or a gallery pick to a connected receiver, and
 * the receiver chooser with its search, connect, disconnect and pin flows. Each test opens screens
 * through open, which keeps every ActivityController so tearDown can destroy them and their
 * onDestroy can drop their SDK listeners. The LelinkSourceSDK holds the receivers, connections and
 * last play request that the assertions read; setUp and tearDown both put its receivers back with
 * setReceivers(null). Time moves only by hand: every click idles the main looper, and delayed
 * steps such as the end of a search need an explicit idle.
 */
package com.velmeria.amj.cast;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.velmeria.amj.R;
import com.velmeria.amj.application.UserModel;
import com.velmeria.amj.page.activity.LeLinkOperateActivity_;
import com.velmeria.amj.page.activity.LelinkOperateSkipActivity_;
import com.velmeria.amj.page.activity.LelinkSourceChooseActivity_;
import com.velmeria.amj.page.activity.SearchResultActivityNew_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.velmeria.amj.Looping.latestToastText;
import static com.velmeria.amj.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CastTest {

    /**
     * The receiver most tests connect to; play requests and connection lists are checked against
     * its MAC.
     */
    private static final LelinkServiceInfo LIVING_ROOM =
            new LelinkServiceInfo("客厅的电视", "127.0.0.1", "lelink-1001", "02:00:00:00:10:01");

    /* 页面的 onDestroy 清除它们在 SDK 上的监听 */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Null selects the SDK's default receivers, which the chooser lists as two devices,
        // undoing an empty list a test may have set.
        LelinkSourceSDK.setReceivers(null);
        // 帮助图片的地址写在代码里：测试中不加载网络图片
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        // Every GlideUrl request gets this loader, which claims no URL and builds
                        // no load data, so no image is fetched from a network.
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options options) {
                                return null;
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return false;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void tearDown() {
        // @After runs even when the test failed, so screens left open by a failed assertion are
        // destroyed as well.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        LelinkSourceSDK.setReceivers(null);
        // The hub sets this flag when it opens (hubOffersTheSixModesAndTheChooser checks it), so
        // it is cleared for the next test.
        UserModel.getInstance().sShouldHooliganismInteraction = false;
        // Drops the Glide instance whose registry setUp changed, so the next Glide.get starts from
        // a fresh registry.
        Glide.tearDown();
    }

    @Test
    public void hubOffersTheSixModesAndTheChooser() {
        // A null intent lets Robolectric start the screen with a default intent.
        LelinkOperateSkipActivity_ hub = open(LelinkOperateSkipActivity_.class, null);
        assertTrue(UserModel.getInstance().sShouldHooliganismInteraction);
        int[] modes = {R.id.tv_cast_net_video, R.id.tv_cast_net_photo, R.id.tv_cast_net_music,
                R.id.tv_cast_local_video, R.id.tv_cast_local_photo, R.id.tv_cast_local_music};
        // Each mode button starts the cast page with mCurrentOperate equal to its 1-based position
        // in modes: network video gives 1, local music gives 6; openCastPage uses this numbering.
        for (int i = 0; i < modes.length; i++) {
            click(hub, modes[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads the start
            // caused by its own click.
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertEquals(LeLinkOperateActivity_.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("mCurrentOperate", 0));
        }
        click(hub, R.id.tv_choose_device);
        assertStarted(hub, LelinkSourceChooseActivity_.class);
        click(hub, R.id.iv_fragment_finish);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void castPageCastsATypedAddressAndStops() {
        LeLinkOperateActivity_ page = openCastPage(1);
        assertEquals("网络视频-开始投屏", text(page, R.id.tv_lelink_operate));
        EditText input = page.findViewById(R.id.et_data_info);
        assertEquals("例如：http://cdn.hpplay.com.cn/demo/lbtp.mp4", input.getHint().toString());

        // With no receiver connected, the cast button only warns and opens the chooser; no play
        // request is made.
        click(page, R.id.tv_lelink_operate);
        assertEquals("请先连接投屏设备", latestToastText());
        assertStarted(page, LelinkSourceChooseActivity_.class);

        // Connects without the chooser, so the next press gets past the connection check and stops
        // at the empty address.
        LelinkSourceSDK.getInstance().connect(LIVING_ROOM);
        click(page, R.id.tv_lelink_operate);
        assertEquals("请输入正确的网络资源地址", latestToastText());
        assertNull(LelinkSourceSDK.getLastPlayRequest());

        // Typing an address shows the clear button ll_clear_account.
        input.setText("http://127.0.0.1/demo/show.mp4");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_clear_account).getVisibility());
        click(page, R.id.tv_lelink_operate);
        // The request carries the typed address, media type 102 for this network-video mode, a
        // remote flag and the connected receiver.
        LelinkSourceSDK.PlayRequest request = LelinkSourceSDK.getLastPlayRequest();
        assertEquals("http://127.0.0.1/demo/show.mp4", request.getUrl());
        assertEquals(102, request.getMediaType());
        assertFalse(request.isLocalFile());
        assertEquals(LIVING_ROOM.getMac(), request.getServiceInfo().getMac());

        // Ending the cast drops the connection; a second press, with nothing connected, only
        // toasts.
        click(page, R.id.tv_end_lelink);
        assertTrue(LelinkSourceSDK.getInstance().getConnectInfos().isEmpty());
        click(page, R.id.tv_end_lelink);
        assertEquals("当前无正在投屏的设备", latestToastText());

        // On this page the view et_input_pin empties the address field, and ll_search_movie opens
        // the search screen.
        click(page, R.id.et_input_pin);
        assertEquals("", input.getText().toString());
        click(page, R.id.ll_search_movie);
        assertStarted(page, SearchResultActivityNew_.class);
    }

    @Test
    public void castPageCastsAFilePickedInTheGallery() throws Exception {
        // A 4096-byte file in the external Music folder gives the media store a real file with a
        // nonzero size; mkdirs must create the folder, so storage is expected to start empty.
        File music = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + "/song.mp3");
        assertTrue(music.getParentFile().mkdirs());
        Files.write(music.toPath(), new byte[4096]);
        // Registers MediaStoreRows as the media provider and adds the file as audio lasting 3000
        // ms; the returned row id ends up in the content URI the page shows.
        long id = MediaStoreRows.register().add(music, "audio/mpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, 3000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Connected before the page opens, so the later cast press needs no chooser.
        LelinkSourceSDK.getInstance().connect(LIVING_ROOM);

        // Mode 6 is local music; opening it starts the picture selector, which is then built from
        // that very intent so it gets the page's audio-only request.
        LeLinkOperateActivity_ page = openCastPage(6);
        Activity gallery = open(PictureSelectorWeChatStyleActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("所有音频", text(gallery, R.id.picture_title));
        RecyclerView media = gallery.findViewById(R.id.picture_recycler);
        // The picker fills its list after opening; waitFor holds until the adapter reports two
        // items for the one added file, whose row is at position 1.
        waitFor(() -> media.getAdapter().getItemCount() == 2);
        row(media, 1).findViewById(R.id.btnCheck).performClick();
        // picture_right confirms the choice and closes the picker, and the page then shows the
        // pick.
        click(gallery, R.id.picture_right);
        assertTrue(gallery.isFinishing());

        // The page shows and casts the content URI built from the audio table and the row id, not
        // the file path.
        String picked = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
        assertEquals("已选择：" + picked, text(page, R.id.tv_data_info));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_choose_data)).getAdapter().getItemCount());
        click(page, R.id.tv_lelink_operate);
        LelinkSourceSDK.PlayRequest request = LelinkSourceSDK.getLastPlayRequest();
        assertEquals(picked, request.getUrl());
        // Local music goes out with media type 101 and the local-file flag set.
        assertEquals(101, request.getMediaType());
        assertTrue(request.isLocalFile());

        // ll_net_photo switches the same page to network photo, after which a typed address is
        // sent with type 103.
        click(page, R.id.ll_net_photo);
        ((EditText) page.findViewById(R.id.et_data_info)).setText("http://127.0.0.1/demo/1080P.png");
        click(page, R.id.tv_lelink_operate);
        assertEquals(103, LelinkSourceSDK.getLastPlayRequest().getMediaType());

        // Mode 5 (local photo) with nothing picked refuses to cast.
        click(openCastPage(5), R.id.tv_lelink_operate);
        assertEquals("请选择正确的本地资源地址", latestToastText());
    }

    @Test
    public void aClosedCastPageNoLongerTakesThePreviewsDeleteBroadcast() {
        // setup, then pause, stop and destroy, walks the page through its whole lifecycle.
        ActivityController<LeLinkOperateActivity_> page = Robolectric.buildActivity(LeLinkOperateActivity_.class).setup();
        page.pause().stop().destroy();
        // sendBroadcast returns false when no receiver is registered for the action, so this
        // passes only if the destroyed page unregistered its delete-preview receiver.
        assertFalse(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("com.luck.picture.lib.action.delete_preview_position")));
    }

    @Test
    public void chooserSearchListsReceiversConnectsAndDisconnects() {
        LelinkSourceChooseActivity_ chooser = open(LelinkSourceChooseActivity_.class, null);
        assertTrue(text(chooser, R.id.tv_wifi_info).startsWith("请保证投屏设备在同一WIFI下: "));
        RecyclerView devices = chooser.findViewById(R.id.rv_lelink_devices);
        // The default receivers are listed in order: the living-room TV first, the bedroom box
        // second.
        assertEquals("客厅的电视", text(row(devices, 0), R.id.tv_lelink_device));
        assertEquals("卧室的盒子", text(row(devices, 1), R.id.tv_lelink_device));
        // The search ends only after 8 seconds of clock time; then the spinner hides and the
        // refresh button shows.
        idle(8000);
        assertEquals(View.GONE, chooser.findViewById(R.id.pb_wait_search).getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.iv_refresh_data).getVisibility());

        // The button reads 连接中 until the looper runs; idle(0) delivers the connect result and its
        // success toast.
        row(devices, 0).findViewById(R.id.tv_connect_lelink).performClick();
        assertEquals("连接中", text(row(devices, 0), R.id.tv_connect_lelink));
        idle(0);
        assertEquals("客厅的电视 连接成功", latestToastText());
        assertEquals(LIVING_ROOM.getMac(), LelinkSourceSDK.getInstance().getConnectInfos().get(0).getMac());
        // The chooser finishes itself after a short delay, which 600 ms covers.
        idle(600);
        assertTrue(chooser.isFinishing());

        // A fresh chooser sees the existing connection: the connected row hides its connect button
        // and offers disconnect.
        devices = open(LelinkSourceChooseActivity_.class, null).findViewById(R.id.rv_lelink_devices);
        assertEquals(View.GONE, row(devices, 0).findViewById(R.id.tv_connect_lelink).getVisibility());
        row(devices, 0).findViewById(R.id.tv_disconnect_lelink).performClick();
        idle(0);
        assertTrue(LelinkSourceSDK.getInstance().getConnectInfos().isEmpty());
        assertEquals(View.VISIBLE, row(devices, 0).findViewById(R.id.tv_connect_lelink).getVisibility());
        assertEquals("客厅的电视 连接断开", latestToastText());
    }

    @Test
    public void chooserSaysWhenNoneIsFoundAndSearchesAgainOnRefresh() {
        // An empty string makes the SDK report no receivers at all.
        LelinkSourceSDK.setReceivers("");
        LelinkSourceChooseActivity_ chooser = open(LelinkSourceChooseActivity_.class, null);
        idle(8000);
        RecyclerView devices = chooser.findViewById(R.id.rv_lelink_devices);
        assertEquals(0, devices.getAdapter().getItemCount());
        // Once the 8-second search ends with an empty list, the page suggests the other connection
        // methods.
        assertEquals("未搜索到投屏设备，可尝试方法二和方法三", latestToastText());

        // Back to the default receivers before refreshing, so the new search lists both at once
        // while its spinner still shows.
        LelinkSourceSDK.setReceivers(null);
        click(chooser, R.id.iv_refresh_data);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.pb_wait_search).getVisibility());
        assertEquals(2, devices.getAdapter().getItemCount());
    }

    @Test
    public void chooserConnectsByPinAndRefusesAWrongPinOrAnOfflineReceiver() {
        LelinkSourceChooseActivity_ chooser = open(LelinkSourceChooseActivity_.class, null);
        EditText pin = chooser.findViewById(R.id.et_input_pin);
        // An empty pin is refused before any parsing.
        click(chooser, R.id.tv_connect_pin);
        assertEquals("请输入有效pin码", latestToastText());

        // Typing shows the clear button; 111111 does not parse and nothing connects.
        pin.setText("111111");
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.ll_clear_account).getVisibility());
        click(chooser, R.id.tv_connect_pin);
        assertEquals("pin码解析失败", latestToastText());
        assertTrue(LelinkSourceSDK.getInstance().getConnectInfos().isEmpty());

        // 405060 resolves to the bedroom box, whose MAC ends in 10:02, and connects it.
        pin.setText("405060");
        click(chooser, R.id.tv_connect_pin);
        assertEquals("卧室的盒子 连接成功", latestToastText());
        assertEquals("02:00:00:00:10:02", LelinkSourceSDK.getInstance().getConnectInfos().get(0).getMac());

        // A third receiver that the search never listed is reported offline; the still-open
        // chooser shows that toast after idle.
        LelinkSourceSDK.getInstance().connect(new LelinkServiceInfo("书房的投影", "127.0.0.1", "lelink-1009", "02:00:00:00:10:09"));
        idle(0);
        assertEquals("书房的投影 不在线", latestToastText());
    }

    /**
     * Sets up the screen through resume, records its controller for tearDown, and idles 300 ms so
     * short delayed work posted at start has run before the test looks.
     */
    private <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        idle(300);
        return controller.get();
    }

    /**
     * Builds the page's own intent with mCurrentOperate, the 1-based mode number the hub uses.
     */
    private LeLinkOperateActivity_ openCastPage(int operate) {
        return open(LeLinkOperateActivity_.class,
                LeLinkOperateActivity_.intent(RuntimeEnvironment.getApplication()).mCurrentOperate(operate).get());
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured 720 wide and
     * up to 1280 tall and laid out first; a row beyond that height has no holder and the lookup
     * throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * idle(0) runs what the click posted for now, but nothing delayed.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Consumes the next started intent, so calls must follow the order in which screens were
     * started.
     */
    private static void assertStarted(Activity activity, Class<?> started) {
        assertEquals(started.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches the whole window's decor view, not only the content view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
