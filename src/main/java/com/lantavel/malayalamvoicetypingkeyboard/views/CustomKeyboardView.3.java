package com.lantavel.malayalamvoicetypingkeyboard.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.common.KeyboardUtils;
import java.util.List;

public class CustomKeyboardView extends KeyboardView {

    List<Keyboard.Key> keys = null;
    int mPopupPreviewOffsetX;
    int mPopupPreviewOffsetY;
    Context mContext = null;
    int mPreviewOffset = 0;
    Drawable popupDrawable;
    int mWindowY;
    int[] mOffsetInWindow = null;

    /**
     * Must run before pressEvent, since showKey uses the shared popup and text view without null
     * checks.
     */
    public void showPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (KeyboardUtils.pw == null) {
            KeyboardUtils.pw = new PopupWindow(mContext);
        }
        if (KeyboardUtils.tt == null) {
            KeyboardUtils.tt = (TextView) layoutInflater.inflate(R.layout.keypopup_preview, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            KeyboardUtils.tt.setBackground(popupDrawable);
        } else {
            KeyboardUtils.tt.setBackgroundDrawable(popupDrawable);
        }

        KeyboardUtils.tt.setPadding(0, 13, 0, 0);
        KeyboardUtils.pw.setContentView(KeyboardUtils.tt);
        KeyboardUtils.pw.setHeight(300);
        KeyboardUtils.pw.setBackgroundDrawable(null);
        KeyboardUtils.pw.setTouchable(false);
    }

    @SuppressLint("WrongConstant")
    private void showKey(TextView previewTextview, Keyboard.Key key, int vDiff, int hDiff) {
        if (key != null) {

            KeyboardUtils.tt.setText(key.label.toString());
            previewTextview.measure(MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));

            // Width is at least the key plus the text padding, then hDiff is added; pressEvent
            // passes -30, which narrows it.
            int popupWidth = Math.max(previewTextview.getMeasuredWidth(), key.width
                    + previewTextview.getPaddingLeft() + previewTextview.getPaddingRight()) + hDiff;
            int popupHeight = key.height + vDiff;

            // Centers the popup over the key, e.g. a 60-wide key with a 100-wide popup starts 20
            // pixels to its left.
            int popupPreviewX = key.x - (popupWidth - key.width) / 2;
            int popupPreviewY = key.y - popupHeight + mPreviewOffset + 50;

            // Screen offsets are computed once, on the first preview, and reused; later moves of
            // this view are not picked up.
            if (mOffsetInWindow == null) {
                mOffsetInWindow = new int[2];
                getLocationInWindow(mOffsetInWindow);
                mOffsetInWindow[0] += mPopupPreviewOffsetX;
                mOffsetInWindow[1] += mPopupPreviewOffsetY;
                int windowLocation[] = new int[2];
                getLocationOnScreen(windowLocation);

                mWindowY = windowLocation[1];
            }

            popupPreviewX += mOffsetInWindow[0];
            popupPreviewY += mOffsetInWindow[1];

            // Popup would go above the top of the screen: move it beside the key instead
            if (mWindowY + popupPreviewY < 0) {

                // Keys on the left half get the preview shifted right by 2.5 key widths and the
                // rest shift left, so it stays on screen.
                if (key.x + key.width <= getWidth() / 2) {
                    popupPreviewX += (int) (key.width * 2.5);
                } else {
                    popupPreviewX -= (int) (key.width * 2.5);
                }
                // Drops the popup back down by its own height so it sits level with the key rather
                // than above it.
                popupPreviewY += popupHeight;
            }

            // The popup window is shared through KeyboardUtils, so a preview already showing is
            // moved rather than shown again.
            if (KeyboardUtils.pw.isShowing()) {
                KeyboardUtils.pw.update(popupPreviewX + 8, popupPreviewY - 18, popupWidth, popupHeight);
            } else {
                KeyboardUtils.pw.setWidth(popupWidth);
                KeyboardUtils.pw.setHeight(popupHeight);
                KeyboardUtils.pw.showAtLocation(CustomKeyboardView.this, Gravity.NO_GRAVITY, popupPreviewX + 8, popupPreviewY - 18);
            }

            // Each preview schedules its own dismissal 250 ms later, so fast typing can close a
            // newer preview early.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissPreviewPopUp();
                    invalidate();
                }
            }, 250);
        }
    }

    public void pressEvent(final int primaryCode) {
        // Delete, shift, mode change, cancel, 10, 32 and -101 show no preview.
        if (primaryCode != Keyboard.KEYCODE_DELETE && primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != -101 &&
                primaryCode != Keyboard.KEYCODE_MODE_CHANGE && primaryCode != Keyboard.KEYCODE_CANCEL && primaryCode != 10 &&
                primaryCode != 32) {
            try {
                // Every key whose first code matches gets a preview, so duplicate codes reposition
                // the same popup in turn.
                for (Keyboard.Key key : keys) {
                    if (key.codes[0] == primaryCode) {
                        showKey(KeyboardUtils.tt, key, 10, -30);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void dismissPreviewPopUp() {
        if (KeyboardUtils.pw.isShowing()) {
            KeyboardUtils.pw.dismiss();
            invalidateAllKeys();
        }
    }
}
