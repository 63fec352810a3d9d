/*
 * Holds a base price and a sale price as strings, with value equality: equals compares both fields
 * and treats two nulls as equal. hashCode combines the same two fields, so equal objects hash
 * alike.
 */
package com.renmero.alarm.billing;

import kotlin.jvm.internal.Intrinsics;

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

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once, without comparing any fields.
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

    @Override
    public int hashCode() {
        String base = this.basePrice;
        // A null field counts as 0. For example, base "1" (hash 49) with a null sale gives 49*31 +
        // 0 = 1519.
        int hashCode = (base != null ? base.hashCode() : 0) * 31;
        String sale = this.salePrice;
        return hashCode + (sale != null ? sale.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PriceInfo(basePrice=" + this.basePrice + ", salePrice=" + this.salePrice + ")";
    }
}
