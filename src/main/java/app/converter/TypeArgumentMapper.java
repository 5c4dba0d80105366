/*
 * Function whose kind selects the mapping. Kind 0 passes the stored type, cast to Class, together
 * with the input Class to EnumConverter.g. Any other kind builds a fresh HashMap from type
 * parameters to concrete type arguments. It starts at the stored type and repeats with each raw
 * class for as long as j_2.g0 yields a ParameterizedType.
 */
package app.converter;

import cn.hutool.core.convert.impl.EnumConverter;
import cn.hutool.core.map.WeakConcurrentMap;

import com.google.gson.internal.j_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import reflect.TypeMapCache;

public final class TypeArgumentMapper implements Function {
    public final int kind;
    public final Type type;

    public TypeArgumentMapper(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return EnumConverter.g((Class) this.type, (Class) input);
            default:
                Type type = (Type) input;
                WeakConcurrentMap<Type, Map<Type, Type>> weakConcurrentMap = TypeMapCache.CACHE;
                HashMap hashMap = new HashMap();
                // Walk up the parameterized hierarchy, mapping type variables to their actual arguments.
                Type current = this.type;
                while (current != null) {
                    ParameterizedType parameterized = j_2.g0(current);
                    // A null result ends the walk, so a stored type that is not parameterized
                    // yields an empty map.
                    if (parameterized == null) {
                        break;
                    }
                    Type[] actualTypeArguments = parameterized.getActualTypeArguments();
                    Class cls = (Class) parameterized.getRawType();
                    TypeVariable[] typeParameters = cls.getTypeParameters();
                    // Pairs each declared type parameter with the argument at the same index,
                    // relying on the parameterized type having one argument per parameter of its
                    // raw class.
                    for (int i = 0; i < typeParameters.length; i++) {
                        Type actualType = actualTypeArguments[i];
                        // Arguments that are themselves type variables are skipped. With
                        // parameters K and V and arguments String and T, only K maps to String.
                        if (!(actualType instanceof TypeVariable)) {
                            hashMap.put(typeParameters[i], actualType);
                        }
                    }
                    // The raw class becomes the next candidate, and j_2.g0 decides whether the
                    // walk continues from it.
                    current = cls;
                }
                return hashMap;
        }
    }
}
