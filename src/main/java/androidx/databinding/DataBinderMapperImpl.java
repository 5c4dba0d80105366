package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl by name. The data
 * binding compiler normally generates it; without that compiler the app supplies it by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lordetix.melritro.DataBinderMapperImpl());
    }
}
