package app.callbacks;

public interface Callback {
    void accept(CloudIndex cloudIndex);
}
