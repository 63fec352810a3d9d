/*
 * Inflates a layout off the main thread, then attaches the view and hands its data binding to a
 * callback.
 */
package com.renmero.alarm.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ViewInflaterKt {
    @SuppressWarnings("unchecked")
    public static final <T extends ViewDataBinding> void inflateAsync(AsyncLayoutInflater inflater, int layout, ViewGroup parent, final Function1<? super T, Unit> doAfter) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(doAfter, "doAfter");
        // AsyncLayoutInflater does not attach the view, so the listener adds it to the parent
        // before binding; the listener runs on the main thread.
        inflater.inflate(layout, parent, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public final void onInflateFinished(View view, int resid, ViewGroup parent) {
                Intrinsics.checkNotNullParameter(view, "view");
                if (parent != null) {
                    parent.addView(view);
                }

                ViewDataBinding binding = DataBindingUtil.bind(view);
                // A layout without data binding gives null and fails here, instead of passing null
                // on to doAfter.
                if (binding == null) {
                    throw new RuntimeException("Could'n create binding for view: " + view);
                }

                Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.bind<T>(\u2026binding for view: $view\")");
                // The cast is unchecked, so T must match the layout's generated binding class.
                doAfter.invoke((T) binding);
            }
        });
    }
}
