// Stand-in for the mapper the data binding compiler generates in a build (the runtime is not served here): adds the app's mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welvanor.luv.DataBinderMapperImpl());
        addMapper(new bindings.DataBinderMapperImpl());
    }
}
