package app.functional;

import base.BaseMarker;

/**
 * Marker interface without method declarations.
 */
public interface MarkerNone extends BaseMarker {
}
