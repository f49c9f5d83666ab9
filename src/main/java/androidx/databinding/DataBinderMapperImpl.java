/*
 * Merges the data binding mappers of the app and of both binding collection adapter libraries, so
 * each of their layouts can be bound.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belviren.idphoto.DataBinderMapperImpl());
    addMapper(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    addMapper(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
  }
}
