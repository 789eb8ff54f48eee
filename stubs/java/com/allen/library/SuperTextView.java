// Stand-in for SuperTextView (com.allen.library.SuperTextView): a row with a left text (layout attribute
// app:sLeftTextString) and a right text set by setRightString.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravia.reader.R; // stubs/res is linked into the app's R

public class SuperTextView extends LinearLayout {
    private final TextView right;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        TextView left = new TextView(context);
        // Only the left-text attribute is read here; SuperTextView itself also reads right text,
        // icons and colours from layout attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        left.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        a.recycle();
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new TextView(context);
        right.setTextColor(0xFF999999);
        addView(right);
    }

    public void setRightString(String text) { right.setText(text); }
}
