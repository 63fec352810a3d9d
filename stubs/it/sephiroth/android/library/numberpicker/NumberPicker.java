// Stand-in for the NumberPicker of it.sephiroth.android.library.numberpicker, which no registry
// serves: a minus button, the value and a plus button on platform views, with the members this
// app calls. Its range comes from the layout's android:min and android:max (default 0 to 100).
package it.sephiroth.android.library.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {

    /** Told of every change of the value, and of the start and end of each press of a button. */
    public interface OnNumberPickerChangeListener {
        void onProgressChanged(NumberPicker numberPicker, int progress, boolean fromUser);

        void onStartTrackingTouch(NumberPicker numberPicker);

        void onStopTrackingTouch(NumberPicker numberPicker);
    }

    private final TextView valueView;
    private int minValue = 0;
    private int maxValue = 100;
    private int progress;
    private OnNumberPickerChangeListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            // obtainStyledAttributes wants the ids in ascending order: max comes before min.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.min});
            maxValue = a.getInt(0, maxValue);
            minValue = a.getInt(1, minValue);
            a.recycle();
        }
        progress = minValue;

        Button minus = new Button(context);
        minus.setText("\u2212");
        minus.setOnClickListener(v -> step(-1));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> step(1));
        addView(minus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        valueView.setText(String.valueOf(progress));
    }

    public void setNumberPickerChangeListener(OnNumberPickerChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the value, kept within the range; listeners hear of a change as not from the user. */
    public void setProgress(int value) {
        update(value, false);
    }

    private void step(int delta) {
        if (listener != null) listener.onStartTrackingTouch(this);
        update(progress + delta, true);
        if (listener != null) listener.onStopTrackingTouch(this);
    }

    private void update(int value, boolean fromUser) {
        int clamped = Math.max(minValue, Math.min(maxValue, value));
        if (clamped == progress) return;
        progress = clamped;
        valueView.setText(String.valueOf(clamped));
        if (listener != null) listener.onProgressChanged(this, clamped, fromUser);
    }
}
