package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates: it hands layouts on to this module's mapper and,
 * through its collectDependencies, to the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renmero.alarm.DataBinderMapperImpl());
  }
}
