package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It merges the module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.android.inputmethod.latin.DataBinderMapperImpl());
  }
}
