/*
 * Transparent, centered loading dialog whose image background is an animation, started when the
 * window focus changes. create builds a new dialog with the loading layout, stores it in the
 * static field and returns it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.valnevo.miyuan.R;

/**
 * create replaces the static instance on every call. Each dialog animates its own image.
 */
public class LoadingDialog extends Dialog {
    /**
     * Progress 单实例对象
     */
    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * create progress view
     */
    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context, R.style.DialogTransparent);
        instance.setContentView(R.layout.dialog_loading);
        // Sets gravity on the window's own attribute object, which centers the dialog.
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Tests the static field, not this dialog; it is non-null once create has run. The image
        // needs an AnimationDrawable background for the cast. The animation starts on both gaining
        // and losing focus.
        if (instance != null) {
            ImageView imageView = (ImageView) findViewById(R.id.dialog_img);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                    .getBackground();
            animationDrawable.start();
        }
    }
}
