package app.reflect;

public interface PropertyMarker extends Declaration {
}
