/* Replacement for the showcase library (not served on Maven Central): an overlay over the
   activity's window with a title and a border around the focused view; a tap removes it. */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The Builder only stores settings until build() makes the overlay, and show() must then attach it
 * to the window's decor view; each onDraw rereads both views' window positions and subtracts the
 * overlay's own, so the border is drawn at the focused view's current place.
 */
public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final View focus;
    private final Paint border = new Paint();
    private final int[] focusAt = new int[2], selfAt = new int[2];

    FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focus = builder.focus;
        setWillNotDraw(false);
        setBackgroundColor(0xB0000000);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(builder.borderColor);
        border.setStrokeWidth(builder.borderSize);
        TextView title = new TextView(activity);
        title.setText(builder.title);
        title.setTextAppearance(activity, builder.titleStyle);
        title.setGravity(builder.titleGravity);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(FancyShowCaseView.this);
            }
        });
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        focus.getLocationInWindow(focusAt);
        getLocationInWindow(selfAt);
        float left = focusAt[0] - selfAt[0], top = focusAt[1] - selfAt[1];
        canvas.drawRect(left, top, left + focus.getWidth(), top + focus.getHeight(), border);
    }

    public static class Builder {
        final Activity activity;
        View focus;
        String title;
        int titleStyle, titleGravity, borderColor, borderSize;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focus = view;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleStyle(int style, int gravity) {
            titleStyle = style;
            titleGravity = gravity;
            return this;
        }

        public Builder focusBorderColor(int color) {
            borderColor = color;
            return this;
        }

        public Builder focusBorderSize(int size) {
            borderSize = size;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
