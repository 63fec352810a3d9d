/*
 * Room entity for one saved world-clock zone in worldtime_table: a generated integer key plus the
 * zone id, the zone's own name and a user-chosen name. getName and getZoneText return the user
 * name and the zone name under the names the bindings read. Equality and hashing use only the
 * three strings, so the key plays no part in them.
 */
package com.renmero.alarm.worldtime.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "worldtime_table")
public final class WorldTime {
    /**
     * Room fills this in on insert; 0 means not yet saved, which the DAO's insert turns into NULL
     * so SQLite picks the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @NonNull
    private String zoneId;

    @NonNull
    private String zoneName;

    @NonNull
    private String userZoneName;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @NonNull
    public final String getZoneId() {
        return this.zoneId;
    }

    @NonNull
    public final String getZoneName() {
        return this.zoneName;
    }

    @NonNull
    public final String getUserZoneName() {
        return this.userZoneName;
    }

    public final void setUserZoneName(@NonNull String userZoneName) {
        this.userZoneName = userZoneName;
    }

    /** The user's name for the zone, as the bindings read it. */
    @NonNull
    public final String getName() {
        return this.userZoneName;
    }

    /** The zone's own name, as the bindings read it. */
    @NonNull
    public final String getZoneText() {
        return this.zoneName;
    }

    @NonNull
    public String toString() {
        return "WorldTime(zoneId=" + this.zoneId + ", zoneName=" + this.zoneName + ", userZoneName=" + this.userZoneName + ")";
    }

    /**
     * Combines the three strings with multiplier 31 in field order; id is left out, matching
     * equals.
     */
    public int hashCode() {
        String zoneIdValue = this.zoneId;
        int result = (zoneIdValue != null ? zoneIdValue.hashCode() : 0) * 31;
        String value = this.zoneName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.userZoneName;
        return result + (value != null ? value.hashCode() : 0);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof WorldTime) {
                WorldTime other = (WorldTime)o;
                // Two entries with different ids but the same three strings compare equal.
                if (Intrinsics.areEqual(this.zoneId, other.zoneId) && Intrinsics.areEqual(this.zoneName, other.zoneName) && Intrinsics.areEqual(this.userZoneName, other.userZoneName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public WorldTime(@NonNull String zoneId, @NonNull String zoneName, @NonNull String userZoneName) {
        super();
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.userZoneName = userZoneName;
    }

    // Each set bit of defaultsMask replaces the matching argument with an empty string
    public WorldTime(String zoneId, String zoneName, String userZoneName, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 5 sets bits 1 and 4, so zoneId and userZoneName become empty while
        // zoneName keeps the passed value.
        this((defaultsMask & 1) != 0 ? "" : zoneId,
                (defaultsMask & 2) != 0 ? "" : zoneName,
                (defaultsMask & 4) != 0 ? "" : userZoneName);
    }

    public WorldTime() {
        // Mask 7 sets all three bits, so every string field starts empty and id stays 0.
        this(null, null, null, 7, null);
    }
}
