package com.facebook.share.b;

/**
 * Builder of a share model P; E is the builder's own type, returned for chaining.
 */
public interface h<P extends g, E extends h> {
    /** Builds the model. */
    P a();

    /** Copies the values of model into this builder. */
    E a(P model);
}
