/*
 * Contract for a field's parsing: its result, its parsing rule and its field descriptor.
 */
package app.parser;

import rules.Rule;
import results.ParseResult;

public interface FieldParser {
    public ParseResult getResult();

    public Rule getParser();

    public FieldDescriptor getField();

}
