/*
 * Concrete binding for the weather layout, which has a ConstraintLayout root. Twenty-three
 * resource ids map to slots 1 through 23 of a 24-slot array filled by mapBindings, with the root
 * at slot 0. The private constructor casts each slot and hands the views to AbstractWeatherBinding
 * in that class's parameter order. It keeps the root itself, clears the root's tag, tags the root
 * and marks the binding dirty. There are no variables or observed fields, so a binding pass only
 * resets the dirty flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class WeatherBinding extends com.renmero.alarm.databinding.AbstractWeatherBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.location_name, 1);
        viewsWithIds.put(R.id.weather_description, 2);
        viewsWithIds.put(R.id.main_weather_icon, 3);
        viewsWithIds.put(R.id.average_temperature, 4);
        viewsWithIds.put(R.id.temperature_max, 5);
        viewsWithIds.put(R.id.temperature_min, 6);
        viewsWithIds.put(R.id.weather_details, 7);
        // Labels and values alternate in pairs of slots. sunrise_label and sunset_label take slots
        // 8 and 9, and sunrise and sunset take 10 and 11. The same pattern repeats for feels-like
        // and humidity (12 to 15) and for wind and cloudiness (16 to 19).
        viewsWithIds.put(R.id.sunrise_label, 8);
        viewsWithIds.put(R.id.sunset_label, 9);
        viewsWithIds.put(R.id.sunrise, 10);
        viewsWithIds.put(R.id.sunset, 11);
        viewsWithIds.put(R.id.feels_like_label, 12);
        viewsWithIds.put(R.id.humidity_label, 13);
        viewsWithIds.put(R.id.feels_like, 14);
        viewsWithIds.put(R.id.humidity, 15);
        viewsWithIds.put(R.id.wind_label, 16);
        viewsWithIds.put(R.id.cloudiness_label, 17);
        viewsWithIds.put(R.id.wind, 18);
        viewsWithIds.put(R.id.cloudiness, 19);
        viewsWithIds.put(R.id.daily_forecast_view, 20);
        viewsWithIds.put(R.id.access_location_title, 21);
        viewsWithIds.put(R.id.access_location_message, 22);
        viewsWithIds.put(R.id.access_location_button, 23);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * 24 is the root slot plus the twenty-three ids above. The largest index read below is 23.
     */
    public WeatherBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewsWithIds));
    }

    private WeatherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass's, not slot order. The first argument is slot 23,
        // R.id.access_location_button, and each label follows its value, so slot 19 (cloudiness)
        // comes before slot 17 (cloudiness_label). Nineteen arguments are MaterialTextView casts,
        // so a wrong slot number compiles but binds the wrong view.
        super(bindingComponent, root, 0, (MaterialButton) bindings[23], (MaterialTextView) bindings[22],
                (MaterialTextView) bindings[21], (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[19], (MaterialTextView) bindings[17],
                (RecyclerView) bindings[20], (MaterialTextView) bindings[14],
                (MaterialTextView) bindings[12], (MaterialTextView) bindings[15],
                (MaterialTextView) bindings[13], (MaterialTextView) bindings[1],
                (AppCompatImageView) bindings[3], (MaterialTextView) bindings[10],
                (MaterialTextView) bindings[8], (MaterialTextView) bindings[11],
                (MaterialTextView) bindings[9], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[6], (MaterialTextView) bindings[2],
                (ConstraintLayout) bindings[7], (MaterialTextView) bindings[18],
                (MaterialTextView) bindings[16]);
        // The root comes from slot 0, and its tag is cleared before setRootTag(root) and invalidateAll().
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit. This call leaves only 0x1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is locked on this, the same monitor invalidateAll() and executeBindings() write
        // under, so it sees their latest value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 0x1 under the lock, then calls requestRebind() after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * Clears the flags, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
