/*
 * A shared zero-argument function object whose invoke does nothing and returns Unit. The theme
 * dialog uses it as the initializer of its lazy field.
 */
package com.renmero.alarm.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThemeDialogEmptyAction extends Lambda implements Function0 {
    public static final ThemeDialogEmptyAction instance = new ThemeDialogEmptyAction();

    ThemeDialogEmptyAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
