// Stand-in for the dkplayer SDK (com.dueeeke): the ijk player type. The app names it only as the type
// argument of VideoView; nothing is decoded here.
package com.dueeeke.videoplayer.ijk;

public class IjkPlayer {
}
