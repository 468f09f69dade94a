package components;

/** Makes one service from the dependencies in a {@link ServiceContainer}. */
public interface ServiceFactory {
    Object create(ServiceContainer container);
}
