/*
 * Immutable pair of a description string and an enabled flag, both set once in the constructor and
 * read through getters.
 */
package com.renmero.alarm.ui.model;

/**
 * A description paired with a toggle state.
 */
public final class DescribedToggle {

    private final String description;
    private final boolean enabled;

    public DescribedToggle(String description, boolean enabled) {
        this.description = description;
        this.enabled = enabled;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
