/*
 * Declares a single method that returns the descriptor of the implementing type.
 */
package app.serial.api;

import modules.Descriptor;

public interface DescriptorProvider {
    Descriptor descriptor();
}
