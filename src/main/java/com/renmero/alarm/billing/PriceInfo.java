package com.renmero.alarm.billing;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds two price strings that never change after construction. Either one may be null.
 */
public final class PriceInfo {
    private final String basePrice;
    private final String salePrice;

    public PriceInfo(String basePrice, String salePrice) {
        this.basePrice = basePrice;
        this.salePrice = salePrice;
    }

    public final String getBasePrice() {
        return basePrice;
    }

    public final String getSalePrice() {
        return salePrice;
    }

    /**
     * Compares both fields in a null-safe way, so two null prices count as equal. This matches
     * hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PriceInfo) {
                PriceInfo other = (PriceInfo) o;
                if (Intrinsics.areEqual(this.basePrice, other.basePrice) && Intrinsics.areEqual(this.salePrice, other.salePrice)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null field hashes as 0, and the result is 31*base + sale. Objects that are equal under
     * equals() therefore always hash alike.
     */
    @Override
    public int hashCode() {
        String str = this.basePrice;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.salePrice;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PriceInfo(basePrice=" + this.basePrice + ", salePrice=" + this.salePrice + ")";
    }
}
