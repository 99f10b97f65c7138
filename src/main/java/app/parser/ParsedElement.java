/*
 * Contract for a parsed element that yields a ParseResult and its parsing Rule.
 */
package app.parser;

import rules.Rule;
import results.ParseResult;

public interface ParsedElement {
    public ParseResult getResult();

    public Rule getParser();
}
