/*
 * Converts an arbitrary value into a collection of the type given at construction. convert creates
 * an empty collection through CollUtil.a from the two j_2.G class lookups, then picks an iterator
 * for the source value according to its kind. Each element is converted through the shared Hutool
 * ConverterRegistry before it is added. If no collection could be created, the supplied default is
 * returned instead.
 */
package app.converter;

import cn.hutool.core.collection.ArrayIter;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.EnumerationIter;
import cn.hutool.core.convert.ConverterRegistry;

import com.google.gson.internal.j_2;

import array.ArrayTypes;

import convert.ValueConverter;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import lang.OptionalFallback;

import text.TextSplitter;

public final class CollectionConverter implements ValueConverter<Collection<?>> {
    public final Type collectionType;
    public final Type elementType;

    public CollectionConverter(Type type) {
        Type argumentType = j_2.O(0, type);
        this.collectionType = type;
        this.elementType = argumentType;
    }

    @Override // convert.ValueConverter
    public final Collection<?> convert(Object value, Collection<?> defaultValue) {
        Iterator iterator;
        Class collectionClass = j_2.G(this.collectionType);
        Type type = this.elementType;
        Collection result = CollUtil.a(collectionClass, j_2.G(type));
        // A null value leaves the new collection empty, and it is returned as it is.
        if (result != null && value != null) {
            if (j_2.a0(type)) {
                type = Object.class;
            }
            // Pick an iterator over the source value according to its kind.
            if (value instanceof Iterator) {
                iterator = (Iterator) value;
            } else if (value instanceof Iterable) {
                // An Iterable that is also a Map is treated as one element, not iterated, when
                // h_2.g returns true for the element class.
                if ((value instanceof Map) && cn.hutool.core.bean.h_2.g(j_2.G(type))) {
                    iterator = new ArrayIter(new Object[]{value});
                } else {
                    iterator = ((Iterable) value).iterator();
                }
            } else if (value instanceof Enumeration) {
                iterator = new EnumerationIter((Enumeration) value);
            } else if (ArrayTypes.isArray(value)) {
                iterator = new ArrayIter(value);
            } else if (value instanceof CharSequence) {
                // Text is passed to TextUtil.unwrap with '[' and ']', then split at each ',';
                // every piece is converted like any other element.
                iterator = TextSplitter.split(text.TextUtil.unwrap((CharSequence) value, '[', ']'), ',', -1, true, true).iterator();
            } else {
                // Any other value goes through cn.hutool.core.collection.c.b and is iterated from
                // the result.
                iterator = cn.hutool.core.collection.c.b(value).iterator();
            }
            ConverterRegistry converterRegistry = ConverterRegistry.getInstance();
            while (iterator.hasNext()) {
                // Elements are added in iteration order; whether duplicates survive depends on the
                // collection type that was created.
                result.add(converterRegistry.convert(type, iterator.next()));
            }
        }
        return (Collection) OptionalFallback.defaultIfNull(result, defaultValue);
    }
}
