package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the ad stand-ins (no ad service is reached): the plain placeholder every stand-in ad
 * shows, a solid block with the word "AD". A click on it closes it.
 */
public class AdPlaceholder {

    /** Adds the block to the container; sizes in dp, or MATCH_PARENT. onClose may be null. */
    public static View show(ViewGroup container, int widthDp, int heightDp, final Runnable onClose) {
        final TextView block = new TextView(container.getContext());
        block.setText("AD");
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        block.setGravity(Gravity.CENTER);
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(block);
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        float density = container.getResources().getDisplayMetrics().density;
        container.addView(block, new FrameLayout.LayoutParams(widthDp < 0 ? widthDp : Math.round(widthDp * density),
                heightDp < 0 ? heightDp : Math.round(heightDp * density), Gravity.CENTER));
        return block;
    }

    public static void remove(View block) {
        if (block != null && block.getParent() != null) {
            ((ViewGroup) block.getParent()).removeView(block);
        }
    }

    /** Shows the block in a dialog of its own; closing it dismisses the dialog. */
    public static void dialog(Activity activity, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(activity);
        show(frame, 280, 300, new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        dialog.setContentView(frame);
        dialog.show();
    }
}
