// Stand-in for jiecao video player 5.x (fm.jiecao.jcvideoplayer_lib): a VideoView player with a title line.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

/**
 * setUp keeps the URL and shows objects[0] as the title; startVideo plays it in place (the screen
 * argument does not change the layout); a tap shows the platform media controls. Only one player
 * plays at a time; releaseAllVideos stops it.
 */
public class JCVideoPlayerStandard extends FrameLayout {

    private static WeakReference<JCVideoPlayerStandard> playing;

    private final VideoView videoView;
    private final TextView titleView;
    private String url;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** @return whether there is something to play */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        titleView.setText(objects != null && objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "");
        return url != null && !url.isEmpty();
    }

    public void startVideo() {
        if (url == null || url.isEmpty()) {
            return;
        }
        releaseAllVideos();
        playing = new WeakReference<>(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public static void releaseAllVideos() {
        JCVideoPlayerStandard player = playing == null ? null : playing.get();
        playing = null;
        if (player != null) {
            player.videoView.stopPlayback();
        }
    }
}
