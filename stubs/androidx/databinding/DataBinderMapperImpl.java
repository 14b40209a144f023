/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates for an app:
 * it registers the app's own mapper, ch.pelsanix.mobile.myhelsana.DataBinderMapperImpl.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("ch.pelsanix.mobile.myhelsana");
    }
}
