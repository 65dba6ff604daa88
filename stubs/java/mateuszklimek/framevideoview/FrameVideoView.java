package mateuszklimek.framevideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the unserved mateuszklimek framevideoview library, written from the app's callers:
 * ViewCustomVideoDialogBinding only looks the view up by id (R.id.Video) and no code calls a member
 * of it, so this is the FrameLayout that the layout inflates there, with its constructors only.
 */
public class FrameVideoView extends FrameLayout {
    public FrameVideoView(Context context) {
        super(context);
    }

    public FrameVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
