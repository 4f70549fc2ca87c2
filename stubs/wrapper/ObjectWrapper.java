// Stands for play-services' ObjectWrapper as constructed directly; hands on to ObjectWrapper.wrap
package wrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Unlike play-services' ObjectWrapper, this is no IObjectWrapper itself; the real wrapper sits in
 * wrapped.
 */
public final class ObjectWrapper {
    public final IObjectWrapper wrapped;

    public ObjectWrapper(Object value) {
        wrapped = com.google.android.gms.dynamic.ObjectWrapper.wrap(value);
    }
}
