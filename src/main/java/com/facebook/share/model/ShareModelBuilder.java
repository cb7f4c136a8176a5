package com.facebook.share.model;

/**
 * Builder of a share model P; E is the builder's own type, returned for chaining.
 */
public interface ShareModelBuilder<P extends ShareModel, E extends ShareModelBuilder> {
    /** Builds the model. */
    P build();

    /** Copies the values of model into this builder. */
    E readFrom(P model);
}
