package components;

/** The container a {@link ServiceFactory} takes its dependencies from (Firebase's component container). */
public interface ServiceContainer extends com.google.firebase.components.ComponentContainer {
}
