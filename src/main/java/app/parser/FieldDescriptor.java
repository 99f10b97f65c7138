/*
 * Abstract field description whose name, default value, formatter and parser come from subclasses.
 */
package app.parser;

/**
 * A named field with a default value.
 */
public abstract class FieldDescriptor {

    public abstract String getFieldName();
    public abstract Object getDefaultValue();
    public abstract kotlinx.datetime.format.j getFormatter();

    public abstract Parser getParser();

    /**
     * This method is final, so for a name of x and a default of 0 every subclass reports itself as
     * "The field x (default value is 0)".
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("The field ");
        builder.append(getFieldName());
        builder.append(" (default value is ");
        builder.append(getDefaultValue());
        builder.append(')');
        return builder.toString();
    }
}
