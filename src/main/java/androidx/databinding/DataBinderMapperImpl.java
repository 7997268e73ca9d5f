package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil creates by this name: it hands each layout on to
 * the mapper of the module that declares it (com.tormeria.howear.DataBinderMapperImpl), loaded by name once
 * that module is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.tormeria.howear");
  }
}
