/*
 * Temporal query that turns any accessor into an Instant through Instant.from, which throws
 * DateTimeException when the accessor lacks the fields it needs.
 */
package app.converter;

import java.time.Instant;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class InstantQuery implements TemporalQuery {
    @Override // java.time.temporal.TemporalQuery
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        return Instant.from(temporalAccessor);
    }
}
