// Stand-in for the dkplayer SDK (com.dueeeke): the standard controller, a layer over the VideoView that
// holds the control components, hands them the ControlWrapper once the VideoView takes the controller,
// and passes on the player's states and its own show/hide. The option setters only keep their value.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {

    /* Time the controls stay shown after show() */
    private static final long DEFAULT_TIMEOUT = 4000;

    private final List<IControlComponent> mControlComponents = new ArrayList<>();

    private ControlWrapper mControlWrapper;

    private boolean mEnableOrientation;

    private boolean mCanChangePosition;

    private boolean mEnableInNormal;

    private boolean mGestureEnabled;

    private boolean mAdaptCutout;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    public void setEnableInNormal(boolean enableInNormal) {
        mEnableInNormal = enableInNormal;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        mGestureEnabled = gestureEnabled;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mControlComponents.add(component);
            addView(component.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
        }
    }

    /**
     * Null until the VideoView takes this controller (VideoView.setVideoController).
     */
    public ControlWrapper getControlWrapper() {
        return mControlWrapper;
    }

    /**
     * Called by VideoView.setVideoController.
     */
    public void setMediaPlayer(VideoView<?> player) {
        mControlWrapper = new ControlWrapper(player);
        for (IControlComponent component : mControlComponents) {
            component.attach(mControlWrapper);
        }
    }

    /**
     * Shows the controls; they hide again after a few seconds.
     */
    public void show() {
        for (IControlComponent component : mControlComponents) {
            component.onVisibilityChanged(true);
        }
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, DEFAULT_TIMEOUT);
    }

    private void hide() {
        removeCallbacks(mFadeOut);
        for (IControlComponent component : mControlComponents) {
            component.onVisibilityChanged(false);
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : mControlComponents) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : mControlComponents) {
            component.onPlayerStateChanged(playerState);
        }
    }
}
