package androidx.databinding.library.baseAdapters;

/**
 * Binding variable ids of the databinding-adapters library, generated per app by the data binding
 * compiler (the AAR ships no BR). The values are those of the app's table
 * (com.lordetix.melritro.DataBinderMapperImpl.InnerBrLookup).
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 4;
}
