/*
 * One-argument callback from an untyped Object to an Object result; extends BaseMarker.
 */
package app.functional;

import base.BaseMarker;

public interface ObjectFunction extends BaseMarker {
    Object apply(Object input);
}
