/*
 * Function whose kind selects the mapping. Kind 0 passes a Method to EnumConverter.c, kind 1
 * copies a TreeMap into an ImmutableSortedMap, and any other kind calls g on an ImmutableList.a_2.
 * An input that does not match the cast for the chosen kind raises a ClassCastException.
 */
package app.converter;

import cn.hutool.core.convert.impl.EnumConverter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedMap;

import java.lang.reflect.Method;
import java.util.TreeMap;
import java.util.function.Function;

public final class MethodValueMapper implements Function {
    public final int kind;

    public MethodValueMapper(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return EnumConverter.c((Method) input);
            case 1:
                return ImmutableSortedMap.copyOfSorted((TreeMap) input);
            default:
                return ((ImmutableList.a_2) input).g();
        }
    }
}
