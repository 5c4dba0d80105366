/*
 * Function that maps its input by kind. Kind 0 hands a Method to EnumConverter.d, and every other
 * kind calls a on an ImmutableTable.a_2. An input of the wrong type fails with a
 * ClassCastException.
 */
package app.converter;

import cn.hutool.core.convert.impl.EnumConverter;

import com.google.common.collect.ImmutableTable;

import java.lang.reflect.Method;
import java.util.function.Function;

public final class TableOrListMapper implements Function {
    public final int kind;

    public TableOrListMapper(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return EnumConverter.d((Method) input);
            default:
                return ((ImmutableTable.a_2) input).a();
        }
    }
}
