// Stand-in for the data binding mapper of the BindingDialog library (com.rainy.dialog, not on the
// registry). The library has no layouts the app binds: a merged mapper with no mappers added knows
// no layout and no BR id (getDataBinder null, getLayoutId 0, convertBrIdToString null).
package com.rainy.dialog;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
