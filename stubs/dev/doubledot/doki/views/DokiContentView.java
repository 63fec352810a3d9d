// Stand-in for DokiContentView (dev.doubledot.doki), which no registry serves. The library fetches
// the vendor's "don't kill my app" article over the network; this stand-in fetches nothing and
// shows the device maker with a short note and a close button, on platform views, with the members
// this app calls.
package dev.doubledot.doki.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DokiContentView extends LinearLayout {

    /** Told when the user closes the content. */
    public interface OnCloseListener {
        void onClose();
    }

    private final TextView title;
    private final TextView message;
    private OnCloseListener onCloseListener;

    public DokiContentView(Context context) {
        this(context, null);
    }

    public DokiContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DokiContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextSize(22);
        message = new TextView(context);
        Button close = new Button(context);
        close.setText(android.R.string.ok);
        close.setOnClickListener(v -> {
            if (onCloseListener != null) onCloseListener.onClose();
        });
        addView(title);
        addView(message);
        addView(close);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    /** Fills in the content for the maker of this device. */
    public void loadContent() {
        String maker = Build.MANUFACTURER == null || Build.MANUFACTURER.isEmpty() ? "Android" : Build.MANUFACTURER;
        title.setText(maker.substring(0, 1).toUpperCase() + maker.substring(1));
        // The same English note for every maker, never localised; the library shows the steps its
        // fetched article gives for that maker.
        message.setText("Battery saving on " + maker + " devices can stop background work, so alarms may"
                + " ring late or not at all. Exempt this app from battery optimisation and allow it"
                + " to start on its own.");
    }
}
