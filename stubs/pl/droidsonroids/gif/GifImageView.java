// Stand-in for android-gif-drawable's GifImageView (its native decoder does not load on a JVM): an ImageView
// that starts its drawable when the platform decodes the GIF as an animation.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        start(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        start(drawable);
    }

    private static void start(Drawable drawable) {
        if (drawable instanceof Animatable) ((Animatable) drawable).start();
    }
}
