package ch.pelsanix.myPelsanix;

/** Ids of the bindable properties; the bindings name the variables by their literal ids. */
public class BR {
    /** A change of the whole observed object. */
    public static final int _all = 0;
}
