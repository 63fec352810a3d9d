/*
 * Holds the time zone picker's progress bar, search field, root layout and zone list as final
 * fields, filled once by the constructor.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TimeZoneListBinding extends ViewDataBinding {

    public final ProgressBar mainProgress;
    public final SearchView searchField;
    public final ConstraintLayout rootLayout;
    public final RecyclerView selectTimeZonesList;

    /**
     * progressBar and timeZonesList are stored as mainProgress and selectTimeZonesList. The four
     * parameter types are all distinct, so a misordered call with the subclass casts fails to
     * compile.
     */
    protected TimeZoneListBinding(Object obj, View root, int vId, ProgressBar progressBar, SearchView searchField,
                                  ConstraintLayout rootLayout, RecyclerView timeZonesList) {
        super(obj, root, vId);
        this.mainProgress = progressBar;
        this.searchField = searchField;
        this.rootLayout = rootLayout;
        this.selectTimeZonesList = timeZonesList;
    }

}
