/*
 * Two-argument callback over untyped Object values, returning an Object; extends BaseMarker.
 */
package app.functional;

import base.BaseMarker;

public interface ObjectBiFunction extends BaseMarker {
    Object accept(Object input1, Object input2);
}
