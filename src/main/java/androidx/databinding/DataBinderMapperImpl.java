package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name (the form the data binding compiler generates
 * for an app): it merges the binding mappers of the modules in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.evtetec.dtci.adnroid.dnow.core.DataBinderMapperImpl());
    addMapper(new com.evtetec.dtci.android.dnow.rewards.DataBinderMapperImpl());
    addMapper(new com.evtetec.datg.android.disney.ott.DataBinderMapperImpl());
    addMapper(new com.evtetec.datg.android.disneynow.DataBinderMapperImpl());
  }
}
