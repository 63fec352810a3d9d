// Stand-in for PrimeDatePicker (com.aminography.primedatepicker), which no registry serves: picking
// days on the platform DatePicker, with the members this app calls.
package com.aminography.primedatepicker;

public enum PickType {
    /** Any number of days. */
    MULTIPLE
}
