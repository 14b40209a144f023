package kotlinx.coroutines

public object x0_2 {
    private val b: e0_2 = kotlinx.coroutines.scheduling.c_2.w
    private val c: e0_2 = n2_2.b
    private val d: e0_2 = kotlinx.coroutines.scheduling.b_2.c

    @JvmStatic
    public fun a(): e0_2 = b

    /**
     * Returns field d, not the field named b.
     */
    @JvmStatic
    public fun b(): e0_2 = d

    @JvmStatic
    public fun c(): a2_2 = kotlinx.coroutines.internal.v_2.c
}
