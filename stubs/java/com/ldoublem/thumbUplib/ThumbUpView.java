// Stand-in for ThumbUpView (com.ldoublem.thumbUplib.ThumbUpView): a tap toggles liked and reports it;
// liked shows a red 赞, not liked a grey one.
package com.ldoublem.thumbUplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ThumbUpView extends TextView {
    public interface OnThumbUp {
        void like(boolean like);
    }

    private boolean liked;
    private OnThumbUp onThumbUp;

    public ThumbUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("赞");
        setGravity(Gravity.CENTER);
        setClickable(true);
        show();
    }

    public void setOnThumbUp(OnThumbUp onThumbUp) { this.onThumbUp = onThumbUp; }

    @Override
    public boolean performClick() {
        liked = !liked;
        show();
        if (onThumbUp != null) onThumbUp.like(liked);
        return super.performClick();
    }

    private void show() { setTextColor(liked ? 0xFFFF4A4A : 0xFFAAAAAA); }
}
