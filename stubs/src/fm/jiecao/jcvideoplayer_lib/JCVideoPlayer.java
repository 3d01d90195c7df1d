// Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayer (the served versions lack setUp(String, String, String)):
// a player view showing the thumbnail, the title and a start button; the button plays the URL through
// MediaPlayer on a TextureView and pauses/resumes it after that. Playback ends when the view leaves its window.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Only the thumbnail, the title and a start/pause button are drawn here. The library's
 * JCVideoPlayer also has a progress bar with seeking, a time display and a fullscreen button.
 */
public class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private final ImageView thumbView;
    private final TextView titleView;
    private final ImageView startButton;
    private MediaPlayer player;
    private Surface surface;
    private String url;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> onStartClick());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 设置视频地址、缩略图地址和标题 */
    public void setUp(String url, String thumbUrl, String title) {
        release();
        this.url = url;
        titleView.setText(title);
        thumbView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        if (thumbUrl != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(thumbUrl, thumbView);
        }
    }

    private void onStartClick() {
        if (player != null) {
            // 已在播放：暂停 / 继续
            if (player.isPlaying()) {
                player.pause();
                startButton.setVisibility(VISIBLE);
            } else {
                player.start();
                startButton.setVisibility(GONE);
            }
            return;
        }
        if (url == null) return;
        player = new MediaPlayer();
        if (surface != null) player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            thumbView.setVisibility(GONE);
            mp.start();
        });
        player.setOnCompletionListener(mp -> startButton.setVisibility(VISIBLE));
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        startButton.setVisibility(GONE);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        thumbView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) player.setSurface(null);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
