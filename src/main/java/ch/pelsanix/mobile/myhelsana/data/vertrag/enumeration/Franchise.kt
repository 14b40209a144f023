/*
 * Maps backend franchise codes to enum constants, each carrying its deductible in CHF as a
 * BigDecimal. Gson reads and writes each constant through its SerializedName code, so a code not
 * listed here deserializes to null.
 */
package ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Amounts are built from strings with scale 1, so BigDecimal("300").equals(KVG_ADULT_300.chf) is
 * false, while compareTo returns 0. The amount alone does not identify a constant: 500.0 belongs
 * to both KVG_ADULT_500 and KVG_CHILD_500.
 */
enum class Franchise(val chf: BigDecimal = BigDecimal("0.0")) {
    @SerializedName("COD_Franchise_KVG-O_Erwachsener_300_HEL")
    KVG_ADULT_300(BigDecimal("300.0")),
    @SerializedName("COD_Franchise_KVG-O_Erwachsener_500_HEL")
    KVG_ADULT_500(BigDecimal("500.0")),
    @SerializedName("COD_Franchise_KVG-O_Erwachsener_1000_HEL")
    KVG_ADULT_1000(BigDecimal("1000.0")),
    @SerializedName("COD_Franchise_KVG-O_Erwachsener_1500_HEL")
    KVG_ADULT_1500(BigDecimal("1500.0")),
    @SerializedName("COD_Franchise_KVG-O_Erwachsener_2000_HEL")
    KVG_ADULT_2000(BigDecimal("2000.0")),
    @SerializedName("COD_Franchise_KVG-O_Erwachsener_2500_HEL")
    KVG_ADULT_2500(BigDecimal("2500.0")),
    /**
     * A zero deductible occurs twice, here and in VVG_0.
     */
    @SerializedName("COD_Franchise_KVG-O_Kind_0_HEL")
    KVG_CHILD_0(BigDecimal("0.0")),
    @SerializedName("COD_Franchise_KVG-O_Kind_500_HEL")
    KVG_CHILD_500(BigDecimal("500.0")),
    @SerializedName("COD_Franchise_VVG_0_HEL")
    VVG_0(BigDecimal("0.0")),
    @SerializedName("COD_Franchise_VVG_1000_HEL")
    VVG_1000(BigDecimal("1000.0")),
    @SerializedName("COD_Franchise_VVG_2000_HEL")
    VVG_2000(BigDecimal("2000.0")),
    @SerializedName("COD_Franchise_VVG_3000_HEL")
    VVG_3000(BigDecimal("3000.0")),
    @SerializedName("COD_Franchise_VVG_5000_HEL")
    VVG_5000(BigDecimal("5000.0")),
    @SerializedName("COD_Franchise_VVG_7000_HEL")
    VVG_7000(BigDecimal("7000.0"));
}
