/*
 * Adds the app module's generated binding mapper to the merged mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new sk.talberel.musicandvideo.DataBinderMapperImpl());
  }
}
