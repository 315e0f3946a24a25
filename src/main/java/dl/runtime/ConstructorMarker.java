package dl.runtime;

// Marks the extra constructors that callers reach with a null marker.
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
