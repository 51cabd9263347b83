/*
 * Marker type with no members of its own; it only extends BaseMarker.
 */
package app.functional;

import base.BaseMarker;

public interface MarkerVoid extends BaseMarker {
}
