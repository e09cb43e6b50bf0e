// Stand-in for the Fabric kit base class, written for this project.
package io.fabric.sdk.android;

/**
 * Empty; the real Kit is generic with abstract methods.
 */
public abstract class Kit {
}
