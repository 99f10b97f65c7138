/*
 * Adds no members and only marks a descriptor provider as a separate type.
 */
package app.serial.api;

public interface ListDescriptorProvider extends DescriptorProvider {
}
