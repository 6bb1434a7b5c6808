// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil asks: it hands on to the app module's mapper,
 * de.pelraro.android.mailapp.DataBinderMapperImpl, and through its dependencies to the base
 * adapters mapper. The app mapper is loaded by name because this runtime is compiled before the
 * app classes exist.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "de.pelraro.android.mailapp.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + APP_MAPPER, e);
        }
    }
}
