package com.renmero.alarm.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import kotlin.g0.c.l_2;
import kotlin.g0.d.k_2;
import kotlin.z;

public final class ViewInflaterKt {
    @SuppressWarnings("unchecked")
    public static final <T extends ViewDataBinding> void inflateAsync(g.c.a.a $this$inflateAsync, int layout, ViewGroup parent, final l_2<? super T, z> doAfter) {
        k_2.e($this$inflateAsync, "$this$inflateAsync");
        k_2.e(parent, "parent");
        k_2.e(doAfter, "doAfter");
        $this$inflateAsync.a(layout, parent, new g.c.a.a.e() {
            @Override
            public final void a(View view, int resid, ViewGroup parent) {
                k_2.e(view, "view");
                // The view is attached only when the callback supplies a parent.
                if (parent != null) {
                    parent.addView(view);
                }

                ViewDataBinding binding = androidx.databinding.e.a(view);
                // A view without a binding throws, and doAfter never runs.
                if (binding == null) {
                    throw new RuntimeException("Could'n create binding for view: " + view);
                }

                k_2.d(binding, "DataBindingUtil.bind<T>(\u2026binding for view: $view\")");
                doAfter.invoke((T) binding);
            }
        });
    }
}
