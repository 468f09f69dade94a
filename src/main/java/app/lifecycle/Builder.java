package app.lifecycle;

/** A builder that hands out handles bound to it (Handle is made through the builder it belongs to). */
public class Builder {
    /** A handle of the builder that made it. */
    public class Handle {
        public Builder builder() {
            return Builder.this;
        }
    }
}
