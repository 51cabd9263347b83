/*
 * Argument-free producer of an untyped Object value; extends BaseMarker.
 */
package app.functional;

import base.BaseMarker;

public interface ObjectSupplier extends BaseMarker {
    Object get();
}
