package base;

/**
 * Marker interface: declares no methods; the app.functional interfaces extend it.
 */
public interface BaseMarker {
}
