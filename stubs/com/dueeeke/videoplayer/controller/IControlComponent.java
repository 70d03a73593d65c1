// Stand-in for the dkplayer SDK (com.dueeeke): a layer of the video controller. StandardVideoController
// adds getView() to itself, attaches the ControlWrapper and forwards the player's states and its own
// show/hide to every component.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
