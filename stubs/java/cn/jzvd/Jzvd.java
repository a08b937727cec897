/* Stand-in for the video player view's base: plays a URL with MediaPlayer onto a SurfaceView; one player plays at a time. */
package cn.jzvd;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public abstract class Jzvd extends FrameLayout {
    /** The player that is playing (or preparing) now. */
    private static Jzvd current;

    protected String url = "";
    protected String title = "";
    private MediaPlayer player;
    private SurfaceView surface;
    private boolean prepared;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the player that is playing, if any. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.reset();
        }
    }

    public static void O000O0O0O0O0OOOO0O0() {
        releaseAllVideos();
    }

    /** Sets what a tap on start plays; stops this view's playback first. */
    public void setUp(String url, String title) {
        reset();
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        onStateChanged(false);
    }

    /** Start tapped: plays from the start, or pauses/resumes a running playback. */
    protected void startButtonClicked() {
        if (player == null) {
            startVideo();
        } else if (prepared && player.isPlaying()) {
            player.pause();
            onStateChanged(false);
        } else if (prepared) {
            player.start();
            onStateChanged(true);
        }
    }

    private void startVideo() {
        if (url.isEmpty()) {
            return;
        }
        releaseAllVideos();
        current = this;
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            reset();
            return;
        }
        final MediaPlayer mp = player;
        surface = new SurfaceView(getContext());
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player == mp) {
                    mp.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player == mp) {
                    mp.setDisplay(null);
                }
            }
        });
        addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mp.setOnPreparedListener(p -> {
            prepared = true;
            p.start();
            onStateChanged(true);
        });
        mp.setOnCompletionListener(p -> reset());
        mp.setOnErrorListener((p, what, extra) -> {
            reset();
            return true;
        });
        onStateChanged(true);
        mp.prepareAsync();
    }

    /** Stops and frees the player and goes back to the cover. */
    protected void reset() {
        if (current == this) {
            current = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        if (surface != null) {
            removeView(surface);
            surface = null;
        }
        onStateChanged(false);
    }

    public boolean isPlaying() {
        return player != null;
    }

    /** Called when playback starts (true) or stops/pauses (false). */
    protected abstract void onStateChanged(boolean playing);
}
