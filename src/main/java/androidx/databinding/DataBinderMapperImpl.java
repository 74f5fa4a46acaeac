/*
 * Registers the app module's generated mapper once, at construction, so the merged mapper searches
 * it on every lookup.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app's mapper with its dependencies'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valvobex.wallpaper.DataBinderMapperImpl());
  }
}
