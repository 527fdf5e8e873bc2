// A small own replacement for a third-party progress dialog that no registry serves.
package com.belvitec.geekibuti.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belvitec.geekibuti.R;

/**
 * A transparent dialog showing R.drawable.loading in its centre, spinning while shown.
 */
public class TransparentProgressDialog extends Dialog {
    private final ImageView image;

    public TransparentProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        image = new ImageView(context);
        image.setImageResource(R.drawable.loading);
        setContentView(image);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RotateAnimation spin = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setInterpolator(new LinearInterpolator());
        spin.setRepeatCount(Animation.INFINITE);
        spin.setDuration(1000);
        image.startAnimation(spin);
    }

    @Override
    protected void onStop() {
        image.clearAnimation();
        super.onStop();
    }
}
